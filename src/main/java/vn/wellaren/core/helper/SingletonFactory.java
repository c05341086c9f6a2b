/*
 * Creates one instance of T on demand from a creator function, passing it the argument of the call
 * that builds the instance.
 */
package vn.wellaren.core.helper;

import app.functions.OneArgFunction;

import kotlin.jvm.internal.Intrinsics;

public class SingletonFactory<T, A> {
    public volatile T instance;
    public OneArgFunction<? super A, ? extends T> creator;

    public SingletonFactory(OneArgFunction<? super A, ? extends T> creator) {
        Intrinsics.checkParameterIsNotNull(creator, "creator");
        this.creator = creator;
    }

    /**
     * Double-checked locking: param is used only by the call that builds the instance and is
     * ignored afterward. The creator is cleared after use so it can be collected. If it throws,
     * both fields stay as they were and the next call retries. If it returns null, the next call
     * finds no creator and throws NPE.
     */
    public final T getInstance(A param) {
        T i = this.instance;
        if (i != null) {
            return i;
        } else {
            synchronized (this) {
                i = this.instance;
                if (i == null) {
                    if (this.creator == null) {
                        Intrinsics.throwNpe();
                    }
                    i = creator.invoke(param);
                    this.instance = i;
                    this.creator = null;
                }
                return i;
            }
        }
    }
}
