/*
 * Keeps both the subscription and the downstream signals of a Completable on the Android main
 * thread, using one shared stateless instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ApplyCompletableMainTransformer implements CompletableTransformer {
    public static final ApplyCompletableMainTransformer INSTANCE = new ApplyCompletableMainTransformer();

    @Override
    public Completable apply(Completable upstream) {
        // observeOn still hands each signal to the main-thread scheduler rather than passing it
        // straight through.
        return upstream.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
