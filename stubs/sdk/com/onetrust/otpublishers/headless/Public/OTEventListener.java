// Stand-in for com.onetrust.otpublishers.headless.Public.OTEventListener (OneTrust consent SDK).
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public abstract class OTEventListener {
    public abstract void allSDKViewsDismissed(String closeSource);

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onHideBanner();

    public abstract void onHidePreferenceCenter();

    public abstract void onHideVendorList();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String groupId, int consent);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String groupId, int status);

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onShowBanner(OTUIDisplayReason reason);

    public abstract void onShowPreferenceCenter(OTUIDisplayReason reason);

    public abstract void onShowVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int consent);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int status);
}
