// Stands in for Realm's DynamicRealmObject: an object whose fields are set by name; the values are not kept.
package io.realm;

public class DynamicRealmObject {

    DynamicRealmObject() {
    }

    public void set(String fieldName, Object value) {
    }
}
