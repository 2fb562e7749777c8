// Stands in for Realm's RealmObjectSchema: the fields of one class with their types; the store holds no
// objects for a migration to transform.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldTypes.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        fieldTypes.put(fieldName, fieldType);
        return this;
    }

    public boolean hasField(String fieldName) {
        return fieldTypes.containsKey(fieldName);
    }

    public RealmObjectSchema transform(Function function) {
        // No stored objects exist for a migration to transform.
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
