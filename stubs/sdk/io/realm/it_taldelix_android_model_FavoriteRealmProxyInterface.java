// Stands in for the accessor interface Realm's annotation processor generates for model Favorite.
package io.realm;

public interface it_taldelix_android_model_FavoriteRealmProxyInterface {
    String realmGet$uniqueId();
    void realmSet$uniqueId(String uniqueId);
    String realmGet$newspaper();
    void realmSet$newspaper(String newspaper);
    String realmGet$edition();
    void realmSet$edition(String edition);
    String realmGet$issue();
    void realmSet$issue(String issue);
    String realmGet$titolo();
    void realmSet$titolo(String titolo);
    String realmGet$dateDescription();
    void realmSet$dateDescription(String dateDescription);
    String realmGet$testo();
    void realmSet$testo(String testo);
    String realmGet$canale();
    void realmSet$canale(String canale);
    String realmGet$uuid();
    void realmSet$uuid(String uuid);
    String realmGet$occhiello();
    void realmSet$occhiello(String occhiello);
    String realmGet$autore();
    void realmSet$autore(String autore);
    String realmGet$sommario();
    void realmSet$sommario(String sommario);
    String realmGet$type();
    void realmSet$type(String type);
    long realmGet$timestamp();
    void realmSet$timestamp(long timestamp);
    String realmGet$responseJsonString();
    void realmSet$responseJsonString(String responseJsonString);
}
