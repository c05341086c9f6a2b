package app.payment.mapper

import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.data.exception.PaymentFeeCardNotSupportException
import vn.wellaren.paymentsdk.data.exception.PaymentFeeDetectBankCodeFailureException
import vn.wellaren.paymentsdk.data.exception.PaymentFeeException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNumberException
import xi.a0_2

class FeeResponseMapper : ResponseMapper<Any>() {
    override fun mapError(response: WellarenResponse<Any>): a0_2<Any> {
        // Only these three codes get dedicated exceptions. Any other code keeps its number inside
        // CommonException.
        return when (response.code) {
            10104 -> {
                a0_2.k<Any>(PaymentFeeDetectBankCodeFailureException)
            }
            10105 -> {
                a0_2.k<Any>(PaymentFeeCardNotSupportException)
            }
            10216 -> {
                a0_2.k<Any>(PaymentInvalidCardNumberException)
            }
            else -> {
                a0_2.k<Any>(CommonException(response.code))
            }
        }
    }

    override fun mapSuccess(response: WellarenResponse<Any>): a0_2<Any> {
        // Data that is not a Collection throws ClassCastException here.
        val data = response.data as Collection<*>?
        return if (data == null || data.isEmpty()) {
            a0_2.k<Any>(PaymentFeeException)
        } else {
            a0_2.p(response.data)
        }
    }
}
