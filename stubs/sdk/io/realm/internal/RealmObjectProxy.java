// Stands in for Realm's RealmObjectProxy, the interface of generated proxies; the in-memory store makes none.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
