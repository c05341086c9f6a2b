package app.payment.mapper

import io.reactivex.functions.Function
import vn.wellaren.model.WellarenResponse
import io.reactivex.Single

abstract class ResponseMapper<T> : Function<Any, Single<T>> {
    override fun apply(o: Any): Single<T> {
        // Input that is not a WellarenResponse throws ClassCastException here. T itself is unchecked.
        val wellarenResponse = o as WellarenResponse<T>
        // Code 0 with null data is still treated as an error.
        return if (wellarenResponse.code == 0 && wellarenResponse.data != null) {
            mapSuccess(wellarenResponse)
        } else mapError(wellarenResponse)

    }

    abstract fun mapSuccess(response: WellarenResponse<T>): Single<T>

    abstract fun mapError(response: WellarenResponse<T>): Single<T>
}
