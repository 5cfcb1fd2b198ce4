package androidx.databinding;

/**
 * Normally written by the data-binding compiler into each app: the app has no instance binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
