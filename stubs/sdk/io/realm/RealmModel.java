// Stands in for Realm's RealmModel: marks the classes the store keeps.
package io.realm;

public interface RealmModel {
}
