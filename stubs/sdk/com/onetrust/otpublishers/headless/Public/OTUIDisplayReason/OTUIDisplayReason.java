// Stand-in for com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason (OneTrust consent SDK).
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

/** Why a consent screen was shown; the stand-in shows none, so none is ever made. */
public class OTUIDisplayReason {
    private OTUIDisplayReason() {}
}
