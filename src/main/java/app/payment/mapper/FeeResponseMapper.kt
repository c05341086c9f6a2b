/*
 * Maps fee-lookup responses into a Single. Three known error codes become dedicated fee and card
 * exceptions, and any other code becomes a CommonException. A success payload must be a non-empty
 * collection, or the Single fails.
 */
package app.payment.mapper

import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.data.exception.PaymentFeeCardNotSupportException
import vn.wellaren.paymentsdk.data.exception.PaymentFeeDetectBankCodeFailureException
import vn.wellaren.paymentsdk.data.exception.PaymentFeeException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNumberException
import io.reactivex.Single

class FeeResponseMapper : ResponseMapper<Any>() {
    override fun mapError(response: WellarenResponse<Any>): Single<Any> {
        return when (response.code) {
            10104 -> {
                Single.error<Any>(PaymentFeeDetectBankCodeFailureException)
            }
            10105 -> {
                Single.error<Any>(PaymentFeeCardNotSupportException)
            }
            10216 -> {
                Single.error<Any>(PaymentInvalidCardNumberException)
            }
            else -> {
                // Also reached with code 0 when data is null, because ResponseMapper.apply sends
                // that case here, which gives CommonException(0).
                Single.error<Any>(CommonException(response.code))
            }
        }
    }

    override fun mapSuccess(response: WellarenResponse<Any>): Single<Any> {
        // A non-null payload that is not a Collection throws ClassCastException here instead of
        // producing an error Single. A null or empty collection becomes PaymentFeeException.
        val data = response.data as Collection<*>?
        return if (data == null || data.isEmpty()) {
            Single.error<Any>(PaymentFeeException)
        } else {
            Single.just(response.data)
        }
    }
}
