// Stand-in for androidx.databinding (Android Gradle plugin runtime, not served on Maven Central).
package androidx.databinding;

public interface DataBindingComponent {
}
