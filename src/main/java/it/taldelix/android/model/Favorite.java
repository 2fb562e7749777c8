/*
 * Holds one saved article as a Realm-persisted object whose fields can also be bound by Gson
 * through the SerializedName keys. The JSON constructor fills every field by running a static or
 * private reader per key, each of which falls back to an empty string when the key is absent or
 * unreadable. It also keeps the full source object as text. toString writes the fields back out
 * under the same keys the readers look for, so its output can be passed to the JSON constructor
 * again. The public getters and setters route through the realmGet$ and realmSet$ pair for each
 * field rather than touching the fields directly.
 */
package it.taldelix.android.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_taldelix_android_model_FavoriteRealmProxyInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Realm proxy interface for this class, which declares the realmGet$ and realmSet$
 * accessors defined at the end of the class.
 */
public class Favorite extends RealmObject implements Serializable,
        it_taldelix_android_model_FavoriteRealmProxyInterface {

    /**
     * Primary key of the Realm table, so two favorites with the same uniqueId are stored as one
     * row. The JSON constructor sets it to an empty string when the source has no readable
     * "uniqueId".
     */
    @PrimaryKey
    private String uniqueId;
    @SerializedName("newspaper")
    private String newspaper;
    @SerializedName("edition")
    private String edition;
    @SerializedName("issue")
    private String issue;
    @SerializedName("titolo")
    private String titolo;
    @SerializedName("dateDescription")
    private String dateDescription;
    @SerializedName("testo")
    private String testo;
    @SerializedName("canale")
    private String canale;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("occhiello")
    private String occhiello;
    @SerializedName("autore")
    private String autore;
    @SerializedName("sommario")
    private String sommario;
    /**
     * type, timestamp and responseJsonString have no SerializedName, so Gson matches them by their
     * field names.
     */
    private String type;
    /**
     * Milliseconds value taken from the "timestamp" key, or the construction time when the key is
     * absent or unreadable.
     */
    private long timestamp;
    /**
     * Full text of the JSON the favorite was built from, including keys that have no field of
     * their own.
     */
    private String responseJsonString;

    /**
     * No-argument constructor, needed by Realm and Gson to create instances. When the instance is
     * a RealmObjectProxy, its object context is injected first.
     */
    public Favorite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The proxy context is injected before any setter runs, because every setter goes through a
     * realmSet$ method that a proxy may override.
     */
    public Favorite(JSONObject article) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each reader catches its own JSONException, so a bad or missing key yields a default
        // value and never stops construction.
        setUniqueId(getArticleUniqueId(article));

        setNewspaper(getArticleNewspaper(article));
        setEdition(getArticleEdition(article));
        setIssue(getArticleIssue(article));

        setTitolo(getArticleTitle(article));
        setDateDescription(getDateDescription(article));
        setTesto(getArticleText(article));
        setCanale(getArticleChanel(article));
        setUuid(getArticleUuid(article));
        setOcchiello(getArticleSubhead(article));
        setAutore(getArticleAuthor(article));
        setSommario(getArticleSummary(article));
        setType(getArticleType(article));
        setTimestamp(getArticleTimestamp(article));
        // Keeps the untouched source, so keys such as "firma", "artid" or "tipo" that were only
        // used as fallbacks are still available.
        setResponseJsonString(article.toString());
    }

    /**
     * Writes each field under the key its reader in the JSON constructor expects, so the output
     * can rebuild an equal Favorite. On that round trip responseJsonString becomes this whole
     * output, not the earlier stored text.
     */
    @Override
    public String toString() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("uniqueId", getUniqueId());
            jsonObject.put("newspaper", getNewspaper());
            jsonObject.put("edition", getEdition());
            jsonObject.put("issue", getIssue());
            jsonObject.put("titolo", getTitolo());
            jsonObject.put("dateDescription", getDateDescription());
            jsonObject.put("testo", getTesto());
            jsonObject.put("canale", getCanale());
            jsonObject.put("uuid", getUuid());
            jsonObject.put("occhiello", getOcchiello());
            jsonObject.put("autore", getAutore());
            jsonObject.put("sommario", getSommario());
            jsonObject.put("type", getType());
            jsonObject.put("timestamp", getTimestamp());
            jsonObject.put("responseJsonString", getResponseJsonString());
        } catch (JSONException e) {
            // A failed put is only printed, and the object built so far is still returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Starts from the current time, so a favorite without a "timestamp" key gets the moment it was
     * built. For example, {"timestamp":1500} gives 1500.
     */
    private static long getArticleTimestamp(JSONObject article) {
        long ts = System.currentTimeMillis();
        try {
            if (article.has("timestamp")) {
                ts = article.getLong("timestamp");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Unlike most readers, there is no has() check here: a missing "uniqueId" throws inside
     * getString, the exception is caught and printed, and the method returns an empty string.
     */
    private String getArticleUniqueId(JSONObject article) {
        try {
            return article.getString("uniqueId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getArticleSummary(JSONObject article) {
        String temp = "";
        try {
            if (article.has("sommario")) {
                temp = article.getString("sommario");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Reads "autore" first and uses "firma" only when "autore" is absent or empty. For example,
     * {"autore":"","firma":"X"} gives "X".
     */
    private static String getArticleAuthor(JSONObject article) {
        String temp = "";
        try {
            if (article.has("autore")) {
                temp = article.getString("autore");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The length test covers both a missing "autore" and one that is present but empty.
        if (temp.length() == 0) {
            try {
                if (article.has("firma")) {
                    temp = article.getString("firma");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    private static String getArticleSubhead(JSONObject article) {
        String temp = "";
        try {
            if (article.has("occhiello")) {
                temp = article.getString("occhiello");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Reads "uuid" first and uses "artid" only when "uuid" gives an empty result. For example,
     * {"artid":"42"} gives "42".
     */
    private static String getArticleUuid(JSONObject article) {
        String val = "";
        try {
            if (article.has("uuid")) {
                val = article.getString("uuid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (val.length() == 0) {
            try {
                if (article.has("artid")) {
                    val = article.getString("artid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return val;
    }

    private static String getArticleChanel(JSONObject article) {
        String temp = "";
        try {
            if (article.has("canale")) {
                temp = article.getString("canale");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Reads "type" first and uses "tipo" only when "type" is absent or empty, so output from
     * toString, which writes "type", is read back directly.
     */
    private static String getArticleType(JSONObject article) {
        String type = "";
        try {
            if (article.has("type")) {
                type = article.getString("type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (type.length() == 0) {
            try {
                if (article.has("tipo")) {
                    type = article.getString("tipo");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    private static String getDateDescription(JSONObject article) {
        String description = "";
        try {
            if (article.has("dateDescription")) {
                description = article.getString("dateDescription");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return description;
    }

    private static String getArticleText(JSONObject article) {
        String text = "";
        try {
            if (article.has("testo")) {
                text = article.getString("testo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * Like getArticleUniqueId, this has no has() check, so a missing "titolo" is reported through
     * a caught exception and the method returns an empty string.
     */
    private String getArticleTitle(JSONObject article) {
        String title = "";
        try {
            title = article.getString("titolo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title;
    }

    /**
     * getArticleNewspaper, getArticleEdition and getArticleIssue all return an empty string when
     * their key is absent.
     */
    private static String getArticleNewspaper(JSONObject jsonObject) {
        String val = "";
        try {
            if (jsonObject.has("newspaper")) {
                val = jsonObject.getString("newspaper");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return val;
    }

    private static String getArticleEdition(JSONObject jsonObject) {
        String val = "";
        try {
            if (jsonObject.has("edition")) {
                val = jsonObject.getString("edition");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return val;
    }

    private static String getArticleIssue(JSONObject jsonObject) {
        String val = "";
        try {
            if (jsonObject.has("issue")) {
                val = jsonObject.getString("issue");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * Each public accessor delegates to its realmGet$ or realmSet$ counterpart, so a proxy that
     * overrides those reads and writes the stored row instead of the plain field.
     */
    public String getUniqueId() {
        return realmGet$uniqueId();
    }

    public void setUniqueId(String uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getCanale() {
        return realmGet$canale();
    }

    public void setCanale(String canale) {
        realmSet$canale(canale);
    }

    public String getTitolo() {
        return realmGet$titolo();
    }

    public void setTitolo(String titolo) {
        realmSet$titolo(titolo);
    }

    public String getDateDescription() {
        return realmGet$dateDescription();
    }

    public void setDateDescription(String dateDescription) {
        realmSet$dateDescription(dateDescription);
    }

    public String getOcchiello() {
        return realmGet$occhiello();
    }

    public void setOcchiello(String occhiello) {
        realmSet$occhiello(occhiello);
    }

    public String getAutore() {
        return realmGet$autore();
    }

    public void setAutore(String autore) {
        realmSet$autore(autore);
    }

    public String getSommario() {
        return realmGet$sommario();
    }

    public void setSommario(String sommario) {
        realmSet$sommario(sommario);
    }

    public String getTesto() {
        return realmGet$testo();
    }

    public void setTesto(String testo) {
        realmSet$testo(testo);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public String getNewspaper() {
        return realmGet$newspaper();
    }

    public void setNewspaper(String newspaper) {
        realmSet$newspaper(newspaper);
    }

    public String getEdition() {
        return realmGet$edition();
    }

    public void setEdition(String edition) {
        realmSet$edition(edition);
    }

    public String getIssue() {
        return realmGet$issue();
    }

    public void setIssue(String issue) {
        realmSet$issue(issue);
    }

    public String getResponseJsonString() {
        return realmGet$responseJsonString();
    }

    public void setResponseJsonString(String responseJsonString) {
        realmSet$responseJsonString(responseJsonString);
    }

    /**
     * Plain field access: for an unmanaged instance, these methods are where values are actually
     * kept.
     */
    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public void realmSet$uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String realmGet$newspaper() {
        return newspaper;
    }

    @Override
    public void realmSet$newspaper(String newspaper) {
        this.newspaper = newspaper;
    }

    @Override
    public String realmGet$edition() {
        return edition;
    }

    @Override
    public void realmSet$edition(String edition) {
        this.edition = edition;
    }

    @Override
    public String realmGet$issue() {
        return issue;
    }

    @Override
    public void realmSet$issue(String issue) {
        this.issue = issue;
    }

    @Override
    public String realmGet$titolo() {
        return titolo;
    }

    @Override
    public void realmSet$titolo(String titolo) {
        this.titolo = titolo;
    }

    @Override
    public String realmGet$dateDescription() {
        return dateDescription;
    }

    @Override
    public void realmSet$dateDescription(String dateDescription) {
        this.dateDescription = dateDescription;
    }

    @Override
    public String realmGet$testo() {
        return testo;
    }

    @Override
    public void realmSet$testo(String testo) {
        this.testo = testo;
    }

    @Override
    public String realmGet$canale() {
        return canale;
    }

    @Override
    public void realmSet$canale(String canale) {
        this.canale = canale;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$occhiello() {
        return occhiello;
    }

    @Override
    public void realmSet$occhiello(String occhiello) {
        this.occhiello = occhiello;
    }

    @Override
    public String realmGet$autore() {
        return autore;
    }

    @Override
    public void realmSet$autore(String autore) {
        this.autore = autore;
    }

    @Override
    public String realmGet$sommario() {
        return sommario;
    }

    @Override
    public void realmSet$sommario(String sommario) {
        this.sommario = sommario;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String realmGet$responseJsonString() {
        return responseJsonString;
    }

    @Override
    public void realmSet$responseJsonString(String responseJsonString) {
        this.responseJsonString = responseJsonString;
    }
}
