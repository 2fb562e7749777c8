// Stand-in for androidx.databinding.DataBindingUtil (Android Gradle plugin runtime, not served on Maven Central).
package androidx.databinding;

public final class DataBindingUtil {
    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {}

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent component) {
        defaultComponent = component;
    }
}
