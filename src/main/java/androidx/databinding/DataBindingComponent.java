package androidx.databinding;

/**
 * The binding component of this app. The data-binding compiler generates it with one getter per
 * class that holds instance binding adapters; this app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
