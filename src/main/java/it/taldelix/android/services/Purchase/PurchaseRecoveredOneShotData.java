/*
 * Immutable holder for a restored single-copy purchase, handed whole by
 * PurchaseSSORequest.notifyRecoveredOneShotPurchase to saveRecoveredOneShotPurchase. Unlike
 * PurchaseOneShotData, it carries no product fields.
 */
package it.taldelix.android.services.Purchase;

public class PurchaseRecoveredOneShotData {

    private String username;
    private String purchaseData;
    private String dataSignature;
    private String deviceID;
    private String deviceType;
    private String deviceTypeDescr;

    public PurchaseRecoveredOneShotData(String username, String purchaseData, String dataSignature, String deviceID, String deviceType, String deviceTypeDescr) {
        this.username = username;
        this.purchaseData = purchaseData;
        this.dataSignature = dataSignature;
        this.deviceID = deviceID;
        this.deviceType = deviceType;
        this.deviceTypeDescr = deviceTypeDescr;
    }
}
