// Stand-in for webtrekk.android.sdk.Logger (Webtrekk/Mapp Intelligence tracking SDK).
package webtrekk.android.sdk;

public interface Logger {
    enum Level { NONE, BASIC }
}
