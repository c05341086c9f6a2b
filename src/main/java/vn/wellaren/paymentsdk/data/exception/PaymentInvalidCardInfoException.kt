package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * lỗi thông tin thẻ
 */
object PaymentInvalidCardInfoException : WellarenException(
        code = 10241,
        internalMessage = R.string.text_payment_invalid_card_info
)
