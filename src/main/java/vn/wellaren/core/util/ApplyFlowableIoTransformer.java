/*
 * Runs a Flowable's subscription on the io scheduler and delivers its items on the Android main
 * thread; RxUtils hands out the single shared instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ApplyFlowableIoTransformer<Upstream, Downstream> implements FlowableTransformer<Upstream, Downstream> {
    /**
     * Raw type, so this one object serves every type pair that callers request.
     */
    public static final ApplyFlowableIoTransformer INSTANCE = new ApplyFlowableIoTransformer<>();

    @Override
    @SuppressWarnings("unchecked")
    public Flowable<Downstream> apply(Flowable<Upstream> upstream) {
        // Items pass through unchanged, so the double cast holds only when Upstream and Downstream
        // are the same type.
        return (Flowable<Downstream>) (Flowable<?>) upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
