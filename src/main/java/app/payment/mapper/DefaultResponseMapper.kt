package app.payment.mapper

import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import xi.a0_2

class DefaultResponseMapper<T> : ResponseMapper<T>() {
    override fun mapError(response: WellarenResponse<T>): a0_2<T> {
        // Only the numeric code survives. response.message is not carried into CommonException.
        return a0_2.k(CommonException(response.code))
    }

    override fun mapSuccess(response: WellarenResponse<T>): a0_2<T> {
        return a0_2.p(response.data)
    }
}
