// Stand-in for webtrekk.android.sdk.Webtrekk (Webtrekk/Mapp Intelligence tracking SDK): what is tracked goes to the log.
package webtrekk.android.sdk;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class Webtrekk {
    private static final Webtrekk INSTANCE = new Webtrekk();
    private WebtrekkConfiguration configuration;

    private Webtrekk() {}

    public static Webtrekk getInstance() { return INSTANCE; }

    public void init(Context context, WebtrekkConfiguration configuration) {
        this.configuration = configuration;
        Log.i("Webtrekk", "init " + configuration.trackIds + " " + configuration.domain);
    }

    public void trackCustomPage(String pageName, Map<String, String> params) { track("page", pageName, params); }

    public void trackCustomEvent(String eventName, Map<String, String> params) { track("event", eventName, params); }

    private void track(String kind, String name, Map<String, String> params) {
        if (configuration == null) throw new IllegalStateException("Webtrekk is not initialised: call init first");
        if (configuration.logLevel != Logger.Level.NONE) Log.i("Webtrekk", kind + " " + name + " " + params);
    }
}
