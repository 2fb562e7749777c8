/*
 * Static helpers shared across the app: one app-wide progress dialog, an HTTP download to a file,
 * reading a file or stream into text, capitalising words, and resolving the app's storage folder.
 * srcRoot is shared state. getAppFolderPath fills it once, and Download writes into its Download
 * subfolder, so getAppFolderPath should run before Download.
 */
package taldalor.utility;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import it.taldelix.android.activities.R;
import it.taldelix.android.common.S24Log;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utility {

	/**
	 * Cached storage root set by getAppFolderPath; while it is null, Download resolves its
	 * Download folder relative to the working directory.
	 */
	public static String srcRoot=null;
    private static ProgressDialog progressDialog;
    /**
     * Tracks whether the dialog is showing, so repeated show calls don't stack dialogs;
     * hideProgressDialog resets it.
     */
    private static boolean visible=false;
    /**
     * Only one dialog exists at a time across all activities. The user cannot cancel it, so
     * hideProgressDialog must be called to remove it.
     */
    public static void showProgressDialog(Activity context){
        if(visible == false){
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Caricamento");
            progressDialog.setMessage(context.getResources().getString(R.string.waiting));
            progressDialog.setCancelable(false);
            progressDialog.show();
            visible = true;
        }
    }

    public static void hideProgressDialog(){
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.hide();
            progressDialog = null;
            visible = false;
        }
    }

	/**
	 * Streams the response body into a timestamped .temp file and then renames it to pathToSave,
	 * so the target appears only after a full copy. Any exception or a failed rename returns
	 * false.
	 */
	public static boolean Download(String pathToSave, String url) {
		try {
			// invio la richiesta di download
			URL urL = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection)urL.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("Connection", "close"); 
			urlConnection.connect();
			
			File dir = new File(srcRoot, "Download");
			if (!dir.exists()){
				dir.mkdirs();
			}

			File tempFile = new File(dir.getAbsolutePath()+"/"+System.currentTimeMillis()+".temp");
            FileOutputStream fos = new FileOutputStream(tempFile);
            boolean copied = false;
            try {
            InputStream inputstream = null;
            try{
            	inputstream = urlConnection.getInputStream();
            }catch(EOFException e){
            }

            // salvo il file
            byte[] buffer = new byte[1024];
            int bufferLenght = 0;
            // Copies in 1024-byte chunks until the end of the stream.
            while ((bufferLenght = inputstream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLenght);
            }

            // chiudo tutto
            inputstream.close();
            copied = true;
            } finally {
                fos.close();
                // A failure before the copy finished deletes the partial temp file; the exception
                // still reaches the outer catch, which returns false.
                if (!copied) {
                    tempFile.delete();
                }
            }
            
            // When the rename fails, the temp file is discarded and false is returned.
            if (!tempFile.renameTo(new File(pathToSave))) {
                tempFile.delete();
                return false;
            }
            System.gc();
            
		} catch (Exception e) {
			return false;
		}

		return true;
	}
	
	/**
	 * Returns an empty string when the file is missing or unreadable, so an empty result can't
	 * tell an empty file from an error.
	 */
	public static String getStringFromFile(String pathName){
    	String result = "";
    	FileInputStream is = null;
    	try{
	    	File file = new File (pathName);
			is = new FileInputStream(file);
			result = convertStreamToString(is);
			is.close();
    	}catch (Exception e) {
		}
    	return result;
    }
	
	/**
	 * Reads line by line with the default charset and ends every line with "\n", so "a\r\nb"
	 * becomes "a\nb\n". On a read error it returns "" rather than the partial text, and the stream
	 * is left open for the caller.
	 */
	public static String convertStreamToString(InputStream is) {


        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            return "";
        }

        return sb.toString();
    }
	
	/*
     * Capitalize all first letters
     */
    public static String capitalize(String s) {

        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) return s;

        char[] chars = s.toCharArray();
        String ret = "";
        boolean capitalize = true;
        // Uppercases the first letter at the start and after any whitespace; non-letters in
        // between keep the flag set. For example, "hello (world)" becomes "Hello (World)", while
        // "o'neil" becomes "O'neil".
        for (char c : chars) {
            if (capitalize && Character.isLetter(c)) {
                ret += Character.toUpperCase(c);
                capitalize = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalize = true;
            }
            ret += c;
        }
        return ret;
        
    }

    /**
     * Computes the root once and caches it in srcRoot. It uses the external files dir when that
     * exists and the storage permission is granted, and the internal files dir otherwise; later
     * calls return the cache even if the permission changes.
     */
    public static String getAppFolderPath(Context context) {
        if(srcRoot==null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                String absolutePath = externalFilesDir.getAbsolutePath();
                if(isStoragePermissionGranted(context)){
                    File path = new File(absolutePath);
                    if(!path.exists()){
                        path.mkdirs();
                    }
                    srcRoot = absolutePath;
                    return absolutePath;
                }
            }
            srcRoot = context.getFilesDir().getPath();
            return srcRoot;
        }else{
            return srcRoot;
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE at runtime and logs the outcome; it never requests the
     * permission.
     */
    public static  boolean isStoragePermissionGranted(Context context) {
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            S24Log.i("Utility","Permission is granted");
            return true;
        } else {
            S24Log.i("Utility","Permission is revoked");
            return false;
        }
    }

}
