/*
 * Used with onErrorResumeNext to map stream errors. Unknown-host, connection and Retrofit HTTP
 * errors all become the shared NetworkUnavailableException, and every other error is re-emitted as
 * is.
 */
package vn.wellaren.core.service;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import vn.wellaren.model.NetworkUnavailableException;
import vn.wellaren.model.WellarenResponse;

public final class ThrowableMapper implements
        Function<Throwable, ObservableSource<? extends WellarenResponse<?>>> {
    public static final ThrowableMapper INSTANCE = new ThrowableMapper();

    @Override
    public ObservableSource<? extends WellarenResponse<?>> apply(Throwable throwable) {
        // convert connection and HTTP failures to Network error
        return Observable.error(
                throwable instanceof UnknownHostException
                        || throwable instanceof ConnectException
                        || throwable instanceof HttpException
                        ? NetworkUnavailableException.INSTANCE
                        : throwable
        );
    }
}
