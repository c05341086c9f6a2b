/*
 * Writes a bitmap as a PNG to a new file in the app cache directory. Returns a content URI for it
 * from a FileProvider whose authority is the package name plus a fixed suffix.
 */
package vn.wellaren.core.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileManager {
    public static final FileManager INSTANCE = new FileManager();

    public Uri saveBitmap(Context context, Bitmap bitmap) throws IOException {
        // The name uses a millisecond timestamp, so two saves in the same millisecond write to the
        // same file.
        File imageFile =
                new File(
                        context.getCacheDir(),
                        "wellaren_image_" + System.currentTimeMillis() + ".png"
                );

        FileOutputStream stream = new FileOutputStream(imageFile);
        bitmap.compress(
                Bitmap.CompressFormat.PNG,
                60,
                stream
        );
        // The stream is closed only when compress returns. If the constructor throws, the
        // IOException goes to the caller.
        stream.close();

        // getUriForFile throws IllegalArgumentException unless this authority is declared with a
        // path that covers the cache directory.
        return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".paymentsdk.fileprovider",
                imageFile
        );
    }
}
