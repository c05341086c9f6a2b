/*
 * Holds bitmaps in memory in a process-wide LruCache singleton, built lazily with double-checked
 * locking. When the cache is full, the least recently used entry is evicted.
 */
package vn.wellaren.core.service;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class MemoryBitmapCache implements BitmapCache {
    public static volatile MemoryBitmapCache instance;
    public static final Companion Companion = new Companion();
    /**
     * sizeOf is not overridden, so each entry counts as 1 and this is a maximum count of bitmaps,
     * not bytes. For example, a 256 MB heap gives 268435456 / 1024 / 2000 = 131 entries.
     */
    public static final int CACHE_SIZE_BYTES = (int) (Runtime.getRuntime().maxMemory() / 1024 / 2000);
    public final LruCache<String, Bitmap> mCache = new LruCache<>(CACHE_SIZE_BYTES);

    public static MemoryBitmapCache getInstance() {
        return Companion.getInstance();
    }

    @Override
    public String getName() {
        return "memory_cache";
    }

    @Override
    public boolean containsKey(String key) {
        // A lookup through get counts as a use, so containsKey also moves the entry to most
        // recently used.
        return get(key) != null;
    }

    @Override
    public void save(String key, Bitmap bitmap) {
        // LruCache.put throws NullPointerException for a null key or bitmap.
        mCache.put(key, bitmap);
    }

    @Override
    public Bitmap get(String key) {
        return mCache.get(key);
    }

    @Override
    public void clear() {
        mCache.evictAll();
    }

    public static final class Companion {
        public Companion() {}

        public MemoryBitmapCache getInstance() {
            MemoryBitmapCache cache = instance;
            if (cache == null) {
                synchronized (MemoryBitmapCache.class) {
                    cache = instance;
                    if (cache == null) {
                        cache = new MemoryBitmapCache();
                        instance = cache;
                    }
                }
            }
            return cache;
        }
    }
}
