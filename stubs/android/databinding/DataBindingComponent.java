// Stand-in for the Android data-binding runtime's DataBindingComponent (in a real build the
// data-binding compiler generates it with getters for instance binding adapters; this app's
// binding adapters are all static, so it holds none).
package android.databinding;

public interface DataBindingComponent {
}
