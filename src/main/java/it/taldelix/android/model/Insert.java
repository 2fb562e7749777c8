/*
 * Models an insert as a Realm row keyed by uniqueId that Gson can fill from JSON. It tracks a
 * download flag, a timestamp, a premium value, a preview page count and a link to an Issue. The
 * edizione and page fields are marked Ignore, so they live only in memory, and their accessors
 * read the fields directly. All other accessors go through the realmGet$ and realmSet$ pair.
 * delete marks the stored row as not downloaded inside a transaction and leaves the row itself in
 * place.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_taldelix_android_model_InsertRealmProxyInterface;

import it.taldelix.android.realm.RealmHelper;

import java.io.Serializable;

/**
 * Implements the Realm proxy interface for this class, which declares the realmGet$ and realmSet$
 * methods defined below.
 */
public class Insert extends RealmObject implements Serializable, it_taldelix_android_model_InsertRealmProxyInterface {

    @PrimaryKey
    String uniqueId;
    /**
     * Gson fills this from the "anteprima" key.
     */
    @SerializedName("anteprima")
    int numPagesPreview;
    boolean downloaded;
    @SerializedName("cover")
    String cover;
    @SerializedName("description")
    String insertDescription;
    /**
     * Gson fills edition from the "insertId" key, while the separate "edizione" key goes into the
     * non-persisted edizione field.
     */
    @SerializedName("insertId")
    String edition;
    /**
     * Ignored by Realm, so this value is lost once the object is reloaded from the database.
     */
    @SerializedName("edizione")
    @Ignore
    String edizione;
    @SerializedName("premium")
    int premium;
    boolean mainInsert;

    /**
     * Realm link to the Issue this insert belongs to.
     */
    Issue issueObj;

    /**
     * Page number kept only in memory; Realm does not store it.
     */
    @Ignore
    int page;

    /**
     * Set to 0 by delete. Any other value comes only from setTimestamp or a stored row.
     */
    long timestamp;

    /**
     * Required no-argument constructor; a proxy instance has its object context injected before
     * use.
     */
    public Insert() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUniqueId() {
        return realmGet$uniqueId();
    }

    public void setUniqueId(String uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public int getNumPagesPreview() {
        return realmGet$numPagesPreview();
    }

    public void setNumPagesPreview(int numPagesPreview) {
        realmSet$numPagesPreview(numPagesPreview);
    }

    public String getCover() {
        return realmGet$cover();
    }

    public void setCover(String cover) {
        realmSet$cover(cover);
    }

    public String getInsertDescription() {
        return realmGet$insertDescription();
    }

    public void setInsertDescription(String insertDescription) {
        realmSet$insertDescription(insertDescription);
    }

    public String getEdition() {
        return realmGet$edition();
    }

    public void setEdition(String edition) {
        realmSet$edition(edition);
    }

    /**
     * edizione, page and their setters bypass realmGet$ and realmSet$ because these fields are not
     * part of the Realm schema.
     */
    public String getEdizione() {
        return edizione;
    }

    public void setEdizione(String edizione) {
        this.edizione = edizione;
    }

    public int getPremium() {
        return realmGet$premium();
    }

    public void setPremium(int premium) {
        realmSet$premium(premium);
    }

    public Issue getIssueObj() {
        return realmGet$issueObj();
    }

    public void setIssueObj(Issue issueObj) {
        realmSet$issueObj(issueObj);
    }

    public boolean isMainInsert() {
        return realmGet$mainInsert();
    }

    public void setMainInsert(boolean mainInsert) {
        realmSet$mainInsert(mainInsert);
    }

    public boolean isDownloaded() {
        return realmGet$downloaded();
    }

    public void setDownloaded(boolean downloaded) {
        realmSet$downloaded(downloaded);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Resets the stored copy of this insert to not downloaded with timestamp 0; the row and its
     * other fields stay in the database.
     */
    public void delete(){
        // try-with-resources closes the Realm instance when the method exits, including when it
        // throws.
        try (Realm realm = RealmHelper.getRealmInstance()) {
            // The transaction is opened before the lookup because the setters below change a
            // managed object, and Realm allows that only inside a write transaction.
            realm.beginTransaction();
            // Finds the stored row by this object's uniqueId, so this method also works when it is
            // called on an unmanaged copy.
            final Insert i = realm.where(Insert.class).equalTo("uniqueId", realmGet$uniqueId()).findFirst();
            i.setDownloaded(false);
            i.setTimestamp(0l);
            realm.insertOrUpdate(i);
            realm.commitTransaction();
        }
    }

    /**
     * Plain field accessors that hold the values of an unmanaged instance; the public getters and
     * setters above delegate to them.
     */
    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public void realmSet$uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public int realmGet$numPagesPreview() {
        return numPagesPreview;
    }

    @Override
    public void realmSet$numPagesPreview(int numPagesPreview) {
        this.numPagesPreview = numPagesPreview;
    }

    @Override
    public boolean realmGet$downloaded() {
        return downloaded;
    }

    @Override
    public void realmSet$downloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public String realmGet$cover() {
        return cover;
    }

    @Override
    public void realmSet$cover(String cover) {
        this.cover = cover;
    }

    @Override
    public String realmGet$insertDescription() {
        return insertDescription;
    }

    @Override
    public void realmSet$insertDescription(String insertDescription) {
        this.insertDescription = insertDescription;
    }

    @Override
    public String realmGet$edition() {
        return edition;
    }

    @Override
    public void realmSet$edition(String edition) {
        this.edition = edition;
    }

    @Override
    public int realmGet$premium() {
        return premium;
    }

    @Override
    public void realmSet$premium(int premium) {
        this.premium = premium;
    }

    @Override
    public boolean realmGet$mainInsert() {
        return mainInsert;
    }

    @Override
    public void realmSet$mainInsert(boolean mainInsert) {
        this.mainInsert = mainInsert;
    }

    @Override
    public Issue realmGet$issueObj() {
        return issueObj;
    }

    @Override
    public void realmSet$issueObj(Issue issueObj) {
        this.issueObj = issueObj;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
