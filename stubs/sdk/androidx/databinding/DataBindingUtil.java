// Stand-in for androidx.databinding.DataBindingUtil (Android Gradle plugin runtime, not served on Maven Central).
package androidx.databinding;

public final class DataBindingUtil {

    private DataBindingUtil() {}

    /** No default component is ever set here. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
