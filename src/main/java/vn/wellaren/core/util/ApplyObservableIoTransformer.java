/*
 * Runs an Observable's subscription on the io scheduler and delivers its items on the Android main
 * thread, using one shared instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fixed to Object; RxUtils casts the instance to the caller's element type.
 */
public final class ApplyObservableIoTransformer implements ObservableTransformer<Object, Object> {
    public static final ApplyObservableIoTransformer INSTANCE = new ApplyObservableIoTransformer();

    @Override
    public Observable<Object> apply(Observable<Object> upstream) {
        // Items are never changed, which is what makes that cast sound.
        return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
