/*
 * Generic Realm record holding a type label and a JSON string, keyed by uniqueId; its three fields
 * match the same-named fields that Article persists.
 */
package it.taldelix.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CustomRealmObj extends RealmObject {

    /**
     * Primary key: Realm stores at most one object per uniqueId.
     */
    @PrimaryKey
    private String uniqueId;
    private String type;
    private String responseJsonString;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(final String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getResponseJsonString() {
        return responseJsonString;
    }

    public void setResponseJsonString(final String responseJsonString) {
        this.responseJsonString = responseJsonString;
    }
}
