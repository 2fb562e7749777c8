// Stands in for Realm's RealmObjectSchema: the fields of one class, with their types and attributes, and the
// dynamic objects of that class that transform visits.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Map<String, EnumSet<FieldAttribute>> fieldAttributes = new LinkedHashMap<>();
    private final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldTypes.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        fieldTypes.put(fieldName, fieldType);
        EnumSet<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(attributes));
        fieldAttributes.put(fieldName, set);
        return this;
    }

    public boolean hasField(String fieldName) {
        return fieldTypes.containsKey(fieldName);
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject o : objects) function.apply(o);
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
