/*
 * Realm-stored link record whose four public fields Gson fills from the JSON keys linkType, name,
 * productId and url; it has no primary key, so each insert adds a new row.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class LinksList extends RealmObject implements Serializable {

	@SerializedName("linkType")
	public String linkType;

	@SerializedName("name")
	public String name;

	@SerializedName("productId")
	public String productId;

	@SerializedName("url")
	public String url;

    /**
     * Realm requires this public no-argument constructor to create instances.
     */
    public LinksList() {}

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getName() {
return name;
							}

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
