/*
 * Runs one in-app billing flow and reports its outcome to the server before finishing. onCreate
 * builds a BillingManager whose setup callback calls startPurchase. startPurchase picks a one-shot
 * buy, a subscription buy or a restore from the intent extras and records the choice in
 * purchaseRequest. Billing results return through the listener to onPurchaseSuccess, which reads
 * purchaseRequest to build the right data object for PurchaseSSORequest. After a server save the
 * user is reloaded and a dialog finishes with RESULT_OK; cancellations and errors go through
 * managePurchaseError and finish with RESULT_CANCELED.
 */
package it.taldelix.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import it.taldelix.android.common.DeviceInfo;
import it.taldelix.android.common.S24Log;
import it.taldelix.android.inapppurchase.BillingManager;
import it.taldelix.android.inapppurchase.BillingUpdatesListener;
import it.taldelix.android.model.User;
import it.taldelix.android.services.Purchase.PurchaseOneShotData;
import it.taldelix.android.services.Purchase.PurchaseRecoveredOneShotData;
import it.taldelix.android.services.Purchase.PurchaseRecoveredSubscriptionData;
import it.taldelix.android.services.Purchase.PurchaseSSORequest;
import it.taldelix.android.services.Purchase.PurchaseSubscriptionData;
import it.taldelix.android.views.Dialogs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseActivity extends Activity {

    private final String TAG = "Purchase";

    public static final int PURCHASE_ITEM_REQUEST_CODE = 999;

    /**
     * When the launching intent carries this extra, its value is copied into the result intent of
     * a successful one-shot save.
     */
    public static final String PRODUCT_INSERT_UNIQUE_ID_KEY = "PRODUCT_INSERT_UNIQUE_ID_KEY";

    /**
     * startPurchase checks these extras in a fixed order: one-shot product id first, then
     * subscription id, then the recover flag. The QV codes are only read in the subscription
     * branch.
     */
    public static final String ONE_SHOT_PRODUCT_ID_KEY = "ONE_SHOT_PRODUCT_ID_KEY";
    public static final String ONE_SHOT_PRODUCT_TYPE_KEY = "ONE_SHOT_PRODUCT_TYPE_KEY";
    public static final String SUBSCRIPTION_ID_KEY = "SUBSCRIPTION_ID_KEY";
    public static final String SUBSCRIPTION_RECOVER_KEY = "SUBSCRIPTION_RECOVER_KEY";
    public static final String SUBSCRIPTION_QV2CODE_KEY = "SUBSCRIPTION_QV2CODE_KEY";
    public static final String SUBSCRIPTION_QV1CODE_KEY = "SUBSCRIPTION_QV1CODE_KEY";

    private BillingManager billingManager;

    private TextView loadingMsg;
    private View loader;

    private final int INAPP_ONESHOT_REQUEST_CODE = 1000;
    private final int INAPP_SUBSCRIPTION_REQUEST_CODE = 1001;

    /**
     * Holds the flow chosen by startPurchase; onPurchaseSuccess branches on its keys, so it must
     * be filled before any billing result is handled.
     */
    private final Map<String, String> purchaseRequest = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_activity);

        // The portrait lock applies only when the user is not on a tablet.
        if(!User.getInstance().isTablet()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        loader = findViewById(R.id.loader_container);
        loadingMsg = findViewById(R.id.purchase_loading_message);

        // Billing setup, and with it the whole purchase flow, starts only when the activity has an
        // intent.
        if (getIntent() != null) {

            initInAppBillingManager();

        }
    }

    private void initInAppBillingManager() {
        billingManager = new BillingManager(this, new BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished(final boolean success) {
                // Posted to the UI thread because startPurchase sets view text and the error path
                // shows a dialog.
                PurchaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            startPurchase();
                        } else {
                            // Finishing here sets no result, so the caller receives Android's
                            // default RESULT_CANCELED.
                            Dialogs.showGenericErrorDialog(PurchaseActivity.this, getString(R.string.error), getString(R.string.generic_error_message), new Dialogs.IDialog() {
                                @Override
                                public void onPositiveButton() {
                                    PurchaseActivity.this.finish();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onPurchasesUpdated(boolean purchasesSuccess, List<? extends Purchase> purchases) {

                // The purchasesSuccess flag is not checked; every update goes on to
                // onPurchaseSuccess.
                onPurchaseSuccess(purchases);
            }

            @Override
            public void onUserCancelled() {
                S24Log.d(TAG, "onUserCancelled: ");
                // Cancellation and billing errors share one path, which ends with RESULT_CANCELED.
                managePurchaseError();
            }

            @Override
            public void onError(String message) {
                S24Log.d(TAG, "onError: " + message);
                managePurchaseError();
            }

            @Override
            public void onEmptyPurchased() {
                S24Log.d(TAG, "onEmptyPurchased: ");
                // An empty result is shown with the restore success texts and finishes with
                // RESULT_OK, without any server call.
                String title = PurchaseActivity.this.getResources().getString(R.string.restore_title);
                String msg = PurchaseActivity.this.getResources().getString(R.string.restore_success_msg);
                Dialogs.showGenericErrorDialog(PurchaseActivity.this, title, msg, () -> {                                                                            // Positive Button click
                    PurchaseActivity.this.setResult(Activity.RESULT_OK, new Intent());
                    PurchaseActivity.this.finish();
                });
            }
        });
    }

    private void onPurchaseSuccess(List<? extends Purchase> purchases) {

        // The branch follows what startPurchase recorded, not the contents of the purchases. Each
        // purchase in the list sends its own server request and, on success, shows its own dialog.
        if (purchaseRequest.containsKey(ONE_SHOT_PRODUCT_ID_KEY)) {

            for (Purchase nextPurchase : purchases) {
                S24Log.d(TAG, "onPurchaseSuccess: OneTime");

                String email = User.getInstance().getUsername();
                String deviceID = DeviceInfo.getDeviceID(PurchaseActivity.this);
                String deviceType = DeviceInfo.getDeviceType();
                // productID and internalProductCode both come from the same extra, upper-cased, so
                // "abc" gives "ABC" for both. This branch runs only when startPurchase found that
                // extra, so it is not null here.
                String productID = getIntent().getStringExtra(ONE_SHOT_PRODUCT_ID_KEY).toUpperCase();
                String productType = getIntent().getStringExtra(ONE_SHOT_PRODUCT_TYPE_KEY);
                String internalProductCode = getIntent().getStringExtra(ONE_SHOT_PRODUCT_ID_KEY).toUpperCase();
                String purchaseData = nextPurchase.getOriginalJson();
                String signature = nextPurchase.getSignature();

                // "android" is the fixed platform value; passing true selects the purchase texts
                // rather than the restore texts in saveOneShotPurchase.
                PurchaseOneShotData purchaseOneShotData1 = new PurchaseOneShotData(email, deviceID, deviceType, "android", productID, productType, internalProductCode, purchaseData, signature);

                saveOneShotPurchase(purchaseOneShotData1, true);

            }
        } else if (purchaseRequest.containsKey(SUBSCRIPTION_ID_KEY)) {

            for (Purchase nextPurchase : purchases) {
                // Send Sub Purchase To SSO
                S24Log.d(TAG, "onPurchaseSuccess: Sub");

                String email = User.getInstance().getUsername();
                String productID = getIntent().getStringExtra(SUBSCRIPTION_ID_KEY).toUpperCase();
                String purchaseData = nextPurchase.getOriginalJson();
                String signature = nextPurchase.getSignature();
                // The QV codes are passed as given and are null when their extras are absent.
                String qV1CODE = getIntent().getStringExtra(SUBSCRIPTION_QV1CODE_KEY);
                String qV2CODE = getIntent().getStringExtra(SUBSCRIPTION_QV2CODE_KEY);

                PurchaseSubscriptionData purchaseSubscriptionData = new PurchaseSubscriptionData(email, productID, purchaseData, signature, qV1CODE, qV2CODE);

                saveSubscription(purchaseSubscriptionData);

            }
        } else {
            //Recover All Purchases EXECUTED
            S24Log.d(TAG, "onPurchaseSuccess: Restore");

            // Get All Purchase, send them to SSO
            if (purchases.size() > 0) {

                // Reached when neither buy key was recorded, which in practice means the recover
                // flow. Saving starts at index 0 and walks the list one entry at a time. An empty
                // list does nothing, so the loader stays visible and the activity stays open.
                saveRecoveredPurchases(purchases, 0);

            }

        }

    }

    private void startPurchase() {

        // If the intent has none of the three extras, no flow starts and the loader stays visible.
        Intent i = getIntent();

        if (i.hasExtra(ONE_SHOT_PRODUCT_ID_KEY)) {
            String oneShotId = getIntent().getStringExtra(ONE_SHOT_PRODUCT_ID_KEY);

            // Recorded before the flow starts, so the key is in place when onPurchaseSuccess runs.
            purchaseRequest.put(ONE_SHOT_PRODUCT_ID_KEY, oneShotId);

            buyOneShotItem(getIntent().getStringExtra(ONE_SHOT_PRODUCT_ID_KEY));

        } else if (i.hasExtra(SUBSCRIPTION_ID_KEY)) {
            String subscriptionId = getIntent().getStringExtra(SUBSCRIPTION_ID_KEY);

            purchaseRequest.put(SUBSCRIPTION_ID_KEY, subscriptionId);

            buySubscription(subscriptionId);
        } else if (i.hasExtra(SUBSCRIPTION_RECOVER_KEY)) {

            // The value "true" is never read; onPurchaseSuccess reaches the restore branch because
            // the other two keys are absent, not by checking this entry.
            purchaseRequest.put(SUBSCRIPTION_RECOVER_KEY, "true");

            //RECOVER ALL PURCHASES
            recoverPurchases();

        }
    }

    public void buyOneShotItem(String productId) {

        loadingMsg.setText(getResources().getString(R.string.purchasing));

        // INAPP marks a one-time product; buySubscription passes SUBS instead.
        billingManager.initiatePurchaseFlow(productId, BillingClient.SkuType.INAPP);
    }

    public void buySubscription(String productId) {
        loadingMsg.setText(getResources().getString(R.string.purchasing));

        billingManager.initiatePurchaseFlow(productId, BillingClient.SkuType.SUBS);
    }

    public void recoverPurchases() {

        loadingMsg.setText(getResources().getString(R.string.restoring_purchases));

        // Nothing here handles the result directly; the activity reacts only through the listener
        // callbacks set up in initInAppBillingManager.
        billingManager.restorePurchase();

    }

    /**
     * Sends the one-shot purchase to the server. On success it reloads the user and then shows a
     * dialog. The isPurchase flag only chooses between purchase texts and restore texts.
     */
    private void saveOneShotPurchase(final PurchaseOneShotData purchaseOneShotData, final boolean isPurchase) {
        PurchaseSSORequest purchaseSSORequest = new PurchaseSSORequest(new PurchaseSSORequest.PurchaseCallback() {
            @Override
            public void onPurchaseSaved() {

                // Refresh user Info
                User.getInstance().loadUser(() -> {
                    // The loader is hidden only after the user reload finishes, so it covers both
                    // the server save and the refresh.
                    loader.setVisibility(View.GONE);

                    String title;
                    String message;
                    if (isPurchase) {
                        title = PurchaseActivity.this.getResources().getString(R.string.purchase_title);
                        message = PurchaseActivity.this.getResources().getString(R.string.purchase_success_msg);
                    } else {
                        title = PurchaseActivity.this.getResources().getString(R.string.restore_title);
                        message = PurchaseActivity.this.getResources().getString(R.string.purchase_restored_success_msg);
                    }

                    Dialogs.showGenericErrorDialog(PurchaseActivity.this, title, message, () -> {                                                                            // Positive Button click
                        Intent intent = new Intent();
                        // The unique id is echoed back only when the caller supplied one.
                        if (PurchaseActivity.this.getIntent().getStringExtra(PRODUCT_INSERT_UNIQUE_ID_KEY) != null) {
                            intent.putExtra(PRODUCT_INSERT_UNIQUE_ID_KEY, PurchaseActivity.this.getIntent().getStringExtra(PRODUCT_INSERT_UNIQUE_ID_KEY));
                        }
                        PurchaseActivity.this.setResult(Activity.RESULT_OK, intent);
                        PurchaseActivity.this.finish();
                    });
                });


            }

            @Override
            public void onPurchaseError() {
                managePurchaseError();
            }
        });

        purchaseSSORequest.notifyBuySingleCopy(this, purchaseOneShotData);

    }

    /**
     * Subscription counterpart of saveOneShotPurchase. It always uses the purchase texts and
     * returns an empty result intent.
     */
    private void saveSubscription(final PurchaseSubscriptionData purchaseSubscriptionData) {
        PurchaseSSORequest purchaseSSORequest = new PurchaseSSORequest(new PurchaseSSORequest.PurchaseCallback() {
            @Override
            public void onPurchaseSaved() {
                User.getInstance().loadUser(() -> {
                    loader.setVisibility(View.GONE);

                    String title = PurchaseActivity.this.getResources().getString(R.string.purchase_title);
                    String message = PurchaseActivity.this.getResources().getString(R.string.purchase_success_msg);
                    Dialogs.showGenericErrorDialog(PurchaseActivity.this, title, message, new Dialogs.IDialog() {
                        @Override
                        public void onPositiveButton() {
                            PurchaseActivity.this.setResult(Activity.RESULT_OK, new Intent());
                            PurchaseActivity.this.finish();
                        }
                    });
                });


            }

            @Override
            public void onPurchaseError() {
                managePurchaseError();
            }
        });

        purchaseSSORequest.notifyBuySubscription(this, purchaseSubscriptionData);

    }

    /**
     * Saves recovered purchases one after another. The callback for index i starts index i+1. With
     * 3 purchases, index 0 leads to 1, then 2; at index 2, 2+1 < 3 is false, so the user is
     * reloaded and the activity finishes with RESULT_OK. index must be below purchases.size(),
     * which the caller guarantees by starting only on a non-empty list.
     */
    private void saveRecoveredPurchases(final List<? extends Purchase> purchases, final int index) {

        PurchaseSSORequest purchaseSSORequest = new PurchaseSSORequest(() -> {

            String S24Tag = "Purchase";
            S24Log.i(S24Tag, "Restore size:" + purchases.size() + " Index=" + index);

            if (index + 1 < purchases.size()) {
                saveRecoveredPurchases(purchases, index + 1);
            } else {
                S24Log.i(S24Tag, "RESTORE PURCHASES DONE!");
                // Refresh user Info
                User.getInstance().loadUser(() -> {
                    loader.setVisibility(View.GONE);
                    Dialogs.showGenericErrorDialog(PurchaseActivity.this, PurchaseActivity.this.getResources().getString(R.string.restore_title),
                            PurchaseActivity.this.getResources().getString(R.string.restore_success_msg), () -> {                                                                            // Positive Button click
                                PurchaseActivity.this.setResult(Activity.RESULT_OK, new Intent());
                                PurchaseActivity.this.finish();
                            });
                });

            }

        });

        Purchase purchase = purchases.get(index);

        // The same purchase is queried as both INAPP and SUBS. Each callback sends its own kind of
        // recovered data through the one shared purchaseSSORequest, and so through the same
        // chaining callback.
        billingManager.querySkuTypes(BillingClient.SkuType.INAPP, purchase, purchase1 -> {

            // One Time Code
            String email = User.getInstance().getUsername();
            String originalJson = purchase1.getOriginalJson();
            String signature = purchase1.getSignature();
            String deviceID = DeviceInfo.getDeviceID(PurchaseActivity.this);
            String deviceType = DeviceInfo.getDeviceType();
            String platform = "android";

            // Recovered one-shot data carries device id, device type and platform; recovered
            // subscription data below carries only email, JSON and signature.
            PurchaseRecoveredOneShotData purchaseOneShotData = new PurchaseRecoveredOneShotData(email, originalJson, signature,
                    deviceID, deviceType, platform);

            // Inside a lambda, this still refers to the enclosing PurchaseActivity, which is what
            // the request receives as its context.
            purchaseSSORequest.notifyRecoveredOneShotPurchase(this, purchaseOneShotData);

        });

        billingManager.querySkuTypes(BillingClient.SkuType.SUBS, purchase, purchase12 -> {

            // Subscription
            String email2 = User.getInstance().getUsername();
            String originalJson2 = purchase12.getOriginalJson();
            String signature2 = purchase12.getSignature();

            PurchaseRecoveredSubscriptionData purchaseOneShotData = new PurchaseRecoveredSubscriptionData(email2, originalJson2, signature2);

            purchaseSSORequest.notifyRecoveredSubscriptionPurchase(this, purchaseOneShotData);

        });


    }

    private void managePurchaseError() {
        // Every failure path ends here: the loader is hidden, and confirming the dialog finishes
        // with RESULT_CANCELED and an empty intent.
        loader.setVisibility(View.GONE);
        Dialogs.showGenericErrorDialog(this, getResources().getString(R.string.purchase_title),
                getResources().getString(R.string.purchase_error_msg), () -> {                                                                            // Positive Button click
                    PurchaseActivity.this.setResult(Activity.RESULT_CANCELED, new Intent());
                    PurchaseActivity.this.finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the billing manager created in onCreate.
        billingManager.destroy();
    }
}
