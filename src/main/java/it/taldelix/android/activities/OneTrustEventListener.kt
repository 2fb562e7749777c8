package it.taldelix.android.activities

import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * Handles consent SDK UI events by doing nothing: each overridden OTEventListener callback here,
 * from banner and preference center to vendor list events, has an empty body. Being open, it lets
 * a subclass override just the callbacks it needs and inherit silent no-ops for the rest.
 */
open class OneTrustEventListener : OTEventListener() {
    override fun allSDKViewsDismissed(closeSource: String) {
    }

    override fun onBannerClickedAcceptAll() {
    }

    override fun onBannerClickedRejectAll() {
    }

    override fun onHideBanner() {
    }

    override fun onHidePreferenceCenter() {
    }

    override fun onHideVendorList() {
    }

    override fun onPreferenceCenterAcceptAll() {
    }

    override fun onPreferenceCenterConfirmChoices() {
    }

    /**
     * The String and Int arguments are ignored here and in the other consent-change callbacks
     * below.
     */
    override fun onPreferenceCenterPurposeConsentChanged(p0: String?, p1: Int) {
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(p0: String?, p1: Int) {
    }

    override fun onPreferenceCenterRejectAll() {
    }

    override fun onShowBanner(p0: OTUIDisplayReason?) {
    }

    override fun onShowPreferenceCenter(p0: OTUIDisplayReason?) {
    }

    override fun onShowVendorList() {
    }

    override fun onVendorConfirmChoices() {
    }

    override fun onVendorListVendorConsentChanged(p0: String?, p1: Int) {
    }

    override fun onVendorListVendorLegitimateInterestChanged(p0: String?, p1: Int) {
    }
}
