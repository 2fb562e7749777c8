package it.taldelix.android.common

import it.taldelix.android.utils.Utils

/**
 * Holds the token of a printed QR code opened through a deep link (`tk=`). The token is sent as
 * x-qr-token on the purchase check, and it grants the issue of the day it was scanned (yyyyMMdd).
 * It lasts for the process.
 */
object QRCodeManager {

    const val DEEP_LINK_OPEN_ISSUE = "open/issue"

    private var qrToken: String? = null
    private var currentIssue: String? = null

    fun setQrToken(token: String) {
        qrToken = token
        currentIssue = Utils.getCurrentDateIssue()
    }

    fun getQrToken(): String? = qrToken

    fun qrCodeIsPresent(): Boolean = qrToken != null

    fun getCurrentIssue(): String? = currentIssue
}
