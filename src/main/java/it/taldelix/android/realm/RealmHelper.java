/*
 * Wraps the app's Realm database in static helpers for products, issues and their inserts, inbox
 * messages, favorites, last-read positions and cached articles, and adds a one-time migration of
 * rows from an older SQL database. Most methods open the default Realm through getRealmInstance
 * and close it with try-with-resources, so reads return detached copies made with copyFromRealm
 * rather than live managed objects. Writes run either as a synchronous transaction on the caller's
 * thread or as a block handed to executeTransactionAsync, and many report through a
 * RealmTransactionCompletion where a null Error means success. SharedPrefManager flags make the
 * two recovery methods run their migration only until it is marked done.
 */
package it.taldelix.android.realm;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmError;

import it.taldelix.android.Constants;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.common.SharedPrefManager;
import it.taldelix.android.model.Article;
import it.taldelix.android.model.CustomRealmObj;
import it.taldelix.android.model.Favorite;
import it.taldelix.android.model.Insert;
import it.taldelix.android.model.InsertLastReaded;
import it.taldelix.android.model.Issue;
import it.taldelix.android.model.Message;
import it.taldelix.android.model.Product;
import it.taldelix.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and a log tag, so nothing here needs an instance; all state lives in
 * the Realm file and in SharedPreferences.
 */
public class RealmHelper {

    private static String TAG = "RealmHelper";


    /**
     * Returns the default Realm for the current thread. Each caller owns the returned instance and
     * must close it, which every method here does with try-with-resources. The default
     * configuration must already be set up through Realm.init before the first call.
     */
    public static synchronized Realm getRealmInstance(){
        return Realm.getDefaultInstance();
    }

    /**
     * Migrates issues from the legacy issues SQL table into Realm, but only while the recovered
     * flag is unset and the table exists. Rows are grouped into one Issue per testata/issue pair,
     * and each group holds one downloaded Insert per edizione row; the groups are then saved
     * through Issue.saveAll. On each path shown, the completion is called once: from the save
     * callback with its error, or directly with null when there is nothing to save or the
     * migration was already done.
     */
    public static void recoverOldIssues(final Context ctx, RecoverOldIssuesCompletion completion) {

        if ( !SharedPrefManager.getInstance(ctx).isRecoveredOldIssues() &&  Sole24DBHelper.tableExists(ctx,"issues") ) {

            // The ORDER BY is required, because the grouping below relies on rows of the same
            // testata and issue sitting next to each other.
            ArrayList oldIssues = Sole24DBHelper.getInstance().getOldDataWithQuery("SELECT * FROM issues ORDER BY testata, issue, edizione");
            S24Log.i(TAG,"OLD ISSUES SIZE:"+ oldIssues.size());

            // When there are no rows, the flag stays unset, so the table is read again on the next
            // call.
            if ( ! oldIssues.isEmpty() )
            {

                try (Realm realm = RealmHelper.getRealmInstance()) {

                    // curTestata, curIssue and curIssueDescription describe the group being
                    // filled, and inserts collects that group's Insert objects until the key
                    // changes.
                    String curTestata = "";
                    String curIssue = "";
                    String curIssueDescription = "";
                    RealmList<Insert> inserts = new RealmList<>();
                    List<Issue> issues = new ArrayList<>(oldIssues.size());

                    // Rows are sorted, so a change of testata/issue closes the current issue
                    for (int i = 0 ; i < oldIssues.size() ; i++){

                        HashMap wrapper = (HashMap) oldIssues.get(i);
                        String testata = (String) wrapper.get("testata");
                        String issue = (String) wrapper.get("issue");
                        String edizione = (String) wrapper.get("edizione");
                        String edizioneDescr = (String) wrapper.get("edizione_descr");
                        String issueDescr = (String) wrapper.get("issue_descr");

                        // The first row seeds the current group, so that it is not taken for a key
                        // change.
                        if (i == 0){
                            curIssue = issue;
                            curTestata = testata;
                            curIssueDescription = issueDescr;
                        }

                        // Example: the rows (A,1,x), (A,1,y), (A,2,x) give the inserts x and y for
                        // group A/1; the third row closes A/1 and starts A/2 with its own list.
                        if (!testata.equals(curTestata) || ! issue.equals(curIssue)){

                            // A group becomes an Issue only when a Product with the same testata
                            // exists, because the productId is taken from that product; otherwise
                            // the group's inserts are dropped.
                            Product product = realm.where(Product.class).equalTo("testata", curTestata).findFirst();

                            if (product != null) {

                                Issue issueObj = new Issue();
                                issueObj.setTestata(curTestata);
                                issueObj.setEditionDescription(curIssueDescription);
                                issueObj.setIssue(curIssue);
                                issueObj.setProductId(product.getProductId());
                                issueObj.setInserts(inserts);

                                issues.add(issueObj);
                            }

                            // The current values are taken from this row so that the Insert built
                            // below is attached to the new group and its cover path is built from
                            // it.
                            curTestata = (String) wrapper.get("testata");
                            curIssue = (String) wrapper.get("issue");
                            curIssueDescription = (String) wrapper.get("issue_descr");

                            // A fresh list is needed because the Issue just closed still
                            // references the old one.
                            inserts = new RealmList<>();
                        }

                        Insert insert = new Insert();
                        insert.setEdition(edizione);
                        insert.setInsertDescription(edizioneDescr);
                        insert.setDownloaded(true);
                        insert.setNumPagesPreview(0);
                        insert.setCover(Constants.URL_DEPLOY
                                .concat(curTestata+"/")
                                .concat(curIssue+"/")
                                .concat(edizione+"/")
                                .concat("cover_high.jpg")
                        );

                        inserts.add(insert);
                    }


                    // The loop closes a group only when the next one starts, so the last group is
                    // closed here, with the same Product check.
                    Product product = realm.where(Product.class).equalTo("testata", curTestata).findFirst();

                    if (product != null) {
                        Issue issueObj = new Issue();
                        issueObj.setTestata(curTestata);
                        issueObj.setEditionDescription(curIssueDescription);
                        issueObj.setIssue(curIssue);
                        issueObj.setProductId(product.getProductId());
                        issueObj.setInserts(inserts);

                        issues.add(issueObj);
                    }

                    // An empty list means no group matched a Product, so the migration is marked
                    // done at once: retrying would find the same rows.
                    if ( ! issues.isEmpty() )
                    {
                        Issue.saveAll(issues, new RealmTransactionCompletion() {
                            @Override
                            public void complete(Error error) {
                                if( error != null )
                                    Log.e(TAG,"Failed to save issues: " + error.getMessage());

                                // The flag is set only when the save succeeds, so a failed save is
                                // retried on the next call.
                                SharedPrefManager.getInstance(ctx).setRecoveredOldIssues(error == null);

                                completion.completion(error);
                            }
                        });
                        // Returning here keeps the completion from being called a second time at
                        // the end of the method.
                        return;
                    }
                    else
                    {
                        SharedPrefManager.getInstance(ctx).setRecoveredOldIssues(true);
                    }
                }
            }
        }

        // Reached when recovery was already done, the table is missing, it had no rows, or no
        // group matched a Product.
        completion.completion(null);

    }

