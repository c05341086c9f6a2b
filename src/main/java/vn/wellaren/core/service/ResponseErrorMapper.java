/*
 * Checks the code of each WellarenResponse and is used through flatMap. Four fixed codes become
 * error Observables, and every other response is passed on unchanged. Three of the errors are
 * shared singleton exceptions. Code 9026 builds a new CommonException.
 */
package vn.wellaren.core.service;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import vn.wellaren.model.CommonException;
import vn.wellaren.model.InternalServerErrorException;
import vn.wellaren.model.WellarenResponse;
import vn.wellaren.model.UnauthorizedErrorException;
import vn.wellaren.model.UnderMaintenanceException;

public final class ResponseErrorMapper implements Function<WellarenResponse<?>, ObservableSource<WellarenResponse<?>>> {
    public static final ResponseErrorMapper INSTANCE = new ResponseErrorMapper();

    // Turns server error codes into the matching exceptions
    @Override
    public ObservableSource<WellarenResponse<?>> apply(WellarenResponse<?> it) {
        switch (it.getCode()) {
            case 9000:
                return Observable.error(InternalServerErrorException.INSTANCE);
            case 9001:
                return Observable.error(
                        UnderMaintenanceException.INSTANCE
                );
            case 9002:
                return Observable.error(UnauthorizedErrorException.INSTANCE);
            // The server message goes into a CommonException with code -1. A null message becomes
            // "".
            case 9026: {
                String message = it.getMessage();
                return Observable.error(new CommonException(-1, message == null ? "" : message));
            }
            default:
                // Every other code, including success codes, is passed on.
                return Observable.just(it);
        }
    }
}
