/*
 * Holds one article hit from a search. Gson fills it from JSON whose Italian keys (pagina, titolo,
 * sommario, idart) and url map onto these fields.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchArticle implements Serializable {

    /**
     * page stays 0 when the JSON lacks pagina, because Gson leaves a missing field at its default
     * value.
     */
    @SerializedName("pagina")
    private int page;

    @SerializedName("titolo")
    private String title;

    @SerializedName("sommario")
    private String sommario;

    @SerializedName("url")
    private String url;

    /**
     * The JSON key idart fills artid, and the getter and setter keep that name.
     */
    @SerializedName("idart")
    private String artid;

    public String getArtid() {
        return artid;
    }

    public void setArtid(String artid) {
        this.artid = artid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSommario() {
        return sommario;
    }

    public void setSommario(String sommario) {
        this.sommario = sommario;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
