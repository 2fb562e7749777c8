/*
 * The callbacks fall into three groups: billing connection state, purchase outcome and
 * product-detail lookup. Three methods receive a BillingResult, where the response code can be
 * read: setup finished, purchase error and launch-flow error. The other failure cases carry no
 * data and are told apart only by which method is called.
 */
package it.taldalor.dshinapppurchase.interfaces;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What BillingManager reports to its user: connection, purchases and product details.
 */
public interface IPaymentsHandlerListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();

    void onBillingServiceNotConnected();

    void onPurchaseError(BillingResult billingResult);

    void onPurchasePurchased(Purchase purchase);

    void onSkuDetailsError();

    void onSkuDetailsEmpty();

    void onLaunchPurchaseFlowError(BillingResult billingResult);

    void onPurchasesToCheckNotFound();

    void onProductsDetailsLoaded(List<ProductDetails> productsDetailList);
}
