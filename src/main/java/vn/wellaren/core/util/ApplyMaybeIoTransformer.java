/*
 * Runs a Maybe's subscription on the io scheduler and delivers its success, completion or error on
 * the Android main thread; RxUtils hands out the single shared instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ApplyMaybeIoTransformer<Upstream, Downstream> implements MaybeTransformer<Upstream, Downstream> {
    /**
     * Raw type, so this one object serves every type pair that callers request.
     */
    public static final ApplyMaybeIoTransformer INSTANCE = new ApplyMaybeIoTransformer<>();

    @Override
    @SuppressWarnings("unchecked")
    public MaybeSource<Downstream> apply(Maybe<Upstream> upstream) {
        // The value passes through unchanged, so the cast holds only when Upstream and Downstream
        // match.
        return (MaybeSource<Downstream>) (MaybeSource<?>) upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
