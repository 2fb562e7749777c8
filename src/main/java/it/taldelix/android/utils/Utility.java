/*
 * Static helpers for Android screens and files: hiding the soft keyboard, counting regex matches,
 * a single shared progress dialog, HTTP downloads, reading text files, capitalizing words,
 * resolving the app's storage root and sharing bitmaps through FileProvider. getAppFolderPath
 * fills the static srcRoot, and Download writes its temporary file beneath it, so the root should
 * be resolved before any download. The progressDialog and visible fields together track the one
 * dialog that can be shown at a time.
 */
package it.taldelix.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import it.taldelix.android.activities.R;
import it.taldelix.android.common.S24Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility  {

    /**
     * Holds the dialog opened by showProgressDialog until hideProgressDialog dismisses it; visible
     * stops a second call from opening another dialog on top.
     */
    private static ProgressDialog progressDialog;
    private static boolean visible = false;



    /**
     * Does nothing when no view in the activity has focus, because the window token comes from the
     * focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Counts non-overlapping matches, since find resumes after the end of the previous match: "a"
     * in "banana" gives 3, and "aa" in "aaaa" gives 2. The regex is compiled on every call.
     */
    public static int getNumberOfMatchesForPatternInString(String toMatchRegex,String toMatchText){
        Pattern pattern = Pattern.compile(toMatchRegex);
        Matcher matcher = pattern.matcher(toMatchText);
        int count = 0;
        while (matcher.find())
            count++;
        return count;
    }

    /**
     * Shows a non-cancelable progress dialog, if one is not already visible
     */

    public static void showProgressDialog(Activity activity){
        // A second call while a dialog is showing leaves the existing dialog in place and ignores
        // the new activity.
        if(!visible){
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Caricamento");
            progressDialog.setMessage(activity.getResources().getString(R.string.waiting));
            progressDialog.setCancelable(false);
            progressDialog.show();
            visible = true;
        }
    }

    public static void hideProgressDialog() {
        if ((progressDialog != null)){
            progressDialog.dismiss();
            progressDialog.hide();
            progressDialog = null;
            // Resetting visible here is what lets showProgressDialog create a new dialog next
            // time.
            visible = false;
        }
    }

    /**
     * Set only by getAppFolderPath; while it is still null, Download's File(null, "Download")
     * resolves to a relative path.
     */
    public static String srcRoot;

    /**
     * Streams the GET response into a temporary file and then renames that file to
     * strDestinationFile. Returns true only when the rename succeeds; any exception returns false.
     */
    public static boolean Download(String strDestinationFile, String strUrl) {
        HttpURLConnection c = null;
        InputStream inputStream = null;
        FileOutputStream fileOutput = null;
        File fileDest = null;
        try{
            URL url = new URL(strUrl);
            c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setRequestProperty("Connection", "close");
            c.connect();
            // The temporary file goes to the Download folder inside srcRoot.
            File file = new File(srcRoot, "Download");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The current millisecond time gives each temporary file a distinct name within the
            // Download folder.
            String filePath = file.getAbsolutePath()+"/"+System.currentTimeMillis()+".temp";
            fileDest = new File(filePath);
            fileOutput = new FileOutputStream(fileDest);
            try{
                inputStream = c.getInputStream();
            }catch(EOFException eofe){}
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                fileOutput.write(buffer, 0, bufferLength);
            }
            inputStream.close();
            fileOutput.close();
            // A failed rename returns false, and the finally block then removes the temporary
            // file.
            if (!fileDest.renameTo(new File(strDestinationFile))) {
                return false;
            }
            System.gc();
            return true;
        }
        catch(Exception e){
            return false;
        }
        finally {
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException ignored) {}
            }
            if (fileOutput != null) {
                try { fileOutput.close(); } catch (IOException ignored) {}
            }
            if (c != null) {
                c.disconnect();
            }
            // After a successful rename nothing exists at the temporary path any more, so this
            // delete only clears files left by a failure.
            if (fileDest != null && fileDest.exists()) {
                fileDest.delete();
            }
        }
    }

    /**
     * Returns "" when the file cannot be opened or read, so an empty result does not tell a
     * missing file apart from an empty one.
     */
    public static String getStringFromFile (String strPath) {
        String returned = "";
        FileInputStream fInput = null;
        try {
            File file = new File(strPath);
            fInput = new FileInputStream(file);
            returned = convertStreamToString(fInput);
            fInput.close();
        }
        catch(Exception e){}
        return returned;
    }

    /**
     * Every line, including the last, gets "\n" appended, and "\r\n" endings become "\n". The
     * stream is read with the platform default charset and is left open for the caller to close.
     */
    public static String convertStreamToString(InputStream is){
        BufferedReader reader = new BufferedReader( new InputStreamReader(is)) ;
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        }
        catch(IOException e) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Uppercases the first letter after the start of the string or after any whitespace. Other
     * characters do not reset the flag, so " 1abc" becomes " 1Abc" and "a-b c" becomes "A-b C".
     * Null and empty input are returned unchanged.
     */
    public static String capitalize(String str)
    {
        if(TextUtils.isEmpty(str)){
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Resolves the root only once and caches it in srcRoot, so later calls ignore ctx. It uses the
     * external files directory when one exists and WRITE_EXTERNAL_STORAGE is granted, and the
     * internal files directory otherwise.
     */
    public static String getAppFolderPath( Context ctx ){
        if( srcRoot == null ){
            File externalDir = ctx.getExternalFilesDir(null);
            String appGlobalPath = externalDir != null ? externalDir.getAbsolutePath() : null;
            if( appGlobalPath != null && isStoragePermissionGranted(ctx) ){
                File appGlobalDirectory = new File(appGlobalPath);
                if (!appGlobalDirectory.exists()) {
                    appGlobalDirectory.mkdirs();
                }
                srcRoot = appGlobalPath;
            }else{
                srcRoot = ctx.getFilesDir().getPath();
            }
        }
        return srcRoot;
    }

    public  static boolean isStoragePermissionGranted(Context ctx) {
        if (ctx.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            S24Log.i("Utility","Permission is granted");
            return true;
        } else {
            S24Log.i("Utility", "Permission is revoked");
            return false;
        }
    }

    /**
     * Writes the bitmap as PNG to a new temp file and shares it through FileProvider; PNG is
     * lossless, so the quality 100 has no effect. The authority is the package name plus
     * ".provider" and must match a provider declared in the manifest. Returns null when the
     * temp file cannot be created or written.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        File tempFile = null;
        try {
            String tempImageName = "temprentpk";
            // createTempFile places the file in the directory named by java.io.tmpdir and adds a
            // unique part between prefix and suffix.
            tempFile =  File.createTempFile(tempImageName, ".png");

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            byte[] data  = bytes.toByteArray();
            FileOutputStream fos = new FileOutputStream(tempFile);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (tempFile != null) {
                tempFile.delete();
            }
            return null;
        }
        return tempFile != null ? FileProvider.getUriForFile(inContext, inContext.getApplicationContext().getPackageName() + ".provider", tempFile) : null;
    }
}
