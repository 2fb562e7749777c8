/*
 * Installs the react package bundled in the app assets into the app's files directory and tells a
 * callback when it is ready. The constructor restores the last installed folder from
 * SharedPrefManager and publishes its path on the User singleton. checkCurrentZipVersion then
 * compares the stored zip name with the bundled one and either finishes at once or copies the
 * asset zip to DOWNLOAD/ and extracts it. The preferences are updated and the previous version
 * removed only when build/index.html is present after extraction. The callback then runs on the UI
 * thread, after the new path is published.
 */
package it.taldelix.android.common;

import android.app.Activity;

import taldalor.utility.FileUtility;

import it.taldelix.android.model.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ReactDownloader {
    /*
     * The bundled react package is read from the assets as LOCAL_REACT_VERSION + ".zip"
     * and extracted into ROOT/LOCAL_REACT_VERSION.
     */

    public static final String LOCAL_REACT_VERSION = "202009121500_MOBAPPQUOT_VAPP_1_0_44_VJS_1_0_111_MASTER";

    private final String TAG = ReactDownloader.class.getSimpleName();

    /**
     * Set only by checkCurrentZipVersion before extraction; unzipAll relies on it to find the
     * previous zip for deletion.
     */
    private String downloadFolder;
    private String rootFolder;
    /**
     * Version folder and zip file names, mirrored from SharedPrefManager; folderLastVersion stays
     * null until a version has been installed.
     */
    private String folderLastVersion = null;
    private String zipLastVersion = null;

    private SharedPrefManager sharedPrefManager;
    private Activity activity;
    private ZipLoadingCallback zipLoadingCallback;

    /**
     * onComplete is called directly when the installed zip matches, on the UI thread after
     * extraction, or directly after extraction throws.
     */
    public interface ZipLoadingCallback {
        void onComplete();
    }

    public ReactDownloader(Activity activity, ZipLoadingCallback zipLoadingCallback) {
        this.activity = activity;
        this.zipLoadingCallback = zipLoadingCallback;
        this.rootFolder = activity.getFilesDir().toString() + "/ROOT/";

        this.sharedPrefManager = SharedPrefManager.getInstance(activity);
        this.folderLastVersion = this.sharedPrefManager.getFolderLastVersion();
        if (this.folderLastVersion != null) {
            User.getInstance().setReactPackagePath(this.rootFolder.concat(folderLastVersion));
        }
    }

    public void checkCurrentZipVersion() {
        this.zipLastVersion = this.sharedPrefManager.getZipLastVersion();
        String appZipVersion = LOCAL_REACT_VERSION.concat(".zip");
        // A match means an earlier run found a valid build folder, because this class stores the
        // zip name only in that case; a different or missing value starts a fresh install.
        if (appZipVersion.equals(this.zipLastVersion)) {
            this.zipLoadingCallback.onComplete();
        } else {
            this.downloadFolder = activity.getFilesDir().toString() + "/DOWNLOAD/";
            // Set before extraction because the UI-thread callback builds the published path from
            // this field.
            this.folderLastVersion = LOCAL_REACT_VERSION;
            this.zipLastVersion = LOCAL_REACT_VERSION.concat(".zip");
            FileUtility.copyAssetsFileToPath(appZipVersion, this.downloadFolder, activity);
            String zipDownloadPath = this.downloadFolder.concat(appZipVersion);
            // An exception here is printed and onComplete is still called. This includes
            // the SecurityException thrown for an entry outside the target folder.
            try {
                unzipAll(zipDownloadPath, this.folderLastVersion, false);
            } catch (Exception e) {
                e.printStackTrace();
                this.zipLoadingCallback.onComplete();
            }
        }
    }

    private void unzipAll(String zipFilePath, String folderLastVersion,
                          boolean srcFolder) throws IOException {
        String dest = this.rootFolder.concat(folderLastVersion);
        File zipFile = new File(zipFilePath);
        File targetDir = new File(dest);
        S24Log.e("TAG","[METHOD] void unzipAll(zipFile:"+ zipFile
                + ", targetDir:"+ targetDir +")");

        ZipInputStream zip;
        zip = new ZipInputStream(new FileInputStream(zipFile));
        S24Log.e("TAG", "targetDir: " + targetDir);
        // Any earlier extraction of the same version is removed so that old and new files never
        // mix.
        if (targetDir.exists()) {
            S24Log.e("UNZIP", "Elimino cartella esistente!");
            FileUtility.deleteFileOrFolder(targetDir);
        } else {
            S24Log.e("UNZIP", "Cartella non esiste");
        }
        targetDir.mkdirs();
        ZipEntry entry;

        while ((entry = zip.getNextEntry()) != null) {
            File file = new File(targetDir, entry.getName());
            // Canonicalizing resolves "..", so an entry named "../x" resolves outside targetDir
            // and fails the check below.
            String canonicalizedDestinationPath = file.getCanonicalPath();
            // reject entries that would be extracted outside the target folder
            if (!canonicalizedDestinationPath.startsWith(targetDir.getCanonicalPath())) {
                throw new SecurityException();
            }
            if(entry.isDirectory()) {
                File dir = new File(file.getAbsolutePath());
                dir.mkdirs();
            } else {
                // Parent folders are created here as well, since a zip need not hold a directory
                // entry for every file it contains.
                File dir = new File(file.getParent());
                dir.mkdirs();
                try {
                    unzipEntry(zip, file);
                    S24Log.e("TAG", "Unzip file: " + file);
                } catch (IOException e) {
                    // A failed entry stops the extraction and the error is passed on.
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        zip.close();

        // The copied zip is deleted once all entries are written.
        FileUtility.deleteFileOrFolder(zipFile);
        S24Log.e("ZipFile", "" + zipFile);
        if (zipFile.exists()) {
            S24Log.e("ZipFile" ,"esiste" + zipFile);
        } else {
            S24Log.e("ZipFile", "non esiste" + zipFile);
        }

        String pathBuild = dest.concat(File.separator).concat("build");
        String buildIndex = pathBuild.concat(File.separator).concat("index.html");

        File buildCartella = new File(pathBuild);
        File buildIndexHtml = new File(buildIndex);

        // Without build/index.html the preferences keep their old values, so the next
        // checkCurrentZipVersion call extracts again. The callback below still runs and publishes
        // the new folder path.
        if (buildCartella.exists() && buildCartella.isDirectory()) {
            if (buildIndexHtml.exists()) {
                String lastFolderVersion = sharedPrefManager.getFolderLastVersion();
                String lastZipVersion = sharedPrefManager.getZipLastVersion();

                this.folderLastVersion = folderLastVersion;
                // Keeps the file name after the last '/'. For example, ".../DOWNLOAD/X.zip" gives
                // "X.zip", which is the form checkCurrentZipVersion compares against.
                zipLastVersion = zipFilePath.substring(zipFilePath.lastIndexOf('/')+1);
                sharedPrefManager.setFolderLastVersion(this.folderLastVersion);
                sharedPrefManager.setZipLastVersion(this.zipLastVersion);

                boolean isSameFolder = folderLastVersion.equalsIgnoreCase(lastFolderVersion);
                // Cleanup example: the prefs held "A" and "A.zip" and the new version is "B".
                // After B is saved, ROOT/A and DOWNLOAD/A.zip are deleted. The name comparison
                // ignores case, and nothing is deleted on a first install, where the old values
                // are null.
                if (!isSameFolder && lastFolderVersion != null && lastZipVersion != null) {
                    String deletePathFolder = this.rootFolder.concat(lastFolderVersion);
                    File deleteFolder = new File(deletePathFolder);
                    if (deleteFolder.exists()) {
                        FileUtility.deleteFileOrFolder(deleteFolder);
                    }

                    String deletePathZip = this.downloadFolder.concat(lastZipVersion);
                    File deleteZip = new File(deletePathZip);
                    if (deleteZip.exists()) {
                        FileUtility.deleteFileOrFolder(deleteZip);
                    }
                }
            }
        }
        if (this.zipLoadingCallback != null) {
            // The path on User is updated inside the posted task before onComplete, so the
            // listener sees the new package path.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String reactPackagePath = rootFolder.concat(ReactDownloader.this.folderLastVersion);
                    User.getInstance().setReactPackagePath(reactPackagePath);
                    zipLoadingCallback.onComplete();
                }
            });
        }
    }

    /**
     * Extracts a zip entry (file entry)
     */
    private File unzipEntry(ZipInputStream zipIn, File file) throws IOException {
        // Reads only the current entry: ZipInputStream.read returns -1 at the end of that entry,
        // which leaves the stream ready for getNextEntry. The 50 KB buffer size only sets the
        // chunk size.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            byte[] bytesIn = new byte[50 * 1024];
            int read;
            while((read = zipIn.read(bytesIn)) != -1) {
                fileOutputStream.write(bytesIn, 0, read);
            }
        } finally {
            fileOutputStream.close();
        }
        return file;
    }
}
