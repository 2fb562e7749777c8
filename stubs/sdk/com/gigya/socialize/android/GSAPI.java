// Stand-in for com.gigya.socialize.android.GSAPI (Gigya socialize SDK): sign-in with a user derived from the provider asked for.
package com.gigya.socialize.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No provider is reached: login answers at once with the user of the provider named in the
 * "provider" parameter (UID "social-&lt;provider&gt;", e-mail "social.&lt;provider&gt;@example.com", the address
 * of the provider account, as the service gives it), socialize.getUserInfo lists the providers
 * connected in this session, every other request succeeds with no data.
 */
public class GSAPI {
    private static final GSAPI INSTANCE = new GSAPI();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new LinkedHashSet<>();
    private GSObject session;

    public enum LoginBehavior { WEBVIEW_DIALOG }

    private GSAPI() {}

    public static GSAPI getInstance() { return INSTANCE; }

    public void initialize(Context context, String apiKey) {}

    public void setLoginBehavior(LoginBehavior behavior) {}

    /** The signed-in user, null when signed out. */
    public GSObject getSession() { return session; }

    public void logout() {
        session = null;
        connected.clear();
    }

    public void login(Activity activity, GSObject params, GSResponseListener listener, Object context) throws GSKeyNotFoundException {
        String provider = params.getString("provider");
        connected.add(provider);
        GSObject user = userOf(provider);
        session = user;
        answer("socialize.login", user, listener, context);
    }

    public void removeConnection(GSObject params, GSResponseListener listener, Object context) throws GSKeyNotFoundException {
        connected.remove(params.getString("provider"));
        answer("socialize.removeConnection", null, listener, context);
    }

    public void sendRequest(String method, GSObject params, GSResponseListener listener, Object context) throws JSONException {
        GSObject data = null;
        if ("socialize.getUserInfo".equals(method) && session != null) {
            JSONArray identities = new JSONArray();
            for (String provider : connected) identities.put(new JSONObject(userOf(provider).toString()).put("isExpiredSession", false));
            data = new GSObject(new JSONObject(session.toString()).put("identities", identities).toString());
        }
        answer(method, data, listener, context);
    }

    private static GSObject userOf(String provider) {
        GSObject user = new GSObject();
        user.put("UID", "social-" + provider);
        user.put("provider", provider);
        user.put("loginProvider", provider);
        user.put("nickname", provider + " user");
        user.put("firstName", "Social");
        user.put("lastName", provider);
        user.put("email", "social." + provider + "@example.com");
        return user;
    }

    private void answer(String method, GSObject data, GSResponseListener listener, Object context) {
        if (listener != null) main.post(() -> listener.onGSResponse(method, new GSResponse(data), context));
    }
}
