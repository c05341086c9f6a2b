/*
 * Keeps a Flowable's subscription and item delivery on the Android main thread; RxUtils hands out
 * the single shared instance.
 */
package vn.wellaren.core.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ApplyFlowableMainTransformer<Upstream, Downstream> implements FlowableTransformer<Upstream, Downstream> {
    /**
     * Raw type, so this one object serves every type pair that callers request.
     */
    public static final ApplyFlowableMainTransformer INSTANCE = new ApplyFlowableMainTransformer<>();

    @Override
    @SuppressWarnings("unchecked")
    public Flowable<Downstream> apply(Flowable<Upstream> upstream) {
        // No mapping happens, so the wildcard cast to Downstream is sound only when Downstream
        // equals Upstream.
        return (Flowable<Downstream>) (Flowable<?>) upstream.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
