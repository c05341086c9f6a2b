package app.payment.mapper

import dj.f_2
import vn.wellaren.model.WellarenResponse
import xi.a0_2

abstract class ResponseMapper<T> : f_2<Any, a0_2<T>> {
    override fun apply(o: Any): a0_2<T> {
        // Input that is not a WellarenResponse throws ClassCastException here. T itself is unchecked.
        val wellarenResponse = o as WellarenResponse<T>
        // Code 0 with null data is still treated as an error.
        return if (wellarenResponse.code == 0 && wellarenResponse.data != null) {
            mapSuccess(wellarenResponse)
        } else mapError(wellarenResponse)

    }

    abstract fun mapSuccess(response: WellarenResponse<T>): a0_2<T>

    abstract fun mapError(response: WellarenResponse<T>): a0_2<T>
}
