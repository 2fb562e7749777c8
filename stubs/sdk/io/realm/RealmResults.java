// Stands in for Realm's RealmResults: the stored objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }

    /** Removes every object in these results from the store; the results are empty afterwards. */
    public boolean deleteAllFromRealm() {
        ObjectStore.checkWrite();
        if (isEmpty()) return false;
        for (E o : this) ObjectStore.delete(o);
        clear();
        return true;
    }
}