    /**
     * Copies the rows of the legacy PREFERITI_ARTICLE table into Realm as favorites of type
     * digitalArticle. Each row is saved by its own async insertFavorite call, and failures are
     * only logged.
     */
    public static void recoverOldFavorites(Context context) {

        if( ! SharedPrefManager.getInstance(context).isRecoveredOldFavorites() ){
            if(Sole24DBHelper.tableExists(context,"PREFERITI_ARTICLE")){
                ArrayList oldFavorites = Sole24DBHelper.getInstance().getOldDataWithQuery("SELECT * FROM PREFERITI_ARTICLE");
                S24Log.i(TAG,"OLD FAVORITES SIZE:"+oldFavorites.size());

                if (oldFavorites.size() > 0){
                    for (Object articleObj : oldFavorites){
                        HashMap map = (HashMap) articleObj;
                        String testata = (String) map.get("newspaper");
                        String edition = (String) map.get("edition");
                        String issue_yyyyMMdd = (String) map.get("issue");
                        String artId = (String) map.get("artid");

                        // The id joins four columns with underscores; for example, newspaper T,
                        // edition E, issue D and artid 7 give "T_E_D_7".
                        String uniqueId = testata + "_" + edition + "_" + issue_yyyyMMdd + "_" + artId;

                        Favorite favorite = new Favorite();
                        favorite.setUniqueId(uniqueId);
                        favorite.setTitolo((String) map.get("titolo"));
                        favorite.setTesto((String) map.get("testo"));
                        favorite.setUuid(artId);
                        favorite.setAutore((String) map.get("firma"));
                        favorite.setSommario((String) map.get("sezione"));
                        favorite.setOcchiello((String) map.get("occhiello"));
                        // dttm is parsed with the pattern yyyy-MM-dd HH:mm:ss to give the
                        // favorite's timestamp.
                        favorite.setTimestamp(Utils.convertDateFormatToTimestamp((String) map.get("dttm"), "yyyy-MM-dd HH:mm:ss"));
                        // The digitalArticle type keeps these favorites out of
                        // syncFavoritesDatabase and deleteFavorites, since both exclude that type.
                        favorite.setType("digitalArticle");

                        insertFavorite(favorite, new RealmTransactionCompletion() {
                            @Override
                            public void complete(Error error) {
                                if (error != null) {
                                    Log.e(TAG, "Error saving favorite: " + error.getMessage());
                                }
                            }
                        });
                    }

                }

            }

            // The flag is set as soon as the inserts are queued, whether or not the table existed
            // and whether or not the saves later succeed, so this migration runs at most once
            // while the flag stays set.
            SharedPrefManager.getInstance(context).setRecoveredOldFavorites(true);
        }

    }

