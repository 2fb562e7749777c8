// Stand-in for com.gigya.socialize.GSArray (Gigya socialize SDK).
package com.gigya.socialize;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSArray {
    final JSONArray json;

    GSArray(JSONArray json) { this.json = json; }

    public int length() { return json.length(); }

    public GSObject getObject(int index) {
        JSONObject item = json.optJSONObject(index);
        return item == null ? null : new GSObject(item);
    }
}
