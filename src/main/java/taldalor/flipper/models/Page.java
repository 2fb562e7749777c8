/*
 * Serializable model of one page of an issue, built from a JSON object by parse. It holds the page
 * number, secret, section data, size and the file names of the PDF and thumbnails, and derives
 * local file paths from them. The path helpers switch on xmlOldVersion: the old scheme uses the
 * names or a generated name, the new one names files by the MD5 of the remote name. ready and
 * xmlOldVersion are not set by parse and stay false until their setters are called.
 */
package taldalor.flipper.models;

import it.taldelix.android.common.S24Log;
import it.taldelix.android.utils.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Page implements Serializable {
    private static final String TAG = "PAGE";

    private String pgnum;
    private String secret;

    private String section;
    private String section_description;

    private double page_width;
    private double page_height;

    private String pdf;
    private String thumb;
    private String thumb_2x;

    private boolean ready = false;

    private boolean xmlOldVersion;

    /**
     * Each key is read with getString, so a missing key throws JSONException; width and height are
     * parsed as doubles, and a non-numeric value throws NumberFormatException.
     */
    public static Page parse(JSONObject pageObj) throws JSONException {
        Page mPage = new Page();
        mPage.pgnum = pageObj.getString("page");
        mPage.secret = pageObj.getString("secret");
        mPage.page_width = Double.parseDouble(pageObj.getString("width"));
        mPage.page_height = Double.parseDouble(pageObj.getString("height"));
        mPage.section = pageObj.getString("section");
        mPage.section_description = pageObj.getString("section_description");
        mPage.pdf = pageObj.getString("pdf");
        mPage.thumb = pageObj.getString("thumb");
        mPage.thumb_2x = pageObj.getString("thumb_2x");
        return mPage;
    }

    /**
     * path is prepended as is, so it needs its trailing separator. Old scheme: path + "IMG/" + the
     * name generated from path + "/" + pdf, + ".jpg"; new scheme: path + md5 of pdf + "_low.jpg".
     */
    public String getPathLow(String path) {
        if (isXmlOldVersion()) {
            path += ( "IMG/" + Utils.generateFileName(path + "/" + getPdf()) + ".jpg");
        } else {
            path += (Utils.md5(getPdf()) + "_low.jpg");
        }
        return path;
    }

    /**
     * New scheme: md5 of the thumb name followed by Utils.getExtension of that name; old scheme:
     * the thumb name appended unchanged.
     */
    public String getPathThumbnail(String path) {
        if (isXmlOldVersion()) {
            path = path + getThumb();
        } else {
            path = path + (Utils.md5(getThumb()) + Utils.getExtension(getThumb()));
        }
        return path;
    }

    /**
     * Same rule as getPathThumbnail, applied to the pdf name.
     */
    public String getPathPDF(String path) {
        if (isXmlOldVersion()) {
            path = path + getPdf();
        } else {
            path = path + (Utils.md5(getPdf()) + Utils.getExtension(getPdf()));
        }
        return path;
    }

    public String getPgnum() {
        return pgnum;
    }

    public void setPgnum(String pgnum) {
        this.pgnum = pgnum;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public double getPage_width() {
        return page_width;
    }

    public void setPage_width(double page_width) {
        this.page_width = page_width;
    }

    public double getPage_height() {
        return page_height;
    }

    public void setPage_height(double page_height) {
        this.page_height = page_height;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSection_description() {
        return section_description;
    }

    public void setSection_description(String section_description) {
        this.section_description = section_description;
    }

    public String getThumb_2x() {
        return thumb_2x;
    }

    public void setThumb_2x(String thumb_2x) {
        this.thumb_2x = thumb_2x;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        return "Page{" +
                "pgnum='" + pgnum + '\'' +
                ", secret='" + secret + '\'' +
                ", section='" + section + '\'' +
                ", section_description='" + section_description + '\'' +
                ", page_width=" + page_width +
                ", page_height=" + page_height +
                ", pdf='" + pdf + '\'' +
                ", thumb='" + thumb + '\'' +
                ", thumb_2x='" + thumb_2x + '\'' +
                ", ready=" + ready +
                '}';
    }

    public boolean isXmlOldVersion() {
        return xmlOldVersion;
    }

    public void setXmlOldVersion(boolean xmlOldVersion) {
        this.xmlOldVersion = xmlOldVersion;
    }

    /**
     * Logs number, size, pdf, secret and thumb under the tag PAGE; the section fields, thumb_2x
     * and ready are not printed.
     */
    public void print() {
        S24Log.d(TAG, String.format("        PGNUM: %s", getPgnum()));
        S24Log.d(TAG, String.format("        PAGE WIDTH: %s", getPage_width()));
        S24Log.d(TAG, String.format("        PAGE HEIGHT: %s", getPage_height()));

        S24Log.d(TAG, String.format("        PDF: %s", getPdf()));
        S24Log.d(TAG, String.format("        SECRET: %s", getSecret()));
        S24Log.d(TAG, String.format("        THUMB: %s", getThumb()));
    }
}
