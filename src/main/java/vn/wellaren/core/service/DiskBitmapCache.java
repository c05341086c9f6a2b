/*
 * Keeps one instance per process, built lazily by Companion.getInstance with double-checked
 * locking. Keys are URL-encoded into file names. save writes a PNG, and get finds the file by
 * listing the directory with a name filter, then decodes it. A missing file, a missing directory
 * or a file that fails to decode all give null, so callers see a plain miss.
 */
package vn.wellaren.core.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import vn.wellaren.core.util.Ln;

/**
 * Stores bitmaps as PNG files in a folder of their own in the app cache directory, one file per
 * key. Lookups and clear lock on the directory object.
 */
public final class DiskBitmapCache implements BitmapCache {
    /**
     * volatile lets the unlocked first read in Companion.getInstance see a fully built instance.
     */
    public static volatile DiskBitmapCache instance;
    public static final Companion Companion = new Companion();
    public final File mCacheDirectory;

    public DiskBitmapCache(Context context) {
        // The application context's cache dir is taken, so only the File is kept, not the caller's
        // context. Clearing removes this folder alone, and the next save makes it again.
        mCacheDirectory = new File(context.getApplicationContext().getCacheDir(), getName());
    }

    /**
     * The first caller's context fixes the directory. Later calls return the existing instance and
     * ignore their argument.
     */
    public static DiskBitmapCache getInstance(Context context) {
        return Companion.getInstance(context);
    }

    @Override
    public String getName() {
        return "disk_cache";
    }

    @Override
    public boolean containsKey(String key) {
        // Presence is tested by decoding the whole bitmap through get. The lock is re-entrant, so
        // get taking it again does not block.
        synchronized (mCacheDirectory) {
            return get(key) != null;
        }
    }

    @Override
    public void save(String key, Bitmap bitmap) {
        String bitmapFileName = encodeKey(key);
        if (bitmapFileName == null) {
            bitmapFileName = "";
        }
        if (TextUtils.isEmpty(bitmapFileName)) {
            return;
        }
        File bitmapFile = new File(mCacheDirectory, bitmapFileName);
        try {
            // Recreates the folder after clear. If that fails, opening the stream throws a
            // FileNotFoundException, which is logged like other IOExceptions.
            mCacheDirectory.mkdirs();
            FileOutputStream fos = new FileOutputStream(bitmapFile);
            // An existing file with the same name is overwritten. saveBitmapToFile closes the
            // stream.
            saveBitmapToFile(bitmap, fos);
        } catch (IOException e) {
            Ln.INSTANCE.w(e);
        }
    }

    @Override
    public Bitmap get(String key) {
        synchronized (mCacheDirectory) {
            final String encodedKey = encodeKey(key);
            File[] foundCacheFiles =
                    mCacheDirectory.listFiles((dir, filename) -> filename.equals(encodedKey));
            if (foundCacheFiles != null && foundCacheFiles.length != 0) {
                // File names are unique, so at most one file can match.
                return readBitmapFromFile(foundCacheFiles[0]);
            }
            return null;
        }
    }

    private Bitmap readBitmapFromFile(File bitmapFile) {
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(bitmapFile)) {
            // decodeStream returns null for a file it cannot decode, and that null is returned as
            // a miss.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            Ln.INSTANCE.w(e);
        }
        return bitmap;
    }

    private boolean saveBitmapToFile(Bitmap bitmap, FileOutputStream fos) throws IOException {
        try (FileOutputStream stream = fos) {
            // PNG is lossless, so the quality of 100 has no effect. The boolean result is not used
            // by save.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    @Override
    public void clear() {
        synchronized (mCacheDirectory) {
            File[] files = mCacheDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // The folder is deleted last because delete succeeds only on an empty directory.
            // Delete results are not checked.
            mCacheDirectory.delete();
        }
    }

    private String encodeKey(String key) {
        String result = null;
        try {
            result = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Ln.INSTANCE.w(e);
        }
        return result;
    }

    public static final class Companion {
        public Companion() {}

        public DiskBitmapCache getInstance(Context context) {
            // The first read is outside the lock. The second read inside the lock stops two
            // threads that both saw null from each building an instance.
            DiskBitmapCache cache = instance;
            if (cache == null) {
                synchronized (DiskBitmapCache.class) {
                    cache = instance;
                    if (cache == null) {
                        cache = new DiskBitmapCache(context);
                        instance = cache;
                    }
                }
            }
            return cache;
        }
    }
}
