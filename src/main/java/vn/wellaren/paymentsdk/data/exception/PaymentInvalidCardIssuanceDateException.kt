package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * lỗi thông tin ngày phát hành
 */
object PaymentInvalidCardIssuanceDateException : WellarenException(
        code = 10218,
        internalMessage = R.string.text_payment_invalid_card_issuance_date
)
