package androidx.databinding;

/**
 * The component that an app's build generates for instance binding adapters. The bindings here use
 * static adapters only, so it declares no getters.
 */
public interface DataBindingComponent {
}
