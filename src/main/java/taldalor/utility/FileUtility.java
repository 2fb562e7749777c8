/*
 * Helpers for files in the app's internal storage and in its assets: locating and creating
 * folders, reading text from files, readers and assets, copying an asset to disk, writing a string
 * to a file and deleting a tree. The text readers join lines with a trailing "\n". Many methods
 * catch I/O errors and signal them only by returning "", null, false or nothing. closeQuietly is
 * the shared way these methods release streams in finally blocks.
 */
package taldalor.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import it.taldelix.android.common.S24Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtility {

	/**
	 * The path has no trailing separator, so callers append "/" before a name, as getFolderCover
	 * does.
	 */
	public static String getApplicationFolder(Context context){
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * Metodo per recuperare la path dell cartella cover presente nella application folder
	 * La crea se non esiste
	 */
	public static String getFolderCover(Activity activity) {

		String folder = getApplicationFolder(activity) + "/cover/";
		
		File checkFolder = new File(folder);
		if (!checkFolder.exists()) checkFolder.mkdir();
		
		// The returned path ends in "/", so a file name can be appended directly.
		return folder;
		
	}

	/**
	 * Returns "" when the file is missing or unreadable, after printing the stack trace; every
	 * line gets "\n", so a file holding "a" and "b" on two lines comes back as "a\nb\n" whether or
	 * not it ended in a newline.
	 */
	public static String getStringFromFile(String path) {
		
	       File fl = new File(path);
	       String ret = "";
	       try {
	   		FileInputStream fin = new FileInputStream(fl);
			ret = convertStreamToString(fin);
			//Make sure you close all streams.
			fin.close();        
	       } catch (FileNotFoundException e) {
				e.printStackTrace();
	       } catch (IOException e) {
				e.printStackTrace();
			} 
	       return ret;
	}

	/**
	 * Reads the same way as getStringFromFile, but a missing file throws FileNotFoundException to
	 * the caller; a read error still yields "" from convertStreamToString.
	 */
	public static String readFromFile(File fl) throws IOException {
		FileInputStream fin = new FileInputStream(fl);
		String ret = convertStreamToString(fin);
		//Make sure you close all streams.
		fin.close();        
		return ret;
	}

	/**
	 * Leaves br open for the caller to close; a read failure discards any lines already read and
	 * returns "".
	 */
	public static String readFromBuffered(BufferedReader br) {
		StringBuilder sb = new StringBuilder();
	    try {
	        String line;
	        while ((line = br.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
	        return sb.toString();
	    } catch (IOException e) {
	        return "";
	    }
	}
	
	private static String convertStreamToString(InputStream is) {
    	// InputStreamReader without a charset decodes with the platform default; the stream is not
    	// closed here, which is left to the caller.
    	BufferedReader br = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    try {
	        String line;
	        while ((line = br.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
	        return sb.toString();
	    } catch (IOException e) {
	        return "";
	    } 

    }

	/**
	 * mkdirs also creates missing parents; an existing plain file at dir, or a failed creation,
	 * raises an IOException that the catch below absorbs, so a caller that needs the directory
	 * must check it itself.
	 */
	public static  void createDir(String dir) {
	    try {

	        File d = new File(dir);

	        if (d.exists()) {
	            // it already exists, error if it is no directory or the
	            //  creation fails
	            if (!d.isDirectory()) {
	                throw new IOException(
	                    "Can't create directory, a file is in the way");
	            }
	        } else {
	            d.mkdirs();
	            if (!d.isDirectory()) {
	                throw new IOException("Unable to create directory");
	            }
	        }
	    } catch (Exception e) {
	    }

	}

	// The file is renamed with a timestamp suffix before being deleted
	public static void deleteFileOrFolder(File fd){

            // Children are removed first, depth-first, because File.delete fails on a non-empty
            // directory.
            if(fd.isDirectory()){
                   File[] files = fd.listFiles();
              for (File myFile : files)
                          deleteFileOrFolder(myFile);
            }
            // The timestamp is appended with no separator, so "/x/old" becomes something like
            // "/x/old1234567" in the same parent directory.
            File to = new File(fd.getAbsolutePath() + System.currentTimeMillis());
            fd.renameTo(to);
            to.delete();
	}


    /**
     * Takes everything after the last '/': "a/b/c.pdf" gives "c.pdf", a string with no '/' is
     * returned whole because lastIndexOf gives -1 and substring starts at 0, and a null url ends
     * in the catch as "".
     */
    public static String getFileNameFromUrl(String url){
		String res = "";
		try{
			res =  url.substring(url.lastIndexOf('/')+1);
		}catch (Exception e){
			res = "";
		}
		return res;
	}

    /**
     * Method to copy an assets file in a filedir
     * */
    public static void copyAssetsFileToPath(String fileName, String path, Activity app) {

        //check if dir exist
        FileUtility.createDir(path);

        File file = new File(path, fileName);
        // An existing file is never overwritten, even if its content differs from the asset.
        if (!file.exists()) {

        AssetManager assetManager = app.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {

            in = assetManager.open(fileName);
            out = new FileOutputStream(file);

            copyFile(in, out);
            in.close();
            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            // out is closed before the partial file is deleted; the finally block then calls
            // closeQuietly again on already closed streams.
            closeQuietly(out);
            file.delete();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }

        }

    }

    public static String getLocalAssetAsString(String file, Context context) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(file);

            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8; any IOException returns null, unlike readFromAssets, which returns "".
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static String readFromAssets(Activity context, String filename) {
		// Closing the BufferedReader in finally also closes the asset stream beneath it; on
		// failure the result is "".
		AssetManager assetManager = context.getAssets();

		BufferedReader reader = null;
		try {
			InputStream inputStream = assetManager.open(filename);
			reader = new BufferedReader(new InputStreamReader(inputStream));
			return readFromBuffered(reader);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(reader);
		}
		return "";
    }

    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1; neither stream is closed here, which
        // copyAssetsFileToPath handles.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

	public static boolean writeStringAsFile(String toWrite, String pathFile) {

		FileWriter fw = null;
		try {
			// FileWriter truncates an existing file and writes with the platform default charset;
			// true is returned only if writing and closing succeed, and the closeQuietly in
			// finally has no effect after a successful close.
			fw = new FileWriter(new File(pathFile));
			fw.write(toWrite);
			fw.close();
			return true;
		} catch (IOException e) {
			S24Log.e("Writestringasfile", Log.getStackTraceString(e));
			return false;
		} finally {
			closeQuietly(fw);
		}
	}

	public static void closeQuietly(Closeable c) {
		// A null stream is ignored and a close failure is printed rather than thrown, so this can
		// run in finally blocks without replacing the earlier outcome.
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
