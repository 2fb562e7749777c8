// Stands in for Realm's DynamicRealmObject: an object's field values by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
