/*
 * Holds the username, purchase data and signature of a restored subscription, handed whole by
 * notifyRecoveredSubscriptionPurchase to the server call.
 */
package it.taldelix.android.services.Purchase;

public class PurchaseRecoveredSubscriptionData {

    private String username;
    private String purchaseData;
    private String dataSignature;

    public PurchaseRecoveredSubscriptionData(String username, String purchaseData, String dataSignature) {
        this.username = username;
        this.purchaseData = purchaseData;
        this.dataSignature = dataSignature;
    }
}
