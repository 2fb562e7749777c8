package it.taldelix.android.gigya;

import android.app.Activity;
import android.content.Context;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;

import it.taldelix.android.activities.R;

/**
 * How to use:
 * first: init with context
 * GigyaManager.getInstance(Context context)
 * second: call login on the returned instance
 * GigyaManager.loginWithSocialService()
 */
public class GigyaManager {

    /**
     * Enum with social providers possible
     */
    public static enum Provider {
        FACEBOOK("facebook"),
        TWITTER("twitter"),
        GOOGLE_PLUS("googleplus"),
        LINKEDIN("linkedin");

        private String value;

        private Provider(final String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.getValue();
        }
    }

    private static GigyaManager mInstance;
    private static GSAPI mGSAPI;

    /**
     * This method return the singleton instance of this class
     */
    public static GigyaManager getInstance(final Context context) {
        // Both fields are static, so the API is initialized only on the first call and the context
        // passed on later calls is ignored.
        if (mInstance == null) {
            mInstance = new GigyaManager();
            if (mGSAPI == null) {
                mGSAPI = GSAPI.getInstance();
                // The API key is read from a string resource through the context given on that
                // first call.
                mGSAPI.initialize(context, context.getResources().getString(R.string.GIGYA_API_KEY));
                mGSAPI.setLoginBehavior(GSAPI.LoginBehavior.WEBVIEW_DIALOG);
            }
        }
        return mInstance;
    }

    /**
     * Call this for initialize Gigya and get ready for login
     */
    public void loginWithSocialService(final Activity activity, final Provider typeOfProvider, final GSResponseListener gigyaResponseListener) throws Exception {
        // Any existing session is logged out first, so every login starts without an active
        // session.
        if (mGSAPI.getSession() != null) {
            mGSAPI.logout();
        }
        GSObject gsoParams = new GSObject();
        // The provider name is the enum's lowercase value, e.g. FACEBOOK sends "facebook".
        gsoParams.put("provider", typeOfProvider.toString());
        gsoParams.put("authFlow", "popup");
        // call login
        mGSAPI.login(activity, gsoParams, gigyaResponseListener, null);
    }

    /**
     * Call this for logout from gigya
     */
    public void logoutFromSocialService(final String uid, final Provider typeOfProvider, final GSResponseListener gigyaResponseListener) throws Exception {
        GSObject gsoParams = new GSObject();
        gsoParams.put("provider", typeOfProvider.toString());
        gsoParams.put("UID", uid);
        mGSAPI.removeConnection(gsoParams, gigyaResponseListener, null);
    }

    /**
     * This fire a request to get myInfo from gigya server
     */
    public void getUserInfo(final String uid, final GSResponseListener listener) throws Exception {
        // Without a session no request is sent and the listener is never called.
        if (mGSAPI.getSession() != null) {
            GSObject gsoParams = new GSObject();
            gsoParams.put("UID", uid);
            mGSAPI.sendRequest("socialize.getUserInfo", gsoParams, listener, null);
        }
    }

}
