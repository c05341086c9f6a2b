/*
 * Holds one shared OkHttpClient and downloads images with it. fetchImage runs a blocking call on
 * the calling thread as soon as it is invoked, not on subscription. It decodes the body into a
 * Bitmap and returns an Observable that already holds the bitmap or an error.
 */
package vn.wellaren.core.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NetworkClient {
    public static volatile NetworkClient instance;
    public static final Companion Companion = new Companion();
    public final OkHttpClient okHttpClient;

    public NetworkClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /** The shared client, for Kotlin callers that reach it as NetworkClient.getInstance(client). */
    public static NetworkClient getInstance(OkHttpClient okHttpClient) {
        return Companion.getInstance(okHttpClient);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The first caller's OkHttpClient is kept; later arguments are ignored.
         */
        public NetworkClient getInstance(OkHttpClient okHttpClient) {
            NetworkClient client = instance;
            if (client == null) {
                synchronized (NetworkClient.class) {
                    client = instance;
                    if (client == null) {
                        client = new NetworkClient(okHttpClient);
                        instance = client;
                    }
                }
            }
            return client;
        }
    }

    public Observable<Bitmap> fetchImage(String imageUrl) {
        try {
            Request request = new Request.Builder()
                    .url(imageUrl)
                    .build();
            Bitmap bitmap;
            // execute blocks until the response arrives. try-with-resources closes the response
            // after decoding.
            try (Response response = okHttpClient.newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                // The body is decoded whatever the status code, so a non-image body, or no body at
                // all, gives a null bitmap.
                bitmap = BitmapFactory.decodeStream(responseBody != null ? responseBody.byteStream() : null);
            }
            if (bitmap == null) {
                // A failed decode becomes a NullPointerException error.
                return Observable.error(new NullPointerException());
            } else {
                return Observable.just(bitmap);
            }
        } catch (Exception ex) {
            // Every failure, including a malformed URL from Request.Builder.url or an IOException,
            // becomes a generic Throwable, and the original cause is not attached.
            return Observable.error(new Throwable("Unknown Exception"));
        }
    }
}