    /**
     * Returns detached copies of every stored Product. If copying a product throws, the product is
     * reported to Crashlytics with its id and name and left out, so the list can be shorter than
     * the table. Products of type inapp that have an editionId also get the inserts of the
     * matching Issue (same productId, issue equal to editionId), copied and attached; because the
     * product is a detached copy, this does not change the stored row.
     */
    public static List<Product> loadProducts(){

        try (Realm realm = getRealmInstance()){

            List<Product> products = new ArrayList<>();
            List<Product> results = realm.where(Product.class).findAll();

            if ( results == null ) return products;

            for (Product product : results) {
                try {
                    products.add(realm.copyFromRealm(product));
                }
                catch (Exception e) {
                    CustomKeysAndValues v = new CustomKeysAndValues.Builder()
                            .putString("productId", product.getProductId())
                            .putString("productName", product.getProductName())
                            .build();
                    FirebaseCrashlytics.getInstance().recordException(e, v);
                }
            }

            for (Product product : products) {
                if("inapp".equals(product.getType()) && product.getEditionId() != null){

                    RealmResults<Insert> inserts = realm.where(Insert.class)
                            .equalTo("issueObj.productId", product.getProductId()).and()
                            .equalTo("issueObj.issue", product.getEditionId())
                            .findAll();

                    if ( inserts == null ) continue;

                    // The inserts are copied as well, so the returned product holds no managed
                    // objects once the Realm closes.
                    List<Insert> list = realm.copyFromRealm(inserts);

                    RealmList<Insert> lstInserts = new RealmList<>();
                    lstInserts.addAll(list);

                    product.setInserts(lstInserts);
                }
            }

            return products;

        }
    }

    /**
     * Returns a detached copy of the product with this productId, or null when there is none.
     * Unlike loadProducts, it attaches the inserts of the Issue whose issue equals the product's
     * editionId whatever the product's type.
     */
    public static Product getProduct(String productId){

        try (Realm realm = getRealmInstance()) {
            Product result = realm.where(Product.class).equalTo("productId",productId).findFirst();
            if ( result == null ) return null;

            Product product = realm.copyFromRealm(result);

            RealmResults<Insert> inserts = realm.where(Insert.class)
                    .equalTo("issueObj.productId", product.getProductId()).and()
                    .equalTo("issueObj.issue", product.getEditionId())
                    .findAll();

            if ( inserts == null ) return product;

            List<Insert> list = realm.copyFromRealm(inserts);

            RealmList<Insert> lstInserts = new RealmList<>();
            lstInserts.addAll(list);

            product.setInserts(lstInserts);

            return product;
        }
    }

    /**
     * True when any Product with testata S02 is stored, whether or not it is a subscription.
     */
    public static boolean s02ProductExist(){
        try (Realm realm = RealmHelper.getRealmInstance()) {
            return realm.where(Product.class).equalTo("testata", "S02").findFirst() != null;
        }
    }


