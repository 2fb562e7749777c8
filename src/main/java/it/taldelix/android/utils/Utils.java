/*
 * Static helpers for dates, hashing, JSON and device screens. The date converters reuse five
 * static SimpleDateFormat instances: compact yyyyMMdd issue dates and date-time strings are turned
 * into Italian long forms or dd/MM/yyyy, with "" returned on parse failure. Issue folders are
 * removed and measured beneath the root returned by taldalor.utility.Utility.getAppFolderPath, and
 * every removal goes through deleteDirectory. The tablet checks build on getScreenSizeInches,
 * which works from the physical pixel size and dpi, together with getDeviceRealDensity. Other
 * helpers compare dotted version strings, sign data with HMAC-SHA1, hash with MD5 and convert
 * JSONObject and Bundle contents.
 */
package it.taldelix.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import it.taldelix.android.common.S24Log;

import java.io.File;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class Utils {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dayMonthYearFormat  = new SimpleDateFormat("d MMMM yyyy", Locale.ITALIAN);
    private static final SimpleDateFormat yearMonthDateFormat = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat timestampToDateFormat = new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.ITALIAN);

    /**
     * Lowercase digits indexed by nibble value, used by bytesToHex.
     */
    private static final char[] hexArray = "0123456789abcdef".toCharArray();

    /**
     * Returns -1, 0 or 1. The first loop skips the equal leading parts, the shorter list is padded
     * with "0", and the first part that differs is compared as an integer. For "1.2" against
     * "1.10", i stops at 1 and 2 is compared with 10, giving -1. For "1.0" against "1", v2 is
     * padded to ["1","0"] and the result is 0. Any part that is not a decimal integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static int versionCompare(String str1, String str2) {
        ArrayList<String> v1 = new ArrayList<>(Arrays.asList(str1.split("\\.")));
        ArrayList<String> v2 = new ArrayList<>(Arrays.asList(str2.split("\\.")));

        int i;
        for (i = 0 ; i < v1.size() && i < v2.size() && v1.get(i).equals(v2.get(i)) ; i++) {}

        while (v1.size() != v2.size()) {
            if (v1.size() > v2.size())
                v2.add("0");
            else
                v1.add("0");
        }

        // Moves past padded parts that still match, so a later nonzero part is compared.
        for ( ; i < v1.size() && v1.get(i).equals(v2.get(i)) ; i++) {}

        if (i < v1.size() && i < v2.size()) {
            return Integer.signum(Integer.valueOf(v1.get(i)).compareTo(Integer.valueOf(v2.get(i))));
        } else {
            // Reached only when every part matched after padding, so this
            // yields 0.
            return Integer.signum(v1.size() - v2.size());
        }
    }

    /**
     * Computes HMAC-SHA1 of data with the key's bytes in the platform default charset and returns
     * it as uppercase hex, 40 characters for the 20-byte MAC. If the algorithm is unavailable or
     * the key is rejected, rawHmac stays empty and the result is "".
     */
    public static String getSignature(String key ,String data ) {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        byte[] rawHmac = new byte[0];
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            rawHmac = mac.doFinal(data.getBytes());
        } catch (NoSuchAlgorithmException | InvalidKeyException ignored) {}
        String signature = bytesToHex(rawHmac);
        signature = signature.toUpperCase();
        signature = signature.replace(" ", "");
        signature = signature.replace("<", "");
        signature = signature.replace(">", "");
        return signature;
    }

    /**
     * Writes two characters per byte, high nibble first: 0xAB becomes v=171, 171>>>4=10 gives 'a',
     * and 171&0x0F=11 gives 'b', so the output is "ab".
     */
    private static String bytesToHex(byte[] hexBytes) {
        char[] hexChars = new char[hexBytes.length * 2];
        for ( int j = 0; j < hexBytes.length; j++ ) {
            int v = hexBytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    @SuppressLint("SimpleDateFormat")
    public static long convertDateFormatToTimestamp(final String date, String pattern) {
        // Falls back to the current time, so an unparseable date returns now rather than failing.
        long timestamp = System.currentTimeMillis();
        final DateFormat formatter = new SimpleDateFormat(pattern);
        try {
            final Date result = formatter.parse(date);
            timestamp = result.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Uses the default locale and the yyyyMMdd issue-date format that convertToFormattedDate and
     * convertIssueDateToCompleteWeekdayDate parse.
     */
    public static String getCurrentDateIssue(){
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Turns a yyyyMMdd string into "d MMMM yyyy" with Italian month names, and returns "" when
     * parsing fails.
     */
    public static  String convertToFormattedDate(String d){
        try {
            Date date = yearMonthDateFormat.parse(d);
            if (date != null) {
                return dayMonthYearFormat.format(date);
            }
        } catch (ParseException e){
            //do nothing
        }
        return "";
    }

    public static  String convertTimestampToDate(long timestamp){
        final Date date = new Date(timestamp);
        return timestampToDateFormat.format(date);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and returns the date part as dd/MM/yyyy; the time is dropped.
     */
    public static String convertDateTimeToSimpleDate(String dateTime) {
        try {
            Date date = dateTimeFormat.parse(dateTime);
            if (date != null) {
                return simpleDateFormat.format(date);
            }
        } catch (ParseException e){
            //do nothing
        }
        return "";
    }
    /**
     * Same input as convertToFormattedDate, but the output includes the Italian weekday name and a
     * two-digit day.
     */
    public static  String convertIssueDateToCompleteWeekdayDate(String d){
        try {
            Date date = yearMonthDateFormat.parse(d);
            if (date != null) {
                return timestampToDateFormat.format(date);
            }
        } catch (ParseException e){
            //do nothing
        }
        return "";
    }

    /**
     * Keeps only Integer, Double, Long and String values, stored as their text. Booleans, nested
     * objects, arrays and JSONObject.NULL produce no entry. Keys of any other type simply do not
     * appear in the map.
     */
    public static HashMap<String, String> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, String> retMap = new HashMap<>();

        Iterator<String> keysItr = json.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            String value = null;

            Object valueObj = json.get(key);
            if(valueObj instanceof Integer) {
                value = String.valueOf(valueObj);
            } else if(valueObj instanceof Double) {
                value = String.valueOf(valueObj);
            } else if(valueObj instanceof Long) {
                value = String.valueOf(valueObj);
            } else if(valueObj instanceof String) {
                value = json.getString(key);
            }

            if(value != null) {
                retMap.put(key, value);
            }
        }
        return retMap;
    }

    /**
     * JSONObject.wrap returns null for values it cannot convert, and put with a null value leaves
     * that key absent from the result.
     */
    @SuppressLint("NewApi")
    public static JSONObject bundleToJSON(Bundle bundle) {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                //If value cannot be JSONified the key is skipped
            }
        }
        return json;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes. Each byte
     * is padded to two digits, so 0x0A gives "0a" and not "a". Returns "" when MD5 is unavailable.
     */
    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch(NoSuchAlgorithmException ignore) {}
        return "";
    }

    /**
     * Builds "Android <release>[; <model>] Build/<id>". The model is added only for release builds
     * whose codename is "REL", and an empty release is replaced by "1.0".
     */
    public static String getDefaultUserAgent() {
        StringBuilder result = new StringBuilder(64);
        result.append("Android ");
        result.append(Build.VERSION.RELEASE.length() > 0 ? Build.VERSION.RELEASE : "1.0");

        // add the model for the release build
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                result.append("; ");
                result.append(model);
            }
        }
        String id = Build.ID;
        if (id.length() > 0) {
            result.append(" Build/");
            result.append(id);
        }
        return result.toString();
    }

    /**
     * The MD5 is read as a positive BigInteger, and its hex form loses leading zero digits. The
     * padding loop restores them so every name is 32 characters long.
     */
    public static String generateFileName(String url) {
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(url.getBytes());
            byte[] digest = md.digest();
            BigInteger bigInt = new BigInteger(1, digest);
            md5 = bigInt.toString(16);
            // Now we need to zero pad it if you actually want the full 32 chars.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return md5;
    }

    /**
     * Returns everything from the last dot onward, dot included, so "a.tar.gz" gives ".gz". A name
     * without a dot makes substring(-1) throw.
     */
    public static String getExtension(String filename) {
        int index = filename.lastIndexOf(".");
        return filename.substring(index);
    }

    /**
     * Controlla connessione internet
     */
    public static boolean hasConnection(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Removes <root>/<newspaper>/<issue>/<edition>, then removes the issue folder if that left it empty.
     * The root comes from taldalor.utility.Utility, not from the Utility class in this package.
     */
    public static void deleteIssue(Context context, String newspaper, String issue, String edition) {
        File file, file2;
        StringBuilder sbPath = new StringBuilder().append("/").append(newspaper);
        sbPath.append("/").append(issue);
        sbPath.append("/").append(edition);
        S24Log.d("FILE ", "delete "+sbPath);
        file =  new File(taldalor.utility.Utility.getAppFolderPath( context )+sbPath.toString());
        deleteDirectory(file);

        sbPath = new StringBuilder().append("/").append(newspaper);
        sbPath.append("/").append(issue);

        file2 = new File(taldalor.utility.Utility.getAppFolderPath( context )+sbPath.toString());
        // The issue folder is removed only when it exists and the edition deletion left it with no
        // entries.
        if (file2.listFiles() != null && file2.listFiles().length == 0){
            deleteDirectory(file2);
        }
    }

    /**
     * Clears only the "S24" and "HTS" folders directly under the app root, and skips any that do
     * not exist.
     */
    public static void deleteAllIssues(Context context){
        File folderS24 = new File(taldalor.utility.Utility.getAppFolderPath(context) + "/S24");
        File folderHTS = new File(taldalor.utility.Utility.getAppFolderPath(context) + "/HTS");

        if (folderS24.exists())
            deleteDirectory(folderS24);
        if (folderHTS.exists())
            deleteDirectory(folderHTS);
    }

    /**
     * Walks the tree iteratively with a stack instead of recursion and sums only file lengths. The
     * result is in gibibytes, 2^30 bytes each, so 536870912 bytes gives 0.5.
     */
    public static float getApplicationDirSize(Activity context) {
        long dirSize = 0;
        File directory = new File(taldalor.utility.Utility.getAppFolderPath(context));
        if (directory.exists()) {
            Stack<File> dirlist = new Stack<File>();
            dirlist.clear();
            dirlist.push(directory);
            while (!dirlist.isEmpty()) {
                File dirCurrent = dirlist.pop();
                File[] fileList = dirCurrent.listFiles();
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory())
                        dirlist.push(fileList[i]);
                    else
                        dirSize += fileList[i].length();
                }
            }
        }
        return (float) dirSize / (1073741824f);
    }

    /**
     * Deletes children first, because a directory must be empty before it can be deleted. Each
     * entry is renamed to its path with the current milliseconds appended, and the renamed entry
     * is then deleted. The results of renameTo and delete are not checked.
     */
    public static void deleteDirectory(File dir) {
        if (dir.isDirectory()) {
            for (File child : dir.listFiles())
                deleteDirectory(child);
        }
        File dd = new File(dir.getAbsolutePath() + System.currentTimeMillis());
        dir.renameTo(dd);
        dd.delete();
    }

    /**
     * @return L'orientamento dello schermo corrente; può essere uno di ActivityInfo.SCREEN_ORNTATION_LANDSCAPE
     *         o un valore di ActivityInfo.SCREEN_ORNTATION_PORTRAIT, a seconda dell'orientamento del dispositivo
     */
    public static int getScreenOrientation(Activity activity)
    {
        // Combines the rotation with the current width and height to find the device's natural
        // orientation. When the device is tall at 0/180 or wide at 90/270, it is naturally
        // portrait and 0/180 map to portrait. Otherwise the mapping is swapped: a naturally
        // landscape tablet at ROTATION_0 with 1280x800 pixels yields LANDSCAPE. Only the PORTRAIT
        // and LANDSCAPE constants are ever returned.
        int degrees  = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        if ( ( degrees  == Surface.ROTATION_0 || degrees  == Surface.ROTATION_180 ) && height > width
                ||
                ( degrees  == Surface.ROTATION_90 || degrees  == Surface.ROTATION_270 ) && width > height)
        {
            switch(degrees )
            {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                default:
                    S24Log.i("","Unknown screen orientation. Defaulting to portrait.");
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        else
        {
            switch(degrees )
            {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                default:
                    S24Log.i("","Unknown screen orientation. Defaulting to landscape.");
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    /**
     * Misura la larghezza dello schermo indipendentemente dall'orientamento
     * come riportato dal dispositivo
     *
     * @return la larghezza dello schermo in punti
     */
    public static int getScreenWidthPoints(Context context)
    {
        // Divides the pixel width by the density: 1080 px at 2.625 gives 411.4, truncated to 411.
        float density = getDensity(context);
        float screenWidthDp = getScreenSize(context).x  / density;
        return (int)screenWidthDp;
    }

    /**
     * Rounds the converted value, while getDPValue truncates it: 3 dp at density 2.625 is 7.875,
     * which gives 8 here and 7 there.
     */
    public static int dpToPx(Context context, final int valueInDp){
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float)valueInDp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getDPValue(Context context, final int valueInDp){
        return (int)(getDensity(context) * valueInDp);
    }

    /**
     * Matches Italian month names case-insensitively and returns a two-digit month, or "00" for
     * anything else.
     */
    public static String getNumberOfMonth(String month){
        if (month.equalsIgnoreCase("Gennaio")) return "01";
        else if (month.equalsIgnoreCase("Febbraio")) return "02";
        else if (month.equalsIgnoreCase("Marzo")) return "03";
        else if (month.equalsIgnoreCase("Aprile")) return "04";
        else if (month.equalsIgnoreCase("Maggio")) return "05";
        else if (month.equalsIgnoreCase("Giugno")) return "06";
        else if (month.equalsIgnoreCase("Luglio")) return "07";
        else if (month.equalsIgnoreCase("Agosto")) return "08";
        else if (month.equalsIgnoreCase("Settembre")) return "09";
        else if (month.equalsIgnoreCase("Ottobre")) return "10";
        else if (month.equalsIgnoreCase("Novembre")) return "11";
        else if (month.equalsIgnoreCase("Dicembre")) return "12";
        return "00";
    }

    /**
     * Misura l'altezza dello schermo indipendentemente dall'orientamento
     * come riportato dal dispositivo
     *
     * @return l'altezza dello schermo in punti
     */
    public static int getScreenHeightPoints(Context context)
    {
        float density = getDensity(context);
        float screenHeightDp = getScreenSize(context).y / density;
        return  (int)screenHeightDp;
    }

    /**
     * Misura le dimensioni dello schermo in pollici diagonali indipendentemente
     * dall'orientamento come riportato dal dispositivo
     */

    public static double getScreenSizeInches(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // calcola la dimensione fisica dello schermo
        final Point realSize = new Point();
        // getRealSize includes areas such as system bars, so the diagonal covers the whole panel
        // and not just the app window. Each side is pixels divided by that axis's dpi: 1080x1920
        // at 440 dpi gives about 2.45 by 4.36 inches, a diagonal of about 5.0.
        display.getRealSize(realSize);

        final float realHeightInch = realSize.y / dm.ydpi;
        final float realWidthInch  = realSize.x / dm.xdpi;

        return Math.sqrt((realWidthInch * realWidthInch) + (realHeightInch * realHeightInch));
    }



    /**
     * Controlla se l'applicazione sta funzionando su un tablet,
     * in base alla diagonale fisica dello schermo
     *
     * @param context Contesto Android
     *
     * @return true se la diagonale dello schermo supera i 7 pollici, altrimenti false
     */
    public static boolean isTablet(Context context)
    {
        double screenInches = getScreenSizeInches(context);

        // The comparison is strict, so a diagonal of exactly 7.0 inches is not treated as a
        // tablet.
        if(screenInches > 7 )
            return true;

        return false;
    }


    /**
     * Tablet grande: almeno 9 pollici e densità reale (xdpi / 160) di almeno 1.5
     */

    public static boolean isBigTablet(Context context) {
        // getDeviceRealDensity divides the physical xdpi by 160, so a screen of at least 240 xdpi
        // meets the 1.5 threshold.
        if(getScreenSizeInches(context) >=9.0  && Utils.getDeviceRealDensity(context) >= 1.5f ) {
            return true;
        }
        else
            return false;
    }

    public static boolean isSmallTablet(Context context) {
        double screenInches = getScreenSizeInches(context);
        // Both bounds are strict, so a diagonal of exactly 9.0 is never small. It counts as big
        // only when the density is at least 1.5, and otherwise matches neither check.
        if(( screenInches > 7.0 && screenInches < 9.0)
           || (screenInches>9.0 && getDeviceRealDensity(context) < 1.5f) ){
            return true;
        }
        else
            return false;
    }


    /**
     * Restituisce la dimensione densità effettiva del dispositivo
     */
    private static float getDeviceRealDensity(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Uses the measured horizontal dpi rather than metrics.density, which is the density
        // bucket Android assigns to the screen.
        return  dm.xdpi / DisplayMetrics.DENSITY_DEFAULT;
    }


    /**
     * Restituisce la smallest width in dpi disponibile, della finestra, in tutte le rotazioni
     * @param context
     * @return la dimensione dello schermo in dip
     */
    public static float getDeviceSmallestWidth(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        int Width = metrics.widthPixels;
        int Height = metrics.heightPixels;
        float density = metrics.density;
        // Converts both sides of the current display metrics to dp and keeps the shorter one.
        float widthDp = Width / density;
        float heightDp = Height / density;
        float result = Math.min( widthDp , heightDp);
        S24Log.i("DPi Screen", Float.toString(result));
        return result;
    }

    /**
     * Misura le dimensioni dello schermo come riportate dal dispositivo
     *
     * @return larghezza e altezza dello schermo in pixel
     */
    public static Point getScreenSize(Context context)
    {
        // Read from the resources' display metrics, so the values follow the current orientation.
        int screenWidthPixels  = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeightPixels = context.getResources().getDisplayMetrics().heightPixels;
        return new Point(screenWidthPixels, screenHeightPixels);
    }


    /**
     * restituisce la densità del dispositivo attuale
     *
     * @return dentità come valore float
     */
    public static float getDensity(Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.density;
    }


    /**
     * Check che se l'app è in modalità "debug" build o meno.
     *
     */
    public static boolean isDebug(Context context)
    {
        return false;

    }

    /**
     * Calcola il numero di colonne visbili dato il dato largeur column.
     * @param columnWidth larghezza colonna.
     * @return colonne
     */
    public static int calculateNoOfColumns(Context context, float columnWidth ) {
        // Density cancels out: dpWidth / (columnWidth / density) equals widthPixels / columnWidth,
        // so columnWidth acts as a pixel width. For 1080 px and a width of 300, the result is
        // (int)(3.6 + 0.5) = 4.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        float dpWidth = screenWidth / density;
        return (int) (dpWidth / (columnWidth/ density) + 0.5); // +0.5 per le approssimazioni corrette anzichè il cast di troncamento
    }
}
