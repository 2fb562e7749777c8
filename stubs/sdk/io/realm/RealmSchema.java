// Stands in for Realm's RealmSchema: the object schemas by class name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** Null when no class has this name. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
