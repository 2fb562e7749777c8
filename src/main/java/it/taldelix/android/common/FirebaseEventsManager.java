/*
 * Sends analytics events through Firebase Analytics for login, silent login, bind and social login
 * outcomes, plus generic events. Each static helper gets the analytics instance for the given
 * context, fills a fresh Bundle with string parameters and logs it under an event name. No state
 * is kept between calls. The helpers replace a null login or username with "unknown" and a null
 * error text with "no_description", while identifiers and the "gigyaUid" value are sent as given.
 */
package it.taldelix.android.common;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventsManager {


    /**
     * Delegates with the placeholder "no_description", so events logged this way still carry a
     * "description" parameter.
     */
    public static void logEvent(Context context, String identifier) {
        logEvent(context, identifier, "no_description");
    }

    /**
     * Logs under the caller's identifier. Unlike the error helpers, this one does not check
     * description for null and puts it into the bundle as passed.
     */
    public static void logEvent(Context context, String identifier, String description) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        mFirebaseAnalytics.logEvent(identifier, bundle);
    }


    /**
     * Logs the fixed event "Login" with only a "username" parameter; for example, a null login is
     * sent as username "unknown".
     */
    public static void logEventLogin(Context context, String login) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", login!=null? login:"unknown");
        mFirebaseAnalytics.logEvent("Login", bundle);
    }

    /**
     * Handles "username" the same way as the success helper and adds a "description" parameter, so
     * success and failure land under the separate names "Login" and "Login_Error".
     */
    public static void logEventLoginError(Context context, String login, String erroreDescription) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", login!=null? login:"unknown");
        bundle.putString("description", erroreDescription!=null? erroreDescription:"no_description");
        mFirebaseAnalytics.logEvent("Login_Error", bundle);
    }

    public static void logEventSilentLogin(Context context, String login) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", login!=null? login:"unknown");
        mFirebaseAnalytics.logEvent("Silent_Login_Success", bundle);
    }

    public static void logEventSilentLoginError(Context context, String login, String erroreDescription) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", login!=null? login:"unknown");
        bundle.putString("description", erroreDescription!=null? erroreDescription:"no_description");
        // The event name here is a fixed name, like "Login_Error".
        // The bundle carries erroreDescription under "description", where null becomes "no_description".
        mFirebaseAnalytics.logEvent("Silent_Login_Error", bundle);
    }

    /**
     * Bind success and failure mirror the login pair, under "Bind_Success" and "Bind_Error".
     */
    public static void logEventBind(Context context, String login) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", login!=null? login:"unknown");
        mFirebaseAnalytics.logEvent("Bind_Success", bundle);
    }

    public static void logEventBindError(Context context, String login, String erroreDescription) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", login!=null? login:"unknown");
        bundle.putString("description", erroreDescription!=null? erroreDescription:"no_description");
        mFirebaseAnalytics.logEvent("Bind_Error", bundle);
    }

    public static void logEventSocialLogin(Context context, String username, String gigyaUid) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", username!=null? username:"unknown");
        // gigyaUid is put into the bundle without a null check, unlike username.
        bundle.putString("gigyaUid", gigyaUid);
        mFirebaseAnalytics.logEvent("Social_Login", bundle);
    }

    public static void logEventSocialLoginPendingRegister(Context context, String username, String gigyaUid) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", username!=null? username:"unknown");
        bundle.putString("gigyaUid", gigyaUid);
        // Logs under the same "Social_Login" name as a completed social login; only this fixed
        // "description" parameter tells the pending case apart.
        bundle.putString("description", "User must complete registration");
        mFirebaseAnalytics.logEvent("Social_Login", bundle);
    }

    public static void logEventSocialLoginError(Context context, String username, String gigyaUid, String erroreDescription) {
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("username", username!=null? username:"unknown");
        bundle.putString("gigyaUid", gigyaUid);
        bundle.putString("description", erroreDescription!=null? erroreDescription:"no_description");
        // As in the silent-login error helper, the event has a fixed name and erroreDescription
        // goes under "description".
        mFirebaseAnalytics.logEvent("Social_Login_Error", bundle);
    }

}
