/*
 * Keeps a Single's subscription and its result on the Android main thread, using one shared
 * instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fixed to Object; RxUtils casts it to the caller's type, which is sound because the value is
 * passed through untouched.
 */
public final class ApplySingleMainTransformer implements SingleTransformer<Object, Object> {
    public static final ApplySingleMainTransformer INSTANCE = new ApplySingleMainTransformer();

    @Override
    public Single<Object> apply(Single<Object> upstream) {
        return upstream.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
