/*
 * Immutable holder for a single-copy purchase: user, device, product, and the store's purchase
 * data with its signature. It has no accessors; PurchaseSSORequest.notifyBuySingleCopy hands the
 * whole object to the saveSingleCopy call.
 */
package it.taldelix.android.services.Purchase;

public class PurchaseOneShotData {

    private String username;
    private String deviceID;
    private String deviceType;
    private String deviceTypeDescr;
    private String productID;
    private String productType;
    private String productDesc;
    private String purchaseData;
    private String dataSignature;

    /**
     * Values are stored exactly as given, with no checks, so null arguments stay null.
     */
    public PurchaseOneShotData(String username, String deviceID, String deviceType, String deviceTypeDescr, String productID, String productType, String productDesc, String purchaseData, String dataSignature) {
        this.username = username;
        this.deviceID = deviceID;
        this.deviceType = deviceType;
        this.deviceTypeDescr = deviceTypeDescr;
        this.productID = productID;
        this.productType = productType;
        this.productDesc = productDesc;
        this.purchaseData = purchaseData;
        this.dataSignature = dataSignature;
    }
}
