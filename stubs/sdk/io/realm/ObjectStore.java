// Stands in for Realm's storage engine: the objects of each model class kept in memory for the process, found by the
// field marked @PrimaryKey; linked objects and RealmLists are stored along with their owner, as Realm does.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class ObjectStore {

    private static final Map<Class<?>, List<Object>> ROWS = new HashMap<>();
    private static final Set<Object> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    /** One write transaction at a time, as in Realm; held from begin to commit or cancel. */
    private static final ReentrantLock WRITE = new ReentrantLock();
    /** On cancel, undoes the open transaction's stores and deletes (not setters called on stored objects). */
    private static List<Runnable> undo;

    private ObjectStore() {}

    /** The persisted fields: all instance fields up to RealmObject, less @Ignore, static and transient ones. */
    static synchronized List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) continue;
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    private static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Field '" + name + "' not found in " + type.getSimpleName());
    }

    private static Field key(Class<?> type) {
        for (Field f : fields(type)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    /** The value at a field path such as "issueObj.productId"; null when a link on the way is null. */
    static Object value(Object o, String path) {
        for (String name : path.split("\\.")) {
            if (o == null) return null;
            o = read(field(o.getClass(), name), o);
        }
        return o;
    }

    private static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object create(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    static synchronized List<Object> rows(Class<?> type) {
        List<Object> rows = ROWS.get(type);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    static void checkWrite() {
        if (!WRITE.isHeldByCurrentThread())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    static void begin() {
        WRITE.lock();
        if (WRITE.getHoldCount() == 1) undo = new ArrayList<>();
    }

    static void end(boolean commit) {
        synchronized (ObjectStore.class) {
            if (WRITE.getHoldCount() == 1) {
                if (!commit) for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
                undo = null;
            }
        }
        WRITE.unlock();
    }

    private static void onUndo(Runnable step) {
        if (undo != null) undo.add(step);
    }

    /**
     * Stores a copy of src (or updates in place the stored object with the same primary key, when update is set)
     * and returns the stored object. A managed src is written back in place. done maps each source to its stored
     * object, so shared and circular links are stored once.
     */
    static synchronized Object save(Object src, boolean update, Map<Object, Object> done) {
        Object target = done.get(src);
        if (target != null) return target;
        Class<?> type = src.getClass();
        List<Object> rows = ROWS.computeIfAbsent(type, t -> new ArrayList<>());
        Field key = key(type);
        if (MANAGED.contains(src)) {
            target = src;
        } else if (key != null) {
            Object id = read(key, src);
            for (Object row : rows) {
                if (Objects.equals(read(key, row), id)) {
                    if (!update) throw new IllegalArgumentException("Primary key value already exists: " + id);
                    target = row;
                }
            }
        }
        if (target == null) {
            Object row = target = create(type);
            rows.add(row);
            MANAGED.add(row);
            onUndo(() -> { rows.removeIf(r -> r == row); MANAGED.remove(row); });
        } else {
            Object row = target;
            List<Field> fields = fields(type);
            Object[] old = new Object[fields.size()];
            for (int i = 0; i < old.length; i++) old[i] = read(fields.get(i), row);
            onUndo(() -> { for (int i = 0; i < old.length; i++) write(fields.get(i), row, old[i]); });
        }
        done.put(src, target);
        for (Field f : fields(type)) write(f, target, stored(read(f, src), update, done));
        return target;
    }

    private static Object stored(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) return save(value, update, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) value) list.add(e == null ? null : stored(e, update, done));
            return list;
        }
        return value;
    }

    /** A detached copy of a stored object, with its links and lists copied too (each object once). */
    static synchronized Object copy(Object src, Map<Object, Object> done) {
        if (src instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object e : (RealmList<?>) src) list.add(copy(e, done));
            return list;
        }
        if (!(src instanceof RealmModel)) return src;
        Object target = done.get(src);
        if (target != null) return target;
        target = create(src.getClass());
        done.put(src, target);
        for (Field f : fields(src.getClass())) write(f, target, copy(read(f, src), done));
        return target;
    }

    static synchronized void delete(Object o) {
        checkWrite();
        List<Object> rows = ROWS.get(o.getClass());
        int index = -1;
        for (int i = 0; rows != null && i < rows.size(); i++) if (rows.get(i) == o) index = i;
        if (index < 0) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        int at = index;
        rows.remove(at);
        MANAGED.remove(o);
        onUndo(() -> { rows.add(at, o); MANAGED.add(o); });
    }
}
