/*
 * Immutable holder for a new subscription purchase, handed whole by
 * PurchaseSSORequest.notifyBuySubscription to saveSubscription. Besides user and store data it
 * carries a plan and the QV1Code and QV2Code values.
 */
package it.taldelix.android.services.Purchase;

public class PurchaseSubscriptionData {

    private String username;
    private String plan;
    private String purchaseData;
    private String dataSignature;
    private String QV1Code;
    private String QV2Code;

    public PurchaseSubscriptionData(String username, String plan, String purchaseData, String dataSignature, String QV1Code, String QV2Code) {
        this.username = username;
        this.plan = plan;
        this.purchaseData = purchaseData;
        this.dataSignature = dataSignature;
        this.QV1Code = QV1Code;
        this.QV2Code = QV2Code;
    }
}
