/*
 * Article record with two roles: Gson reads its content fields from Italian JSON keys, and Realm
 * stores it as a RealmObject identified by uniqueId. It is also Serializable, so it can go through
 * Java serialization. Of its twelve fields, url is the only one Realm does not store.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Article extends RealmObject implements Serializable {

    /**
     * Realm key, separate from the JSON uuid; Realm keeps one stored Article per value, so
     * distinct articles need distinct ids.
     */
    @PrimaryKey
    private String uniqueId;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("canale")
    private String canale;

    @SerializedName("titolo")
    private String titolo;

    @SerializedName("occhiello")
    private String occhiello;

    @SerializedName("autore")
    private String autore;

    @SerializedName("sommario")
    private String sommario;

    @SerializedName("testo")
    private String testo;

    private String type;

    @Ignore
    private String url;

    private String responseJsonString;

    private String topic;


    /**
     * Starts url as an empty string instead of null, so getUrl on a new Article returns an empty
     * string until setUrl is called.
     */
    public Article() {
        this.url = "";
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(final String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public String getCanale() {
        return canale;
    }

    public void setCanale(final String canale) {
        this.canale = canale;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setTitolo(final String titolo) {
        this.titolo = titolo;
    }

    public String getOcchiello() {
        return occhiello;
    }

    public void setOcchiello(final String occhiello) {
        this.occhiello = occhiello;
    }

    public String getAutore() {
        return autore;
    }

    public void setAutore(final String autore) {
        this.autore = autore;
    }

    public String getSommario() {
        return sommario;
    }

    public void setSommario(final String sommario) {
        this.sommario = sommario;
    }

    public String getTesto() {
        return testo;
    }

    public void setTesto(final String testo) {
        this.testo = testo;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getResponseJsonString() {
        return responseJsonString;
    }

    public void setResponseJsonString(final String responseJsonString) {
        this.responseJsonString = responseJsonString;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(final String topic) {
        this.topic = topic;
    }
}
