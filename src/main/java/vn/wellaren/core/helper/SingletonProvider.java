/*
 * Uses the same lazy single-instance scheme as SingletonFactory, but the creator takes no
 * argument.
 */
package vn.wellaren.core.helper;

import app.functions.ThunkFunction;

import kotlin.jvm.internal.Intrinsics;

public class SingletonProvider<T> {
    public volatile T instance;
    public ThunkFunction<? extends T> creator;

    public SingletonProvider(ThunkFunction<? extends T> creator) {
        Intrinsics.checkParameterIsNotNull(creator, "creator");
        this.creator = creator;
    }

    /**
     * The volatile read returns a built instance without locking. Inside the lock the field is
     * read again, so concurrent first calls invoke the creator only once. A creator that throws
     * stays in place for a retry.
     */
    public final T getInstance() {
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
                    i = creator.invoke();
                    this.instance = i;
                    this.creator = null;
                }

                return i;
            }
        }
    }
}
