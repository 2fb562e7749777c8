/*
 * Holds one product (testata) record in three forms. Gson fills the annotated fields from JSON,
 * Realm stores it as a RealmObject keyed by productId, and Parcelable lets it pass between Android
 * components. The Parcel constructor and writeToParcel must list the same fields in the same
 * order. The link and insert lists are not in the parcel, so a copy rebuilt from a parcel starts
 * with both lists empty.
 */
package it.taldelix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Class used to store all about testata (Product).
 * Product info is mapped with Gson annotations.
 * To store information in database these used Realm
 */
public class Product extends RealmObject implements Parcelable{

    /**
     * productId is the Realm primary key, so two stored products can never share the same id.
     */
    @SerializedName("productId")
    @PrimaryKey
    String productId;

    @SerializedName("appStoreLink")
    String appStoreLink;

    @SerializedName("businessType")
    boolean businessType;

    @Ignore
    @SerializedName("availability_date")
    String availabilityDate;

    @SerializedName("subscription")
    boolean subscription;

    @SerializedName("description")
    String description;

    @SerializedName("editionDescription")
    String editionDescription;

    @SerializedName("editionId")
    String editionId;

    @SerializedName("editionTitle")
    String editionTitle;

    @SerializedName("icon")
    String icon;

    @SerializedName("pictureAlternative")
    String pictureAlternative;

    @SerializedName("productName")
    String productName;

    @SerializedName("testata")
    String testata;

    @SerializedName("type")
    String type;

    @Ignore
    @SerializedName("linksList")
    RealmList<LinksList> linksLists;

    @Ignore
    @SerializedName("inserts")
    RealmList<Insert> inserts;

    private int numInserts;

    private String url;

    /**
     * Starting both lists empty lets callers add to them without a null check; Gson replaces them
     * when the JSON carries those keys.
     */
    public Product() {
        linksLists  = new RealmList<>();
        inserts     = new RealmList<>();
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, so adding or moving a read
     * without the matching write shifts every later field. Each boolean comes back from one byte,
     * where any non-zero value means true.
     */
    protected Product(Parcel in) {
        linksLists  = new RealmList<>();
        inserts     = new RealmList<>();
        productId           = in.readString();
        appStoreLink        = in.readString();
        businessType        = in.readByte() != 0;
        subscription        = in.readByte() != 0;
        description         = in.readString();
        editionDescription  = in.readString();
        editionId           = in.readString();
        editionTitle        = in.readString();
        icon                = in.readString();
        pictureAlternative  = in.readString();
        productName         = in.readString();
        testata             = in.readString();
        type                = in.readString();
        availabilityDate    = in.readString();
        url                 = in.readString();
        numInserts          = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild a Product, or an array of them, from a Parcel. newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public void setAppStoreLink(String appStoreLink) {
        this.appStoreLink = appStoreLink;
    }

    public boolean isBusinessType() {
        return businessType;
    }

    public void setBusinessType(boolean businessType) {
        this.businessType = businessType;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEditionDescription() {
        return editionDescription;
    }

    public void setEditionDescription(String editionDescription) {
        this.editionDescription = editionDescription;
    }

    public String getEditionId() {
        return editionId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public String getEditionTitle() {
        return editionTitle;
    }

    public void setEditionTitle(String editionTitle) {
        this.editionTitle = editionTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPictureAlternative() {
        return pictureAlternative;
    }

    public void setPictureAlternative(String pictureAlternative) {
        this.pictureAlternative = pictureAlternative;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTestata() {
        return testata;
    }

    public void setTestata(String testata) {
        this.testata = testata;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(String availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public RealmList<LinksList> getLinksLists() {
        return linksLists;
    }

    public void setLinksLists(RealmList<LinksList> linksLists) {
        this.linksLists = linksLists;
    }

    /**
     * Returns the list itself, so a caller that adds to or removes from it changes this product.
     */
    public RealmList<Insert> getInserts() {
        return inserts;
    }

    public void setInserts(RealmList<Insert> inserts) {
        this.inserts = inserts;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNumInserts() {
        return numInserts;
    }

    public void setNumInserts(int numInserts) {
        this.numInserts = numInserts;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen strings, two bytes and one int, and leaves out the two lists. For example,
     * subscription true is written as byte 1 and read back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(appStoreLink);
        dest.writeByte((byte) (businessType ? 1 : 0));
        dest.writeByte((byte) (subscription ? 1 : 0));
        dest.writeString(description);
        dest.writeString(editionDescription);
        dest.writeString(editionId);
        dest.writeString(editionTitle);
        dest.writeString(icon);
        dest.writeString(pictureAlternative);
        dest.writeString(productName);
        dest.writeString(testata);
        dest.writeString(type);
        dest.writeString(availabilityDate);
        dest.writeString(url);
        dest.writeInt(numInserts);
    }
}
