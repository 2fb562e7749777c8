/*
 * Holds one issue returned by a search, together with its matching articles. Gson fills each field
 * from the snake_case or Italian JSON key named in its annotation and turns the articles array
 * into a list of SearchArticle objects.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchInsert implements Serializable {

    /**
     * These fields have no access modifier, so other classes in the model package can read them
     * directly as well as through the getters.
     */
    @SerializedName("testata")
    String testata;

    @SerializedName("testata_descr")
    String testata_descr;

    @SerializedName("edizione")
    String edizione;

    /**
     * The key edizione_descr fills a field named description, so getDescription returns the
     * edition description, not the issue description, which is in issue_descr.
     */
    @SerializedName("edizione_descr")
    String description;

    @SerializedName("product_id")
    String product_id;

    @SerializedName("issue")
    String issue;

    @SerializedName("issue_descr")
    String issue_descr;

    /**
     * The JSON key cover_url fills cover.
     */
    @SerializedName("cover_url")
    String cover;

    @SerializedName("purchase_code")
    String purchase_code;

    /**
     * Stays null when the JSON has no articles key, since nothing initializes it. The getter
     * returns this same list, so changes made through it show here.
     */
    @SerializedName("articles")
    ArrayList<SearchArticle> articles;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getEdizione() {
        return edizione;
    }

    public void setEdizione(String edizione) {
        this.edizione = edizione;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getIssue_descr() {
        return issue_descr;
    }

    public void setIssue_descr(String issue_descr) {
        this.issue_descr = issue_descr;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPurchase_code() {
        return purchase_code;
    }

    public void setPurchase_code(String purchase_code) {
        this.purchase_code = purchase_code;
    }

    public String getTestata() {
        return testata;
    }

    public void setTestata(String testata) {
        this.testata = testata;
    }

    public String getTestata_descr() {
        return testata_descr;
    }

    public void setTestata_descr(String testata_descr) {
        this.testata_descr = testata_descr;
    }

    public ArrayList<SearchArticle> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<SearchArticle> articles) {
        this.articles = articles;
    }
}
