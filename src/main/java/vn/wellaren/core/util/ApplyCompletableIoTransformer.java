/*
 * Runs a Completable's subscription on the RxJava io scheduler and delivers its completion or
 * error on the Android main thread, using one shared stateless instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ApplyCompletableIoTransformer implements CompletableTransformer {
    public static final ApplyCompletableIoTransformer INSTANCE = new ApplyCompletableIoTransformer();

    @Override
    public Completable apply(Completable upstream) {
        // subscribeOn picks where the source starts; observeOn after it moves only the downstream
        // signals.
        return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
