package vn.wellaren.core.service;

import android.graphics.Bitmap;

/** A store of downloaded logos, keyed by their URL. */
public interface BitmapCache {
    String getName();

    boolean containsKey(String key);

    void save(String key, Bitmap bitmap);

    /** Null when nothing is stored under the key. */
    Bitmap get(String key);

    void clear();
}
