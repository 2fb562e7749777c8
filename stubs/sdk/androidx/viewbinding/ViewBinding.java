// Stand-in for androidx.viewbinding (Android Gradle plugin runtime, not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
