// Stand-in for webtrekk.android.sdk.WebtrekkConfiguration (Webtrekk/Mapp Intelligence tracking SDK).
package webtrekk.android.sdk;

import androidx.work.Constraints;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/** Nothing is sent anywhere: only the track ids, the domain and the log level matter here. */
public class WebtrekkConfiguration {
    final List<String> trackIds;
    final String domain;
    final Logger.Level logLevel;

    private WebtrekkConfiguration(Builder builder) {
        trackIds = builder.trackIds;
        domain = builder.domain;
        logLevel = builder.logLevel;
    }

    public static class Builder {
        private final List<String> trackIds;
        private final String domain;
        private Logger.Level logLevel = Logger.Level.NONE;

        public Builder(List<String> trackIds, String domain) {
            this.trackIds = trackIds;
            this.domain = domain;
        }

        public Builder setLogLevel(Logger.Level level) {
            logLevel = level;
            return this;
        }

        public Builder setRequestsInterval(TimeUnit unit, long interval) { return this; }

        public Builder setOkHttpClient(OkHttpClient client) { return this; }

        public Builder setWorkManagerConstraints(Constraints constraints) { return this; }

        public Builder disableAutoTracking() { return this; }

        public WebtrekkConfiguration build() { return new WebtrekkConfiguration(this); }
    }
}
