/*
 * Runs a Single's subscription on the io scheduler and delivers its value or error on the Android
 * main thread, using one shared instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fixed to Object; RxUtils casts it to the caller's type, which is sound because the value is
 * passed through untouched.
 */
public final class ApplySingleIoTransformer implements SingleTransformer<Object, Object> {
    public static final ApplySingleIoTransformer INSTANCE = new ApplySingleIoTransformer();

    @Override
    public Single<Object> apply(Single<Object> upstream) {
        return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
