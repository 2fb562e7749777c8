/*
 * Runs HTTP calls described by JSON descriptors one at a time through OkHttp, caches the results
 * in a Realm database, and answers from that local data when a call fails. doRequest queues a
 * descriptor and passes it with its GenericCallback. executeNextRequest builds and sends the call
 * for the head of the queue. The OkHttp callback then either applies favorite changes locally, or
 * reads the body, stores it by "type" through saveObject, and hands it to the callback. Each
 * branch ends with finishRequest, which drops the head and starts the next call. The queue, the
 * last Activity and the preferences manager are static and shared, so getInstance must run before
 * doRequest.
 */
package it.taldelix.android.services.GenericApiCallServices;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import it.taldelix.android.activities.R;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.common.SharedPrefManager;
import it.taldelix.android.model.Article;
import it.taldelix.android.model.CustomRealmObj;
import it.taldelix.android.model.Favorite;
import it.taldelix.android.model.User;
import it.taldelix.android.realm.RealmHelper;
import it.taldelix.android.views.Dialogs;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GenericRequest {

    /**
     * Overwritten on every getInstance call, so the dialogs shown from completion handlers use
     * whichever Activity was passed in most recently.
     */
    private static Activity mContext;
    private static SharedPrefManager sharedPrefManager;

    private static GenericRequest instance;
    /**
     * Pending descriptors in run order. The head is the call in flight and stays in the list until
     * finishRequest removes it. Each entry is a raw map with keys "jsonParams" and "callback".
     */
    private static LinkedList<HashMap> requests;
    /**
     * Media type for POST bodies built from the descriptor's "post" object.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * Creates the singleton, the queue and the preferences manager only on the first call. Later
     * calls just replace the stored Activity.
     */
    public static GenericRequest getInstance(Activity context) {
        mContext = context;

        if (instance == null) {
            instance = new GenericRequest();
            requests = new LinkedList<>();
            sharedPrefManager = SharedPrefManager.getInstance(context);
        }
        return instance;
    }

    /**
     * Starts a call only when the queue was empty before adding, because otherwise a call is
     * already in flight and its finishRequest will pick up the next entry. Example: the first call
     * on an empty queue adds and executes at once; a second call while that one runs is only
     * queued.
     */
    public synchronized void doRequest(final JSONObject jsonParams, GenericCallback callback) {
        if (requests.size() == 0) {
            addRequest(jsonParams, callback);
            executeNextRequest();
        } else {
            addRequest(jsonParams, callback);
        }
    }

    /**
     * Reached from OkHttp worker threads and Realm completion handlers, hence synchronized. It
     * removes the finished entry before executeNextRequest so that the next head is a new request.
     */
    private synchronized void finishRequest(HashMap request) {
        requests.remove(request);
        executeNextRequest();
    }

    /**
     * Receives the response or local JSON text together with the name from the descriptor's
     * "callback" key, so one callback can serve several logical calls.
     */
    public interface GenericCallback {
        void onResponseReceived(final String response, String functionName);
    }

    /**
     * "type" and "priority" are optional: a missing type leaves "" and a missing priority leaves
     * 0. Type "article" in any case, or priority 1, puts the entry at the front of the queue;
     * anything else goes to the back. Example: {"type":"ARTICLE"} goes first, {"priority":2} goes
     * last.
     */
    private void addRequest(JSONObject jsonParams, GenericCallback callback) {
        String type = "";
        int priority = 0;

        try {
            type = jsonParams.getString("type");
        } catch (JSONException e) {

        }

        try {
            priority = jsonParams.getInt("priority");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap request = new HashMap();
        request.put("jsonParams", jsonParams);
        request.put("callback", callback);

        if (type.equalsIgnoreCase("article") || priority == 1) {
            requests.addFirst(request);
        } else {
            requests.add(request);
        }
    }

    /**
     * Reads the head without removing it, so the queue stays non-empty while the call runs and
     * doRequest only appends in the meantime.
     */
    private synchronized void executeNextRequest() {
        if (requests.size() > 0) {
            final HashMap<Object, Object> request = requests.getFirst();
            JSONObject jsonParams;
            final String functionName;
            GenericCallback genericCallback;
            final String type;

            try {
                jsonParams = (JSONObject) request.get("jsonParams");
                genericCallback = (GenericCallback) request.get("callback");
                // "url", "method", "post" and "callback" are required, "post" even for a GET. A
                // missing one throws JSONException, and the catch below drops this entry and moves
                // on.
                final String reqURL = jsonParams.getString("url");
                String reqMethod = jsonParams.getString("method");
                final JSONObject postBody = jsonParams.getJSONObject("post");
                functionName = jsonParams.getString("callback");
                type = jsonParams.has("type") ? jsonParams.getString("type") : "";

                // Final copies so the anonymous OkHttp callback can capture them.
                final JSONObject finalJsonParams = jsonParams;
                final GenericCallback finalGenericCallback = genericCallback;

                /*START BUILDING THE REQUEST*/
                Request.Builder builder = new Request.Builder();

                // Caller headers are set first. header() replaces existing values, so the fixed
                // Accept, Content-Type and appKey headers set next override caller headers of the
                // same name.
                if (jsonParams.has("headers")) {
                    final JSONObject headersObj = jsonParams.getJSONObject("headers");
                    Iterator<String> keys = headersObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        try {
                            builder.header(key, headersObj.getString(key));
                        } catch (JSONException e) {
                        }
                    }
                }

                builder.header("Accept", "application/json, text/json, text/javascript, */*");
                builder.header("Content-Type", "application/json; charset=utf-8");
                builder.header("appKey", "DroidQuot");

                // The identity header is added only when the user has one; anonymous calls go
                // without it.
                if (User.getInstance().getUserIdentity() != null) {
                    builder.header("userIdentity", User.getInstance().getUserIdentity());
                }

                builder.url(reqURL);

                // Only "post" in any case attaches a body. Any other method value leaves the
                // builder at its default GET.
                if (reqMethod.equalsIgnoreCase("post")) {
                    builder.post(RequestBody.create(JSON, postBody.toString()));
                }

                final Request req = builder.build();
                /*END BUILDING THE REQUEST*/


                /*STARTING THE REQUEST*/

                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // A new client is built for every request with a 50-second connect timeout; the
                // other timeouts stay at OkHttp defaults.
                clientBuilder.connectTimeout(50, TimeUnit.SECONDS);
                OkHttpClient client = clientBuilder.build();

                // The call runs asynchronously, so the handlers below run on an OkHttp worker
                // thread and finish the queue entry from there.
                client.newCall(req).enqueue(new Callback() {
                    // A transport failure, with no response at all, goes to onFailureRequest. That
                    // method serves local data and calls finishRequest itself.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        /*IN CASE THE RESPONSE HAS NOT BEEN RECEIVED, TRY TO GET DATA LOCALLY IF NEEDED*/
                        onFailureRequest(request);
                    }

                    // A non-2xx status is handled like a transport failure. The return keeps this
                    // path from also reaching the finishRequest at the end.
                    @Override
                    public void onResponse(Call call, Response response) {
                        /*IF RESPONSE RECEIVED AND NOT SUCCESSFUL THEN TRY TO GET DATA LOCALLY IF NEEDED AND RETURN*/
                        if (!response.isSuccessful()) {
                            response.close();
                            onFailureRequest(request);
                            return;
                        }

                        /*CHECK IF THE REQUEST TYPE IS SAVEFAVORITE TO AVOID BODY READING*/
                        if (type.equalsIgnoreCase("savefavorite")) {
                            // The favorite is stored from the descriptor's "saveLocalData", not
                            // from the body, with a uniqueId computed from it. The callback and
                            // dialog run in the Realm completion, which can come after
                            // finishRequest below has already started the next call. The
                            // completion's error is not checked, so the "saved" dialog shows
                            // either way.
                            try {
                                JSONObject localObj = finalJsonParams.getJSONObject("saveLocalData");
                                String uniqueId = RealmHelper.getUniqueIdString(localObj, finalJsonParams);
                                localObj.put("uniqueId", uniqueId);
                                Favorite fav = new Favorite(localObj);
                                RealmHelper.insertFavorite(fav, (error) -> {
                                    String favoritesJson = RealmHelper.getFavorites();
                                    if (functionName != null && functionName.length() > 0) {
                                        finalGenericCallback.onResponseReceived(favoritesJson, functionName);
                                    }
                                    Dialogs.showGenericErrorDialog(mContext, R.string.favorites_alert_saved_title, R.string.favorites_alert_saved_msg);
                                });
                            } catch (JSONException e) {
                                // Without "saveLocalData" nothing is stored, and the callback gets
                                // the favorites already in the local database.
                                e.printStackTrace();
                                if (functionName != null && functionName.length() > 0) {
                                    finalGenericCallback.onResponseReceived(RealmHelper.getFavorites(), functionName);
                                }
                            }
                            //CHECK IF THE REQUEST TYPE IS DELETEFAVORITE TO AVOID BODY READING
                        } else if (type.equalsIgnoreCase("deletefavorite")) {
                            // Deletion uses the "uniqueId" given in the descriptor itself. The
                            // list and dialog are produced in the transaction completion, like the
                            // save branch.
                            try {
                                String uniqueId = finalJsonParams.getString("uniqueId");
                                RealmHelper.deleteFavorite(uniqueId, new RealmHelper.RealmTransactionCompletion() {
                                    @Override
                                    public void complete(Error error) {
                                        String favoritesJson = RealmHelper.getFavorites();

                                        if (functionName != null && functionName.length() > 0) {
                                            finalGenericCallback.onResponseReceived(favoritesJson, functionName);
                                        }
                                        Dialogs.showGenericErrorDialog(mContext, R.string.favorites_alert_deleted_title, R.string.favorites_alert_deleted_msg);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (functionName != null && functionName.length() > 0) {
                                    finalGenericCallback.onResponseReceived(RealmHelper.getFavorites(), functionName);
                                }
                            }
                            /*IN ALL OTHER CASES I NEED TO READ THE BODY TO SAVE THE OBJECT OR SEND DATA BACK TO THE USER*/
                        } else {
                            // If reading the body throws, respString stays "", which skips both
                            // caching and the callback below.
                            String respString = "";

                            try {
                                respString = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // An empty body produces no callback, but the request is still
                            // finished after this block.
                            if (respString != null && respString.length() > 0) {

                                // Favorites replies are unwrapped to the "Result"."res" object.
                                // saveObject syncs the local database from it and calls back with
                                // the stored list. Example: {"Result":{"res":{"documents":[...]}}}
                                // yields the res object text. If any level is missing, the
                                // callback gets the current local favorites instead.
                                if (type.equalsIgnoreCase("favorites")) {
                                    String favs = null;
                                    try {
                                        JSONObject resObj = new JSONObject(respString);
                                        JSONObject ResultObj = resObj.getJSONObject("Result");
                                        JSONObject resJOBJ = ResultObj.getJSONObject("res");
                                        favs = resJOBJ.toString();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (favs != null) {
                                        saveObject(favs, finalJsonParams, finalGenericCallback);
                                    } else {
                                        String favoritesJson = RealmHelper.getFavorites();
                                        if (functionName != null && functionName.length() > 0) {
                                            finalGenericCallback.onResponseReceived(favoritesJson, functionName);
                                        }
                                    }
                                } else {
                                    // Caching may be skipped by the offline setting or a missing
                                    // uniqueId, but the raw body is handed to the callback either
                                    // way.
                                    saveObject(respString, finalJsonParams);

                                    if (functionName != null && functionName.length() > 0) {
                                        finalGenericCallback.onResponseReceived(respString, functionName);
                                    }
                                }
                            }
                        }

                        // Reached for every successful status, whichever branch ran, so each such
                        // call releases its response and advances the queue once.
                        response.close();
                        finishRequest(request);
                    }
                });
            } catch (JSONException e) {
                // Removing the entry before recursing makes the next call see the following
                // descriptor instead of retrying this malformed one.
                e.printStackTrace();
                requests.remove(request);
                executeNextRequest();
            }
        }
    }

    /**
     * Fallback for failed calls. savefavorite and deletefavorite still apply the change to the
     * local database and finish in the Realm completion. "favorites" returns all stored favorites.
     * Any other type looks up a cached reply by uniqueId, which gives "" when nothing is stored.
     */
    private void onFailureRequest(final HashMap<Object, Object> request) {
        try {
            JSONObject jsonParams = (JSONObject) request.get("jsonParams");
            final GenericCallback genericCallback = (GenericCallback) request.get("callback");
            final String functionName = jsonParams.getString("callback");
            String type = jsonParams.has("type") ? jsonParams.getString("type") : "";
            String favoritesJson = null;

            if (type.equalsIgnoreCase("savefavorite")) {
                //TRY TO SAVE THE FAVORITE ON THE LOCAL REALM DB
                try {
                    JSONObject localObj = jsonParams.getJSONObject("saveLocalData");
                    String uniqueId = RealmHelper.getUniqueIdString(localObj, jsonParams);
                    localObj.put("uniqueId", uniqueId);
                    Favorite fav = new Favorite(localObj);
                    RealmHelper.insertFavorite(fav, new RealmHelper.RealmTransactionCompletion() {
                        @Override
                        public void complete(Error error) {
                            Dialogs.showGenericErrorDialog(mContext, R.string.favorites_alert_saved_title, R.string.favorites_alert_saved_msg);
                            String favoritesJson = RealmHelper.getFavorites();

                            if (functionName != null && functionName.length() > 0) {
                                genericCallback.onResponseReceived(favoritesJson, functionName);
                            }

                            finishRequest(request);
                        }
                    });
                    // Returns early because the completion handler calls finishRequest. Falling
                    // through would finish this entry a second time.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();

                    // Without "saveLocalData" nothing is saved, and the shared tail below reports
                    // the current favorites.
                    favoritesJson = RealmHelper.getFavorites();
                }
            } else if (type.equalsIgnoreCase("deletefavorite")) {
                try {
                    String uniqueId = jsonParams.getString("uniqueId");
                    RealmHelper.deleteFavorite(uniqueId, new RealmHelper.RealmTransactionCompletion() {
                        @Override
                        public void complete(Error error) {
                            Dialogs.showGenericErrorDialog(mContext, R.string.favorites_alert_deleted_title, R.string.favorites_alert_deleted_msg);
                            String favoritesJson = RealmHelper.getFavorites();

                            if (functionName != null && functionName.length() > 0) {
                                genericCallback.onResponseReceived(favoritesJson, functionName);
                            }

                            finishRequest(request);
                        }
                    });
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A missing "uniqueId" skips the delete, and the shared tail below reports the
                    // unchanged favorites.
                    favoritesJson = RealmHelper.getFavorites();
                }
            } else {
                //TRY TO GET THE STORED DATA
                favoritesJson = (type.equalsIgnoreCase("favorites")) ? RealmHelper.getFavorites() : getObjectForUniqueId(jsonParams);
            }

            // The callback fires only for a non-empty name, but the entry is finished in both
            // cases.
            if (functionName != null && functionName.length() > 0) {
                genericCallback.onResponseReceived(favoritesJson, functionName);
            }

            finishRequest(request);
        } catch (JSONException e) {
            // Reached when the descriptor lacks "callback". No callback is made, but the queue
            // still advances.
            e.printStackTrace();

            finishRequest(request);
        }
    }

    private void saveObject(String objJsonString, JSONObject jsonParams) {
        saveObject(objJsonString, jsonParams, null);
    }

    /**
     * "type" is required here; without it the JSONException is logged and nothing is stored. The
     * checks run in order: non-empty text, then the offline-content setting, then the favorites
     * sync, then the presence of "uniqueId", then dispatch by type.
     */
    private void saveObject(String objJsonString, JSONObject jsonParams, GenericRequest.GenericCallback callback) {
        try {
            String type = jsonParams.getString("type").toLowerCase();

            if (objJsonString == null || objJsonString.isEmpty()) {
                return;
            }

            // Favorites are synced even when offline content is disabled; every other type is
            // cached only when it is enabled.
            if ((!sharedPrefManager.isOfflineContentEnabled()) && !type.equals("favorites")) {
                return;
            }

            if (type.equalsIgnoreCase("favorites")) {
                // getDocuments returns null when the reply has no "documents" array, and that null
                // is passed on unchanged. The callback receives the database contents after the
                // sync, not the raw reply.
                RealmHelper.syncFavoritesDatabase(getDocuments(objJsonString), jsonParams);
                if (callback != null) {
                    String favoritesJson = RealmHelper.getFavorites();
                    callback.onResponseReceived(favoritesJson, jsonParams.getString("callback"));
                }
                return;
            }

            // Every non-favorites type is keyed by the descriptor's "uniqueId". Without it nothing
            // is cached.
            if (!jsonParams.has("uniqueId") || jsonParams.get("uniqueId") == null) {
                return;
            }

            if (type.equalsIgnoreCase("article")) {
                saveArticleObject(objJsonString, jsonParams);
            } else if (type.equalsIgnoreCase("savefavorite")) {
                saveFavoriteObject(objJsonString, jsonParams);
            } else if (type.equalsIgnoreCase("sectiondwplist")) {
                // Each document is mapped to an Article with Gson, keeps its own JSON text, and
                // gets a uniqueId derived from that document. A document that throws
                // UnsupportedOperationException is logged and skipped, and the rest are inserted
                // together. A reply without "documents" stores nothing.
                JSONArray jsonArr = getDocuments(objJsonString);
                if (jsonArr != null) {
                    ArrayList<Article> articles = new ArrayList<>();
                    for (int n = 0; n < jsonArr.length(); n++) {
                        JSONObject jsonArticle = jsonArr.getJSONObject(n);
                        try {
                            String jsonStr = jsonArticle.toString();
                            Gson gson = new Gson();
                            Type articleType = new TypeToken<Article>() {
                            }.getType();
                            Article article = gson.fromJson(jsonStr, articleType);
                            article.setResponseJsonString(jsonStr);
                            String uniqueId = RealmHelper.getUniqueIdString(jsonArticle, jsonParams);
                            article.setUniqueId(uniqueId);
                            if (article != null) {
                                articles.add(article);
                            }
                        } catch (UnsupportedOperationException e) {
                            S24Log.w("JSBridge", "jsonArticle: " + jsonArticle.toString());
                        }
                    }
                    RealmHelper.insertAllArticles(articles);
                }
            } else {
                // Every other type is stored as a generic object keyed by uniqueId.
                saveCustomObject(objJsonString, jsonParams);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Accepts either an object or an array at top level and, for an array, reads only its first
     * element. Returns that element's "documents" array, or null. Example: [{"documents":[a,b]}]
     * gives [a,b]; {"x":1} gives null. An empty array throws at index 0 and also ends in null.
     */
    private JSONArray getDocuments(String documentsJson) {
        try {
            JSONObject jsonObject;
            Object json = new JSONTokener(documentsJson).nextValue();

            if (json instanceof JSONArray) {
                jsonObject = new JSONArray(documentsJson).getJSONObject(0);
            } else {
                jsonObject = new JSONObject(documentsJson);
            }

            if (jsonObject.has("documents")) {
                return jsonObject.getJSONArray("documents");
            }

            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The body must be a JSON object to derive the id. A parse failure leaves uniqueId null and
     * stores nothing. The whole reply text is kept as the article payload.
     */
    private void saveArticleObject(String objJsonString, JSONObject jsonParams) {
        String uniqueId = null;

        try {
            JSONObject json = new JSONObject(objJsonString);
            uniqueId = RealmHelper.getUniqueIdString(json, jsonParams);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        if (uniqueId == null) {
            return;
        }

        Article article = new Article();
        article.setResponseJsonString(objJsonString);
        article.setUniqueId(uniqueId);

        RealmHelper.insertArticle(article);
    }

    /**
     * Same id derivation as articles. The insert is asynchronous, and a failed transaction is only
     * logged.
     */
    private void saveFavoriteObject(String objJsonString, JSONObject jsonParams) {
        String uniqueId = null;

        try {
            JSONObject json = new JSONObject(objJsonString);
            uniqueId = RealmHelper.getUniqueIdString(json, jsonParams);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        if (uniqueId == null) {
            return;
        }

        Favorite fav = new Favorite();
        fav.setResponseJsonString(objJsonString);
        fav.setUniqueId(uniqueId);
        RealmHelper.insertFavorite(fav, new RealmHelper.RealmTransactionCompletion() {
            @Override
            public void complete(Error error) {
                if (error != null) {
                    Log.e("GenericRequest", error.getMessage());
                }
            }
        });
    }

    /**
     * For an array response, the id comes from the first element, but the whole original string is
     * stored. For any other top-level value, idSource stays null and is passed as such.
     */
    private void saveCustomObject(String objJsonString, JSONObject jsonParams) {
        // The catch covers any exception, so a parse failure, an empty array or a failure inside
        // getUniqueIdString leaves uniqueId null and nothing is stored.
        String uniqueId = null;

        try {
            Object json = new JSONTokener(objJsonString).nextValue();
            JSONObject idSource = null;

            if (json instanceof JSONObject) {
                idSource = new JSONObject(objJsonString);
            } else if (json instanceof JSONArray) {
                JSONArray jsonArr = new JSONArray(objJsonString);
                idSource = jsonArr.getJSONObject(0);
            }

            uniqueId = RealmHelper.getUniqueIdString(idSource, jsonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uniqueId == null) {
            return;
        }

        CustomRealmObj realmObj = new CustomRealmObj();
        realmObj.setResponseJsonString(objJsonString);
        realmObj.setUniqueId(uniqueId);

        RealmHelper.insertCustomObj(realmObj);
    }

    /**
     * Used by the failure path. The Realm is opened with try-with-resources, so it is closed on
     * every return. The payload string is read while it is still open. Type "favorite" is singular
     * here, and "sectiondwplist" has no cached single reply. A missing "type" or "uniqueId", or no
     * stored match, yields "".
     */
    private String getObjectForUniqueId(JSONObject jsonParams) {
        try {
            try (Realm realm = RealmHelper.getRealmInstance()) {
                String type = jsonParams.getString("type");
                String uniqueId = jsonParams.getString("uniqueId");

                if (type.equalsIgnoreCase("article")) {
                    Article article = realm.where(Article.class).equalTo("uniqueId", uniqueId).findFirst();
                    if (article != null) {
                        return article.getResponseJsonString();
                    }
                } else if (type.equalsIgnoreCase("favorite")) {
                    Favorite favorite = realm.where(Favorite.class).equalTo("uniqueId", uniqueId).findFirst();
                    if (favorite != null) {
                        return favorite.getResponseJsonString();
                    }
                } else if (type.equalsIgnoreCase("sectiondwplist")) {
                    // nothing to return for section lists
                } else {
                    CustomRealmObj customObj = realm.where(CustomRealmObj.class).equalTo("uniqueId", uniqueId).findFirst();
                    if (customObj != null) {
                        return customObj.getResponseJsonString();
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        return "";
    }

    private String getObjects(JSONObject jsonParams) {
        try {
            String type = jsonParams.getString("type");

            try (Realm realm = RealmHelper.getRealmInstance()) {
                if (type.equalsIgnoreCase("articles")) {
                    List<Article> articles = realm.where(Article.class).findAll();
                    if (articles != null) {
                        JSONArray jsonArr = new JSONArray();
                        for (Article article : articles) {
                            JSONObject json = new JSONObject(article.getResponseJsonString());
                            jsonArr.put(json);
                        }
                        return jsonArr.toString();
                    }
                } else if (type.equalsIgnoreCase("favorites")) {
                    List<Favorite> favorites = realm.where(Favorite.class).findAll();
                    if (favorites != null) {
                        JSONArray jsonArr = new JSONArray();
                        for (Favorite favorite : favorites) {
                            JSONObject json = new JSONObject(favorite.getResponseJsonString());
                            jsonArr.put(json);
                        }
                        return jsonArr.toString();
                    }
                } else {
                    List<CustomRealmObj> customObjs = realm.where(CustomRealmObj.class).findAll();
                    if (customObjs != null) {
                        JSONArray jsonArr = new JSONArray();
                        for (CustomRealmObj customObj : customObjs) {
                            JSONObject json = new JSONObject(customObj.getResponseJsonString());
                            jsonArr.put(json);
                        }
                        return jsonArr.toString();
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        return "";
    }

}
