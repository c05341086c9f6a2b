package androidx.databinding.library.baseAdapters;

/**
 * The adapters library's BR, which an app's build generates. The library declares no bindable
 * properties, so it holds only _all.
 */
public class BR {
    public static final int _all = 0;
}
