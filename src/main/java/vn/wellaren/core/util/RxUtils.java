/*
 * Hands out the shared scheduler transformers for each RxJava type, typed to the caller's element
 * type so they can be passed to compose. Each type has an Io variant, which subscribes on the io
 * scheduler, and a Main variant, which subscribes on the main thread; both deliver on the main
 * thread. Every method returns an existing singleton through an unchecked conversion. This works
 * only because none of the transformers changes items.
 */
package vn.wellaren.core.util;

import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

public final class RxUtils {
    /**
     * The accessors are instance methods, so callers reach them through this object.
     */
    public static final RxUtils INSTANCE = new RxUtils();

    /**
     * The raw INSTANCE converts to FlowableTransformer<T, T> unchecked; the warning is suppressed
     * here.
     */
    @SuppressWarnings("unchecked")
    public <T> FlowableTransformer<T, T> applyFlowableIoTransformer() {
        return ApplyFlowableIoTransformer.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> FlowableTransformer<T, T> applyFlowableMainTransformer() {
        return ApplyFlowableMainTransformer.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> MaybeTransformer<T, T> applyMaybeIoTransformer() {
        return ApplyMaybeIoTransformer.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> MaybeTransformer<T, T> applyMaybeMainTransformer() {
        return ApplyMaybeMainTransformer.INSTANCE;
    }

    /**
     * Completables carry no items, so no type parameter or cast is needed.
     */
    public CompletableTransformer applyCompletableIoTransformer() {
        return ApplyCompletableIoTransformer.INSTANCE;
    }

    public CompletableTransformer applyCompletableMainTransformer() {
        return ApplyCompletableMainTransformer.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> SingleTransformer<T, T> applySingleIoTransformer() {
        // The Object-typed instance is viewed as <T, T> through a wildcard cast, which is sound
        // because the value is returned unchanged.
        return (SingleTransformer<T, T>) (SingleTransformer<?, ?>) ApplySingleIoTransformer.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> SingleTransformer<T, T> applySingleMainTransformer() {
        return (SingleTransformer<T, T>) (SingleTransformer<?, ?>) ApplySingleMainTransformer.INSTANCE;
    }

    /**
     * Same wildcard cast as the Single accessors; it relies on items reaching subscribers
     * untouched.
     */
    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<T, T> applyObservableIoTransformer() {
        return (ObservableTransformer<T, T>) (ObservableTransformer<?, ?>) ApplyObservableIoTransformer.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> ObservableTransformer<T, T> applyObservableMainTransformer() {
        return (ObservableTransformer<T, T>) (ObservableTransformer<?, ?>) ApplyObservableMainTransformer.INSTANCE;
    }

}
