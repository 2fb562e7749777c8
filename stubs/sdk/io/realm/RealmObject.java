// Stands in for Realm's RealmObject, the base of the stored model classes.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public RealmObject() {
    }

    /** Removes this stored object from the store (inside a write transaction). */
    public final void deleteFromRealm() {
        ObjectStore.delete(this);
    }
}
