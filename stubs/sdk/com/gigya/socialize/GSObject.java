// Stand-in for com.gigya.socialize.GSObject (Gigya socialize SDK): a JSON object of strings, flags, arrays.
package com.gigya.socialize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSObject {
    final JSONObject json;

    public GSObject() { this(new JSONObject()); }

    GSObject(JSONObject json) { this.json = json; }

    /** An object read from JSON text. */
    public GSObject(String jsonText) {
        try {
            json = new JSONObject(jsonText);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean containsKey(String key) { return json.has(key); }

    /** The value as text; a missing key throws, as in the SDK. */
    public String getString(String key) throws GSKeyNotFoundException {
        return String.valueOf(value(key));
    }

    /** The value as text, or defaultValue where the key is missing. */
    public String getString(String key, String defaultValue) {
        try {
            return getString(key);
        } catch (GSKeyNotFoundException e) {
            return defaultValue;
        }
    }

    public boolean getBool(String key) throws GSKeyNotFoundException {
        Object value = value(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    public GSArray getArray(String key) throws GSKeyNotFoundException {
        Object value = value(key);
        if (!(value instanceof JSONArray)) throw new GSKeyNotFoundException("Key " + key + " is not an array");
        return new GSArray((JSONArray) value);
    }

    private Object value(String key) throws GSKeyNotFoundException {
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) throw new GSKeyNotFoundException("GSObject does not contain a value for key " + key);
        return value;
    }

    @Override
    public String toString() { return json.toString(); }
}
