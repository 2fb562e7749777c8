// Stands in for Realm (io.realm.Realm), whose native library loads only on Android devices: a handle on the
// in-memory object store kept for the process (ObjectStore).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;

    private boolean inTransaction;

    Realm() {}

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        ObjectStore.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        end(true);
    }

    private void end(boolean commit) {
        if (!inTransaction) throw new IllegalStateException("Not in a write transaction.");
        inTransaction = false;
        ObjectStore.end(commit);
    }

    /** Runs the transaction and commits it; if it throws, its changes are undone and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (inTransaction) end(false);
            throw e;
        }
        if (inTransaction) end(true);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction at once on its own Realm, then posts the callback to this thread's Looper (the main
     * Looper on a thread without one), so callers get it later, as with Realm.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Throwable failure = null;
        try (Realm realm = new Realm()) {
            realm.executeTransaction(transaction);
        } catch (Throwable e) {
            failure = e;
        }
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        if (failure == null) {
            if (onSuccess != null) handler.post(onSuccess::onSuccess);
        } else if (onError != null) {
            Throwable error = failure;
            handler.post(() -> onError.onError(error));
        } else {
            Log.e("Realm", "Async transaction failed", failure);
        }
    }

    private void checkWrite() {
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /** Stores copies of new objects; an object whose primary key is already stored is refused. */
    public void insert(Collection<? extends RealmModel> objects) {
        checkWrite();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel o : objects) ObjectStore.save(o, false, done);
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        ObjectStore.save(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel o : objects) ObjectStore.save(o, true, done);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) ObjectStore.copy(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E o : realmObjects) copies.add((E) ObjectStore.copy(o, done));
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        for (Object o : ObjectStore.rows(clazz)) ObjectStore.delete(o);
    }

    /** A transaction left open is cancelled, as Realm does on close. */
    @Override
    public void close() {
        if (inTransaction) end(false);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
