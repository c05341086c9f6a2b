/*
 * Keeps an Observable's subscription and item delivery on the Android main thread, using one
 * shared instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fixed to Object; RxUtils casts the instance to the caller's element type.
 */
public final class ApplyObservableMainTransformer implements ObservableTransformer<Object, Object> {
    public static final ApplyObservableMainTransformer INSTANCE = new ApplyObservableMainTransformer();

    @Override
    public Observable<Object> apply(Observable<Object> upstream) {
        // Items are never changed, which is what makes that cast sound.
        return upstream.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
