package it.taldalor.dshinapppurchase.model

/** The subscription a new purchase replaces. */
class OldProductInfo(val purchaseToken: String)
