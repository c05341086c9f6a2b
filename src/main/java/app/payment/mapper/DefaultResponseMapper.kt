/*
 * Passes a successful response's data through unchanged and turns any other response into a
 * CommonException carrying the response code.
 */
package app.payment.mapper

import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import io.reactivex.Single

class DefaultResponseMapper<T> : ResponseMapper<T>() {
    override fun mapError(response: WellarenResponse<T>): Single<T> {
        return Single.error(CommonException(response.code))
    }

    override fun mapSuccess(response: WellarenResponse<T>): Single<T> {
        return Single.just(response.data)
    }
}
