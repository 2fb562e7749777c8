package it.taldalor.dshinapppurchase.model

/** The entitlement server's answer to a purchase; "200" or "OK" mean granted. */
class SSOTransactionResponse(val status: String)