    /**
     * True only when the first S02 product found is flagged as a subscription; with no such
     * product the result is false.
     */
    public static boolean isS02Subscriber(){
        try (Realm realm = getRealmInstance()){

            Product s02ProductObj = realm.where(Product.class).equalTo("testata", "S02").findFirst();

            if (s02ProductObj == null){
                return false;
            }
            else{
                if ( s02ProductObj.isSubscription() ) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }
    }

    /**
     * Returns a detached copy of the first product with testata S04, or null when none is stored.
     */
    public static Product getS04InfoProduct(){

        try (Realm realm = getRealmInstance()){

            Product s04Info = realm.where(Product.class).equalTo("testata", "S04").findFirst();

            return s04Info != null ? realm.copyFromRealm(s04Info) : null;

        }

    }

    /**
     * Returns a detached copy of the first product with testata 24P, or null when none is stored.
     */
    public static Product getS24PremiumProduct(){
        try (Realm realm = getRealmInstance()) {
            Product product = realm.where(Product.class).equalTo("testata", "24P").findFirst();
            return product != null ? realm.copyFromRealm(product) : null;
        }
    }

    /**
     * Makes the same check as isS02Subscriber, for testata S24.
     */
    public static boolean isS24Subscriber(){
        try (Realm realm = getRealmInstance()) {

            Product products24Obj = realm.where(Product.class).equalTo("testata", "S24").findFirst();

            if (products24Obj == null){
                return false;
            }
            else {
                if (products24Obj.isSubscription()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Updates the subscription flag of the stored product in a synchronous transaction on the
     * calling thread; an unknown productId changes nothing.
     */
    public static void updateProductSubs(String productId, boolean isSubs) {
        try (Realm realm = getRealmInstance()) {
            Product product = realm.where(Product.class).equalTo("productId", productId).findFirst();
            if ( product != null ) {
                realm.beginTransaction();
                // The product is managed, so the setter already writes inside the transaction;
                // insertOrUpdate then stores the same object again.
                product.setSubscription(isSubs);
                realm.insertOrUpdate(product);
                realm.commitTransaction();
            }
        }
    }


    /**
     * Replaces the whole Product table with the given list, then builds one Issue for each product
     * that carries inserts and saves those issues. The replacement runs synchronously, so the
     * product table is updated before this method returns. The issues are saved asynchronously,
     * each one through saveAsync with an empty callback and all of them together through
     * Issue.saveAll, whose completion receives the result. A RealmError or any other exception
     * becomes an Error passed to the same completion.
     */
    public static void saveProducts(final List<Product> products, RealmTransactionCompletion complete) {

        try (Realm realm = getRealmInstance()){

            realm.beginTransaction();
            // Deleting first means products missing from the new list are removed rather than
            // kept.
            realm.where(Product.class).findAll().deleteAllFromRealm();
            realm.insert(products);
            realm.commitTransaction();

            List<Issue> list = new ArrayList<>(products.size());

            for (final Product product : products) {

                // Products whose inserts are null or empty get no Issue.
                if (product.getInserts() != null && product.getInserts().size() > 0) {

                    Issue issueObj = new Issue();
                    issueObj.setProductId(product.getProductId());
                    issueObj.setTestata(product.getTestata());
                    // The product's editionId becomes the Issue's issue key, which loadProducts
                    // and getProduct later match against editionId.
                    issueObj.setIssue(product.getEditionId());
                    issueObj.setEditionDescription(product.getEditionDescription());
                    issueObj.setEditionTitle(product.getEditionTitle());
                    issueObj.setInserts(product.getInserts());

                    list.add(issueObj);

                    issueObj.saveAsync(new RealmTransactionCompletion() {
                        @Override
                        public void complete(Error error) {
                        }
                    });
                }

            }

            Issue.saveAll(list, complete);

        } catch (RealmError realmError) {
            complete.complete(new Error(realmError.getMessage()));
            realmError.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
            complete.complete(new Error(e.getMessage()));
        }
    }

    /**
     * Returns detached copies of all messages, because managed results could not be used once this
     * Realm closes.
     */
    public static List<Message> getAllMessages() {
        try (Realm realm = getRealmInstance()) {
            RealmResults<Message> messages = realm.where(Message.class).findAll();

            return messages != null ? realm.copyFromRealm(messages) : null;
        }
    }

    /**
     * Writes the messages in a background transaction; the completion gets null on success or the
     * transaction's error. Any exception thrown while starting the transaction is reported to the
     * same completion straight away.
     */
    public static void insertInboxMessages(final List<Message> messages, final RealmTransactionCompletion realmTransactionCompletion) {
        try (Realm realm = getRealmInstance()) {
            // The success and error callbacks are delivered to the calling thread, so that thread
            // needs a Looper.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.insertOrUpdate(messages);

                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realmTransactionCompletion.complete(null);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realmTransactionCompletion.complete(new Error(error.getMessage()));
                }
            });
        } catch (Exception e) {
            realmTransactionCompletion.complete(new Error(e.getMessage()));
        }
    }

    /**
     * Deletes the stored message with this id in a background transaction and reports the outcome
     * through the completion.
     */
    public static void deleteInboxMessage(final String messageId, final RealmTransactionCompletion realmTransactionCompletion) {

        try (Realm realm = getRealmInstance()) {
            // getMessage opens and closes its own Realm and returns a detached copy, which is used
            // here only to test whether the message exists.
            final Message message = getMessage(messageId);
            // When no message has this id, the completion is called with no error.
            if(message != null) {
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // The copy from getMessage is unmanaged; delete the stored object
                        Message stored = realm.where(Message.class).equalTo("messageId", messageId).findFirst();
                        if (stored != null) {
                            stored.deleteFromRealm();
                        }
                    }

                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        realmTransactionCompletion.complete(null);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        realmTransactionCompletion.complete(new Error(error.getMessage()));
                    }
                });

            } else {
                realmTransactionCompletion.complete(null);
            }
        } catch (Exception e) {
            realmTransactionCompletion.complete(new Error(e.getMessage()));
        }
    }

    public static Message getMessage(String messageId) {
        try (Realm realm = getRealmInstance()) {
            Message r = realm.where(Message.class).equalTo("messageId", messageId).findFirst();
            return r != null ? realm.copyFromRealm(r) : null;
        }
    }

    public interface SetMessageBodyCompletion {
        void complete(Message message, @Nullable Error error);
    }

    /**
     * Stores a new body for the message with this id and passes the updated detached copy to the
     * completion. The completion also gets an Error when the transaction fails or no such message
     * exists.
     */
    public static void setMessageBody(String messageId, final String body, final SetMessageBodyCompletion realmTransactionCompletion){
        try (Realm realm = getRealmInstance()) {
            final Message message = getMessage(messageId);
            if(message != null) {
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // Setting the body on the copy lets the completion hand the caller the
                        // message with its new body without reading it again.
                        message.setBody(body);
                        // The copy from getMessage is unmanaged; update the stored object too
                        Message stored = realm.where(Message.class).equalTo("messageId", messageId).findFirst();
                        if (stored != null) {
                            stored.setBody(body);
                        }
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        realmTransactionCompletion.complete(message, null);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        realmTransactionCompletion.complete(message, new Error(error.getMessage()));
                    }
                });
            } else {
                // When no message exists, the completion is still called, with a null message and
                // an error.
                realmTransactionCompletion.complete(null, new Error("Message is null"));
            }
        } catch (Exception e) {
            S24Log.e("REALM", "MessageBody SAVING ERROR: " + e.getMessage());
            realmTransactionCompletion.complete(null, new Error(e.getMessage()));
        }

    }


    /**
     * Removes every Article and every CustomRealmObj in a background transaction. There is no
     * callback, so callers cannot tell when, or whether, it finished.
     */
    public static void deleteCache() {

        try (Realm realmInstance = getRealmInstance()) {

            realmInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.delete(Article.class);
                    realm.delete(CustomRealmObj.class);
                }
            });
        }
    }

    /**
     * Removes every Favorite, including the digitalArticle ones that deleteFavorites keeps.
     */
    public static void deleteArchive() {
        try (Realm realm = getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.delete(Favorite.class);
                }
            });
        }
    }

    /**
     * Marks the insert with this uniqueId as downloaded and stamps it with the current time, in a
     * synchronous transaction.
     */
    public static void saveDownloadedInsert(String uniqueId) {
        try (Realm realm = getRealmInstance()) {
            realm.beginTransaction();
            Insert r = realm.where(Insert.class).equalTo("uniqueId", uniqueId).findFirst();
            if(r != null) {
                r.setDownloaded(true);
                r.setTimestamp(System.currentTimeMillis());
                realm.insertOrUpdate(r);
            }
            // The commit also runs when nothing matched, so the transaction opened above is not
            // left open.
            realm.commitTransaction();
        }
    }

    /**
     * Looks up an insert by the composite id testata_editionTitle_yyyyMMdd; for example, T, E and
     * D give "T_E_D". Returns a detached copy, or null.
     */
    public static Insert getInsert(
        final String testata
            , String editionTitle
            , final String yyyyMMdd
    ){

        final String uniqueId = testata + "_" + editionTitle + "_" + yyyyMMdd;

        try (Realm realm = getRealmInstance()) {
            Insert insert = realm.where(Insert.class)
                .equalTo("uniqueId", uniqueId)
                .findFirst();

            return insert != null ? realm.copyFromRealm(insert) : null;
        }
    }

    /**
     * Returns a detached copy of the first insert with exactly this description, or null.
     */
    public static Insert getInsertForDescription(String insertDescription){

        try (Realm realm = getRealmInstance()){
            Insert insert = realm.where(Insert.class)
                .equalTo("insertDescription", insertDescription)
                .findFirst();

            return insert != null ? realm.copyFromRealm(insert) : null;
        }
    }

    /**
     * Returns the inserts with this description plus every insert whose edition is LUNEDI or SOLE,
     * newest issue first, in descending string order of issueObj.issue.
     */
    public static List<Insert> loadS24ArchiveInserts(String insertDescription){

        try (Realm realm = getRealmInstance()){
            RealmResults<Insert> results = realm.where(Insert.class)
                .equalTo("insertDescription", insertDescription)
                .or().equalTo("edition","LUNEDI")
                .or().equalTo("edition", "SOLE")
                .sort("issueObj.issue", Sort.DESCENDING)
                .findAll();

            return results != null ? realm.copyFromRealm(results) : null;
        }
    }

    /**
     * Lists the inserts with this description, newest issue first, keeping only one insert per
     * issue value.
     */
    public static List<Insert> loadProductArchiveInserts(String testata, String insertDescription){

        try (Realm realm = getRealmInstance()){
            RealmResults<Insert> results = realm.where(Insert.class)
                    .equalTo("insertDescription", insertDescription)
                    .sort("issueObj.issue", Sort.DESCENDING)
                    .findAll();

            if ( results == null ) return null;

            List<Insert> archiveList = realm.copyFromRealm(results);

            List<Insert> archiveToUse = new ArrayList<>();

            String dateToCheck = "";

            // Keep only the first insert of each issue date
            for (Insert insert : archiveList){
                if (!insert.getIssueObj().getIssue().equals(dateToCheck)){
                    dateToCheck = insert.getIssueObj().getIssue();
                    archiveToUse.add(insert);
                }
            }

            return archiveToUse;
        }


    }

    /**
     * Returns all inserts of the given testata for this issue; Realm combines the two chained
     * equalTo conditions with AND.
     */
    public static List<Insert> loadProductInsertsForDate(String testata, String yyyyMMdd){

        try (Realm realm = getRealmInstance()){
            RealmResults<Insert> results = realm.where(Insert.class)
                    .equalTo("issueObj.issue", yyyyMMdd)
                    .equalTo("issueObj.testata", testata)
                    .findAll();


            return results != null ? realm.copyFromRealm(results) : null;
        }

    }

    /**
     * Returns the downloaded inserts of one testata, newest issue first.
     */
    public static List<Insert> getDownloadedInserts(String testata) {
        try (Realm realm = getRealmInstance()) {
            RealmResults<Insert> results = realm.where(Insert.class)
                .equalTo("downloaded", true)
                .equalTo("issueObj.testata",testata)
                .sort("issueObj.issue", Sort.DESCENDING)
                .findAll();


            return results != null ? realm.copyFromRealm(results) : null;
        }
    }

    /**
     * Returns the downloaded inserts of every testata, newest issue first.
     */
    public static List<Insert> getAllDownloadedInserts() {
        try (Realm realm = getRealmInstance()){
            RealmResults<Insert> results = realm.where(Insert.class)
                    .equalTo("downloaded",true)
                    .sort("issueObj.issue", Sort.DESCENDING)
                    .findAll();


            return results != null ? realm.copyFromRealm(results) : null;
        }
    }

    /**
     * Keeps every Insert row and only clears its downloaded flag, in a background transaction with
     * no callback, so the rows stay linked to their issues.
     */
    public static void deleteAllInserts() {
        try (Realm realm = getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    RealmResults<Insert> insertList = realm.where(Insert.class).findAll();
                    for(Insert r : insertList) {
                        r.setDownloaded(false);
                    }
                }
            });
        }
    }

    /**
     * Records the reading position for an insert, keyed by uniqueId. When a position is already
     * stored for the same issue (compared ignoring case), it is overwritten only while its page is
     * below 3. For example, a stored page 2 is replaced by a new page 5, but a stored page 4 is
     * kept and the new value is not written. A different issue, or no stored record, always leads
     * to a write.
     */
    public static void saveInsertLastPageViewed(final InsertLastReaded insertToSave, final RealmTransactionCompletion realmTransactionCompletion) {

        try (Realm realm = RealmHelper.getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    InsertLastReaded r = realm.where(InsertLastReaded.class)
                            .equalTo("uniqueId",insertToSave.getUniqueId())
                            .findFirst();
                    if (r != null) {
                        if (!r.getIssue().equalsIgnoreCase(insertToSave.getIssue())) {
                            realm.insertOrUpdate(insertToSave);
                        } else {
                            if (r.getPage() < 3) {
                                realm.insertOrUpdate(insertToSave);
                            }
                        }
                    } else {
                        realm.insertOrUpdate(insertToSave);
                    }

                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Log.d("Realm", "Transaction was successful!");
                    realmTransactionCompletion.complete(null);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable e) {
                    Log.e("Realm", "Error during transaction: " + e.getMessage());
                    realmTransactionCompletion.complete(new Error(e.getMessage()));
                }
            });
        }
    }

    /**
     * Deletes the last-read record whose uniqueId is testata and edition joined with no separator;
     * for example, T and E give "TE". This must match the uniqueId used when the record was saved.
     */
    public static void deleteInsertLastPageViewed(String testata, String edition, RealmTransactionCompletion realmTransactionCompletion){

        try (Realm realm = getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    InsertLastReaded r = realm.where(InsertLastReaded.class)
                            .equalTo("uniqueId",testata + edition)
                            .findFirst();

                    if (r != null) {
                        r.deleteFromRealm();
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realmTransactionCompletion.complete(null);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realmTransactionCompletion.complete(new Error(error.getMessage()));
                }
            });
        } catch (Exception e) {
            realmTransactionCompletion.complete(new Error(e.getMessage()));
        }
    }

    /**
     * Returns a detached copy of the most recent record, by timestamp, whose page is 1 or 2
     * (between includes both ends). Returns null when nothing matches or the query throws.
     */
    public static InsertLastReaded getLastReadedInsert(){

        InsertLastReaded lastReadedInsert = null;

        try (Realm realm = RealmHelper.getRealmInstance()) {
            InsertLastReaded r = realm.where(InsertLastReaded.class)
                    .between("page", 1, 2)
                    .sort("timestamp", Sort.DESCENDING).findFirst();
            if (r != null) {
                lastReadedInsert = realm.copyFromRealm(r);
            }

        } catch (Exception e) {
        }

        return lastReadedInsert;
    }

    /**
     * Builds one string from each favorite's stored response JSON using List.toString. For
     * example, two entries a and b give "[a, b]" and no favorites give "[]", which reads as a JSON
     * array when each entry is a JSON object.
     */
    public static String getFavorites() {

        try (Realm realm = getRealmInstance()) {
            List<Favorite> r = realm.where(Favorite.class).findAll();

            List<String> array = new ArrayList<>();

            if (r != null) {
                for(Favorite f: r) {

                    array.add(f.getResponseJsonString());
                }
            }

            return array.toString();
        }
    }

    /**
     * Returns detached copies of all favorites of any type.
     */
    public static List<Favorite> getFavoritesList() {
        try (Realm realm = getRealmInstance()) {
            RealmResults<Favorite> r = realm.where(Favorite.class).findAll();
            return realm.copyFromRealm(r);
        }
    }

    /**
     * Returns detached copies of the favorites whose type differs from the given one;
     * syncFavoritesDatabase uses this to leave digitalArticle favorites out.
     */
    public static List<Favorite> getAllFavoritesExcludingType(String type){
        try (Realm realm = getRealmInstance()) {
            RealmResults<Favorite> r = realm.where(Favorite.class)
                .notEqualTo("type", type)
                .findAll();

            return r != null ? realm.copyFromRealm(r) : null;
        }
    }

    /**
     * Returns a detached copy of the favorite with this uniqueId, or null.
     */
    public static Favorite getFavorite(String uniqueId) {
        try (Realm realm = getRealmInstance()) {
            Favorite r = realm.where(Favorite.class).equalTo("uniqueId", uniqueId).findFirst();
            return r != null ? realm.copyFromRealm(r) : null;
        }
    }

    /**
     * Removes every favorite except the digitalArticle ones, in a background transaction with no
     * callback.
     */
    public static void deleteFavorites() {
        try (Realm realm = getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.where(Favorite.class)
                            .notEqualTo("type", "digitalArticle")
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * Inserts or replaces one favorite in a background transaction and reports null or the error.
     * An exception while starting the transaction is reported straight away.
     */
    public static void insertFavorite(final Favorite r, final RealmTransactionCompletion realmTransactionCompletion)  {

        try (Realm realm = RealmHelper.getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.insertOrUpdate(r);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realmTransactionCompletion.complete(null);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realmTransactionCompletion.complete(new Error(error.getMessage()));
                }
            });
        } catch (Exception e) {
            realmTransactionCompletion.complete(new Error(e.getMessage()));
        }
    }

    /**
     * Works like insertFavorite for a whole list in one transaction, so on an error none of the
     * list is committed.
     */
    public static void insertAllFavorites(final List<Favorite> favorites, final RealmTransactionCompletion realmTransactionCompletion)  {
        try (Realm realm = RealmHelper.getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.insertOrUpdate(favorites);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realmTransactionCompletion.complete(null);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realmTransactionCompletion.complete(new Error(error.getMessage()));
                }
            });
        } catch (Exception e) {
            realmTransactionCompletion.complete(new Error(e.getMessage()));
        }

    }

    /**
     * Deletes the favorite with this uniqueId if it exists; a missing id is still reported as
     * success.
     */
    public static void deleteFavorite(final String favoriteId, final RealmTransactionCompletion realmTransactionCompletion) {

        try (Realm realm = RealmHelper.getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    Favorite rRemove = realm.where(Favorite.class).equalTo("uniqueId", favoriteId).findFirst();
                    if(rRemove != null) {
                        rRemove.deleteFromRealm();
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realmTransactionCompletion.complete(null);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realmTransactionCompletion.complete(new Error(error.getMessage()));
                }
            });
        } catch (Exception e) {
            realmTransactionCompletion.complete(new Error(e.getMessage()));
        }


    }

    /**
     * Makes the local favorites, other than the digitalArticle ones, match a server list. Each
     * local favorite is looked up in the array by the id that getUniqueIdString computes: missing
     * ones are deleted, and a match is removed from the array so that it is not saved again.
     * Whatever remains in the array is turned into Favorite objects and written with
     * insertAllFavorites. The array passed in is changed by this method, deletes and inserts both
     * run asynchronously with only errors logged, and a null array does nothing.
     */
    public static void syncFavoritesDatabase(JSONArray favoriteArray, JSONObject uniqueIDSpec) {

        if(favoriteArray != null) {

            List<Favorite> savedFavorites = getAllFavoritesExcludingType("digitalArticle");

            // Local favorites missing from the server list are deleted; matched ones are dropped from the list
            if (savedFavorites != null) {
                for(Favorite f : savedFavorites) {
                    boolean found = false;
                    int i = 0;
                    int indexToRemove = 0;

                    try {
                        // The scan stops at the first match, and indexToRemove keeps that
                        // position.
                        while((i < favoriteArray.length()) && !found) {
                            // A server entry may wrap the favorite's fields in extraInfoObject;
                            // when it does, the id is computed from the inner object.
                            JSONObject favObj = ((JSONObject) favoriteArray.get(i)).has("extraInfoObject") ? ((JSONObject) favoriteArray.get(i)).getJSONObject("extraInfoObject") : (JSONObject) favoriteArray.get(i);

                            String fId = getUniqueIdString(favObj, uniqueIDSpec);

                            if(f.getUniqueId().equals(fId)) {
                                found = true;
                                indexToRemove = i;
                            }
                            i++;
                        }
                        if (!found) {
                            RealmHelper.deleteFavorite(f.getUniqueId(), new RealmTransactionCompletion() {
                                @Override
                                public void complete(Error error) {
                                    if(error != null) {
                                        Log.e(TAG, "Error deleting favorite: " + error.getMessage());
                                    }
                                }
                            });

                        } else {
                            // Removing shrinks the array, which does not disturb later scans
                            // because each local favorite starts again from index 0.
                            favoriteArray.remove(indexToRemove);

                        }

                    } catch (JSONException e) {}
                }
            }

            // Whatever is left on the server list is saved locally
            List<Favorite> favorites = new ArrayList<>();
            for (int i1 = 0; i1 < favoriteArray.length(); i1++) {
                try {
                    JSONObject savObj;

                    // For wrapped entries, the timestamp is taken from the outer modified field,
                    // parsed with the pattern yyyy-MM-dd'T'HH:mm:ssZ, and stored on the inner
                    // object before conversion.
                    if(((JSONObject) favoriteArray.get(i1)).has("extraInfoObject")) {
                        savObj = ((JSONObject) favoriteArray.get(i1)).getJSONObject("extraInfoObject");
                        savObj.put("timestamp", Utils.convertDateFormatToTimestamp(((JSONObject) favoriteArray.get(i1)).getString("modified"), "yyyy-MM-dd'T'HH:mm:ssZ"));
                    } else {
                        savObj = (JSONObject) favoriteArray.get(i1);
                    }

                    if (savObj != null) {
                        // The computed id is written into the object so that the new Favorite
                        // carries the same key used for matching.
                        savObj.put("uniqueId", getUniqueIdString(savObj, uniqueIDSpec));
                        favorites.add(new Favorite(savObj));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            insertAllFavorites(favorites, new RealmTransactionCompletion() {
                @Override
                public void complete(Error error) {
                    if(error != null) {
                        Log.e(TAG, "Error inserting favorites: " + error.getMessage());
                    }
                }
            });

        }

    }

    /**
     * Inserts or replaces one article in a background transaction with no callback.
     */
    public static void insertArticle(final Article article) {
        try (Realm realm = getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.insertOrUpdate(article);
                }
            });
        }
    }

    /**
     * Inserts or replaces a list of articles in a single background transaction with no callback.
     */
    public static void insertAllArticles(final List<Article> articles) {
        try (Realm realm = getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.insertOrUpdate(articles);
                }
            });
        }
    }

    /**
     * Inserts or replaces one CustomRealmObj in a background transaction; deleteCache later
     * removes these objects.
     */
    public static void insertCustomObj(final CustomRealmObj obj) {
        try (Realm realm = getRealmInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realm.insertOrUpdate(obj);
                }
            });
        }
    }

    // The spec's "uniqueId" is either a fixed value or a list of field names joined with "_"
    public static String getUniqueIdString(JSONObject object, JSONObject uIdSpec) {
        // Example: the spec {"uniqueId":["a","b"]} and the object {"a":"1","b":"2"} give "1_2".
        // Fields missing from the object are skipped, and an underscore is added before every
        // field after the first position, so with only b present the result is "_2".
        String uIdString = "";

        try {
            Object uIdToUseObj = uIdSpec.get("uniqueId");

            if(uIdToUseObj instanceof JSONArray) {
                JSONArray uIdToUse = (JSONArray) uIdToUseObj;

                for(int i = 0; i < uIdToUse.length(); i++) {
                    String componente = null;
                    try {
                        componente = uIdToUse.getString(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(object.has(componente)) {
                        if(i != 0) {
                            uIdString = uIdString + "_";
                        }

                        uIdString = uIdString + object.getString(componente);
                    }

                }

            } else {
                // A spec value that is not an array is returned as text for every object, so every
                // favorite gets that same id.
                uIdString = uIdToUseObj.toString();
            }

        } catch (JSONException e) {
            // On a JSON error, such as a spec with no uniqueId key, the id built so far is
            // returned.
            e.printStackTrace();
        }

        return uIdString;
    }

    /**
     * Callback of recoverOldIssues; a null error means the migration succeeded or had nothing to
     * do.
     */
    public interface RecoverOldIssuesCompletion {
        void completion(Error error);
    }

    /**
     * Callback shared by the write helpers; a null Error means no failure was reported for the
     * operation.
     */
    public interface RealmTransactionCompletion {
        void complete(@Nullable Error error);
    }

}
