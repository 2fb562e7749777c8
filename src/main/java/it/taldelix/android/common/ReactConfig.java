/*
 * Builds JSON for the web app from the User singleton, DeviceInfo and Params.
 * getConfigurationParametersStringWithAdditionalInfo assembles the full config and calls
 * getUserInfo and getScreenSize for two of its sections; those two can also be called alone. Each
 * method catches JSONException, logs it through S24Log and returns what it had built so far, so
 * callers never see the exception.
 */
package it.taldelix.android.common;

import android.content.Context;
import android.util.DisplayMetrics;

import it.taldelix.android.Params;
import it.taldelix.android.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The configuration handed to the bundled web app (LOAD_APPLICATION, UPDATE_SCREEN_SIZE,
 * SET_USER_INFO), as JSON the page reads.
 */
public class ReactConfig {

    private static final String TAG = "ReactConfig";

    /** user, device, app, screen, environment and endpoints, then every key of additionalInfo. */
    public static String getConfigurationParametersStringWithAdditionalInfo(Context context, JSONObject additionalInfo) {
        JSONObject config = new JSONObject();
        try {
            config.put("user", getUserInfo());
            config.put("device", new JSONObject()
                    .put("id", DeviceInfo.getDeviceID(context))
                    .put("name", DeviceInfo.getDeviceName())
                    .put("os", DeviceInfo.getDeviceOSVersion())
                    .put("type", DeviceInfo.getDeviceType())
                    .put("tablet", User.getInstance().isTablet()));
            config.put("app", new JSONObject()
                    .put("id", DeviceInfo.getAppId(context))
                    .put("name", DeviceInfo.getAppName())
                    .put("version", DeviceInfo.getAppVersion(context))
                    .put("versionCode", DeviceInfo.getVersionCode(context)));
            config.put("screen", getScreenSize(context));
            config.put("environment", Params.ENVIRONMENT);
            config.put("endpoints", new JSONObject()
                    .put("api24", Params.API24_ENDPOINT)
                    .put("mobapp24", Params.MOBAPP24_ENDPOINT_URL)
                    .put("graphql", Params.BASE_GRAPH_URL)
                    .put("userInfo", Params.USERINFO_ENDPOINT_URL)
                    .put("du", Params.DU_ENDPOINT_URL));
            // Caller keys are merged last at the top level, and put replaces an existing key, so
            // an additionalInfo of {"screen":{...}} overrides the computed screen section; a null
            // additionalInfo adds nothing.
            if (additionalInfo != null) {
                Iterator<String> keys = additionalInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    config.put(key, additionalInfo.get(key));
                }
            }
        } catch (JSONException e) {
            // Keys put before the failure stay, so the returned string can be a partial config
            // rather than an empty one.
            S24Log.e(TAG, "configuration: " + e.getMessage());
        }
        return config.toString();
    }

    /** The screen in dp: {"width":..,"height":..}. */
    public static JSONObject getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JSONObject size = new JSONObject();
        try {
            // Pixels divided by density give dp, rounded to the nearest int: 1080 px at density
            // 2.625 is 411.43, so the width is 411.
            size.put("width", Math.round(metrics.widthPixels / metrics.density));
            size.put("height", Math.round(metrics.heightPixels / metrics.density));
        } catch (JSONException e) {
            S24Log.e(TAG, "screen size: " + e.getMessage());
        }
        return size;
    }

    /** The signed-in user, or {"logged":false}. */
    public static JSONObject getUserInfo() {
        User user = User.getInstance();
        JSONObject info = new JSONObject();
        try {
            // Logged out, the object holds only this key; the profile fields below are added only
            // when isLogged is true. With the platform's org.json, putting a null value removes
            // the key, so any profile field the user lacks is left out rather than written as
            // null.
            info.put("logged", user.isLogged());
            if (user.isLogged()) {
                info.put("username", user.getUsername())
                        .put("userIdentity", user.getUserIdentity())
                        .put("firstName", user.getFirstName())
                        .put("lastName", user.getLastName())
                        .put("email", user.getEmailAddress())
                        .put("nickname", user.getNickname())
                        .put("friendlyName", user.getFriendlyName())
                        .put("accountType", user.getAccountType());
            }
        } catch (JSONException e) {
            S24Log.e(TAG, "user info: " + e.getMessage());
        }
        return info;
    }
}
