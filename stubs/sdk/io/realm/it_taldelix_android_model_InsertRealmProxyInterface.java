// Stands in for the accessor interface Realm's annotation processor generates for model Insert.
package io.realm;

import it.taldelix.android.model.Issue;

public interface it_taldelix_android_model_InsertRealmProxyInterface {
    String realmGet$uniqueId();
    void realmSet$uniqueId(String uniqueId);
    int realmGet$numPagesPreview();
    void realmSet$numPagesPreview(int numPagesPreview);
    boolean realmGet$downloaded();
    void realmSet$downloaded(boolean downloaded);
    String realmGet$cover();
    void realmSet$cover(String cover);
    String realmGet$insertDescription();
    void realmSet$insertDescription(String insertDescription);
    String realmGet$edition();
    void realmSet$edition(String edition);
    int realmGet$premium();
    void realmSet$premium(int premium);
    boolean realmGet$mainInsert();
    void realmSet$mainInsert(boolean mainInsert);
    Issue realmGet$issueObj();
    void realmSet$issueObj(Issue issueObj);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
}
