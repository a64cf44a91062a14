// Stand-in for the AndroidX data-binding runtime (not served): no binding adapters are used.
package androidx.databinding;

public interface DataBindingComponent {
}
