/*
 * Adds server-code checking and network-error mapping to a response stream.
 */
package vn.wellaren.core.service;

import io.reactivex.Observable;

import vn.wellaren.model.WellarenResponse;

public final class WellarenExceptionHandlerKt {
    public static Observable<WellarenResponse<?>> result(Observable<WellarenResponse<?>> source) {
        // flatMap runs first, so exceptions from ResponseErrorMapper also reach ThrowableMapper.
        // They are not among its three network types, so they pass through unchanged.
        return source.flatMap(ResponseErrorMapper.INSTANCE)
                .onErrorResumeNext(ThrowableMapper.INSTANCE);
    }
}
