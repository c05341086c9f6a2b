package app.payment.mapper

import android.content.res.Resources
import android.text.TextUtils
import app.payment.util.CardNumberMasker
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.util.UiUtils
import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.BankOtpInvalidException
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.data.exception.OtpRequiredException
import vn.wellaren.paymentsdk.data.exception.PaymentAmountGreaterMaxException
import vn.wellaren.paymentsdk.data.exception.PaymentAmountUnderMinException
import vn.wellaren.paymentsdk.data.exception.PaymentCardNotRegisteredException
import vn.wellaren.paymentsdk.data.exception.PaymentCardOutOfLimitAppException
import vn.wellaren.paymentsdk.data.exception.PaymentCardOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentCardTranstypeOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentDepositMoneyGreaterMaxPerDayException
import vn.wellaren.paymentsdk.data.exception.PaymentDepositTimesGreaterMaxPerDayException
import vn.wellaren.paymentsdk.data.exception.PaymentDeviceOutOfLimitAppException
import vn.wellaren.paymentsdk.data.exception.PaymentDeviceOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentDeviceTranstypeOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentExpiredTokenException
import vn.wellaren.paymentsdk.data.exception.PaymentInstallmentPeriodNotSupported
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidAccountException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardExpirationDateException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardInfoException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardIssuanceDateException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNameException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNumberException
import vn.wellaren.paymentsdk.data.exception.PaymentLimitedPaymentException
import vn.wellaren.paymentsdk.data.exception.PaymentLockedAccountException
import vn.wellaren.paymentsdk.data.exception.PaymentLockedCardException
import vn.wellaren.paymentsdk.data.exception.PaymentMoneyNotEnoughException
import vn.wellaren.paymentsdk.data.exception.PaymentWalletLockedException
import vn.wellaren.paymentsdk.data.exception.PaymentWalletLockedForeverException
import vn.wellaren.paymentsdk.data.exception.PaymentWalletNotActivatedException
import vn.wellaren.paymentsdk.data.exception.WebViewCollectDataRequiredException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenFormException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenUrlException
import vn.wellaren.paymentsdk.data.exception.WebViewOtpByPostFormException
import vn.wellaren.paymentsdk.data.exception.WebViewPostFormByAccessTokenException
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import xi.a0_2

/**
 * Turns payment replies into exceptions. cardInfo may be null, and then the card-specific codes
 * fall back to CommonException with the raw code.
 */
class PaymentResponseMapper(private val resources: Resources, private val cardInfo: CardInfo?) :
    ResponseMapper<PaymentResponse>() {
    override fun mapSuccess(response: WellarenResponse<PaymentResponse>): a0_2<PaymentResponse> {
        val data: PaymentResponse? = response.data
        // The server message is stored on the payload itself, because only data is passed on. The
        // safe call leaves a null payload as it is.
        data?.paymentMessage = response.message
        return a0_2.p(data)
    }

    override fun mapError(response: WellarenResponse<PaymentResponse>): a0_2<PaymentResponse> {
        val code: Int = response.code
        val data: PaymentResponse? = response.data

        // Specific exceptions are produced only for retryable replies that carry a payload. A
        // non-retryable reply or a null payload always ends in MustFinishException.
        return if (data != null && data.canRetry) {
            when (code) {
                // Exceptions built with data keep the whole reply for whoever handles them. The
                // parameterless ones carry no reply fields.
                9019 -> {
                    a0_2.k<PaymentResponse>(OtpRequiredException(data))
                }
                9033 -> {
                    a0_2.k<PaymentResponse>(WebViewOtpByPostFormException(data))
                }
                9038 -> {
                    a0_2.k<PaymentResponse>(PaymentInstallmentPeriodNotSupported(data))
                }
                10227 -> {
                    a0_2.k<PaymentResponse>(PaymentExpiredTokenException)
                }
                9027 -> {
                    a0_2.k<PaymentResponse>(WebViewOpenUrlException(data))
                }
                9028 -> {
                    a0_2.k<PaymentResponse>(WebViewOpenFormException(data))
                }
                9035 -> {
                    a0_2.k<PaymentResponse>(WebViewCollectDataRequiredException(data))
                }
                9036 -> {
                    a0_2.k<PaymentResponse>(WebViewPostFormByAccessTokenException(data))
                }
                10240 -> {
                    a0_2.k<PaymentResponse>(PaymentMoneyNotEnoughException)
                }
                10241 -> {
                    a0_2.k<PaymentResponse>(PaymentInvalidCardInfoException)
                }
                10207 -> {
                    a0_2.k<PaymentResponse>(PaymentAmountUnderMinException)
                }
                10208 -> {
                    a0_2.k<PaymentResponse>(PaymentAmountGreaterMaxException)
                }
                10209 -> {
                    a0_2.k<PaymentResponse>(PaymentDepositTimesGreaterMaxPerDayException)
                }
                10210 -> {
                    a0_2.k<PaymentResponse>(PaymentDepositMoneyGreaterMaxPerDayException)
                }
                10211 -> {
                    a0_2.k<PaymentResponse>(PaymentWalletNotActivatedException)
                }
                10212 -> {
                    a0_2.k<PaymentResponse>(PaymentWalletLockedException)
                }
                10213 -> {
                    a0_2.k<PaymentResponse>(PaymentWalletLockedForeverException)
                }
                // Same code and exception as in FeeResponseMapper, so card number errors look
                // alike from both calls.
                10216 -> {
                    a0_2.k<PaymentResponse>(PaymentInvalidCardNumberException)
                }
                10217 -> {
                    a0_2.k<PaymentResponse>(PaymentInvalidCardNameException)
                }
                10218 -> {
                    when {
                        // Without card details, the dates cannot be checked, so the raw code is
                        // kept.
                        cardInfo == null -> {
                            a0_2.k<PaymentResponse>(CommonException(code))
                        }
                        // Issuance date is checked before expiration date. If both are empty, only
                        // the issuance error is raised. If both are filled, the raw code is kept.
                        TextUtils.isEmpty(cardInfo.issuanceDate) -> {
                            a0_2.k<PaymentResponse>(PaymentInvalidCardIssuanceDateException)
                        }
                        TextUtils.isEmpty(cardInfo.expirationDate) -> {
                            a0_2.k<PaymentResponse>(PaymentInvalidCardExpirationDateException)
                        }
                        else -> {
                            a0_2.k<PaymentResponse>(CommonException(code))
                        }
                    }
                }
                10219 -> {
                    a0_2.k<PaymentResponse>(PaymentInvalidAccountException)
                }
                10220 -> {
                    a0_2.k<PaymentResponse>(PaymentLockedAccountException)
                }
                10233 -> {
                    a0_2.k<PaymentResponse>(PaymentLockedCardException)
                }
                10234 -> {
                    a0_2.k<PaymentResponse>(PaymentCardNotRegisteredException)
                }
                10235 -> {
                    a0_2.k<PaymentResponse>(PaymentLimitedPaymentException)
                }
                10236 -> {
                    a0_2.k<PaymentResponse>(BankOtpInvalidException)
                }
                // Device limits need no card, so these branches never fall back to
                // CommonException. Message arguments are the formatted limit, then the period.
                10245 -> {
                    a0_2.k<PaymentResponse>(
                        PaymentDeviceOutOfLimitException(
                            resources.getString(
                                R.string.text_payment_device_out_limit,
                                formatLimit(resources, data),
                                formatTimeLimit(resources, data)
                            )
                        )
                    )
                }
                // Card limit messages include the masked card number, so without cardInfo the raw
                // code is used instead.
                10246 -> {
                    if (cardInfo != null) {
                        a0_2.k<PaymentResponse>(
                            PaymentCardOutOfLimitException(
                                resources.getString(
                                    R.string.text_payment_card_out_limit,
                                    maskCardNumber(cardInfo),
                                    formatLimit(resources, data),
                                    formatTimeLimit(resources, data)
                                )
                            )
                        )
                    } else {
                        a0_2.k<PaymentResponse>(CommonException(code))
                    }
                }
                10247 -> {
                    if (cardInfo != null) {
                        a0_2.k<PaymentResponse>(
                            PaymentCardOutOfLimitAppException(
                                resources.getString(
                                    R.string.text_payment_card_out_limit_app,
                                    maskCardNumber(cardInfo),
                                    formatLimit(resources, data),
                                    formatTimeLimit(resources, data)
                                )
                            )
                        )
                    } else {
                        a0_2.k<PaymentResponse>(CommonException(code))
                    }
                }
                10248 -> {
                    a0_2.k<PaymentResponse>(
                        PaymentDeviceOutOfLimitAppException(
                            resources.getString(
                                R.string.text_payment_device_out_limit_app,
                                formatLimit(resources, data),
                                formatTimeLimit(resources, data)
                            )
                        )
                    )
                }
                10249 -> {
                    if (cardInfo != null) {
                        a0_2.k<PaymentResponse>(
                            PaymentCardTranstypeOutOfLimitException(
                                resources.getString(
                                    R.string.text_payment_card_transtype_out_limit,
                                    maskCardNumber(cardInfo),
                                    formatLimit(resources, data),
                                    formatTimeLimit(resources, data)
                                )
                            )
                        )
                    } else {
                        a0_2.k<PaymentResponse>(CommonException(code))
                    }
                }
                10250 -> {
                    a0_2.k<PaymentResponse>(
                        PaymentDeviceTranstypeOutOfLimitException(
                            resources.getString(
                                R.string.text_payment_device_transtype_out_limit,
                                formatLimit(resources, data),
                                formatTimeLimit(resources, data)
                            )
                        )
                    )
                }
                else -> {
                    // Unlisted codes keep their number inside CommonException, so callers can
                    // still tell them apart.
                    a0_2.k<PaymentResponse>(CommonException(code))
                }
            }
        } else {
            // Every field is read null-safely because this branch also runs when data is null.
            // groupType then falls back to 1, and fee and total fall back to 0.0.
            a0_2.k<PaymentResponse>(
                MustFinishException(
                    code,
                    data?.groupType ?: 1,
                    ResponseObject(
                        code,
                        ResponseData.create(
                            data?.tokenizationInfo?.authToken,
                            null,
                            data?.customerEmail,
                            data?.orderId,
                            data?.orderXML,
                            null,
                            data?.paymentFee ?: 0.0,
                            data?.totalAmount ?: 0.0
                        ),
                        response.message
                    )
                )
            )
        }
    }

    private fun formatTimeLimit(resources: Resources, response: PaymentResponse): String {
        return UiUtils.formatDays(resources, response.timeLimit)
    }

    /**
     * A null card number is masked as an empty string instead of failing.
     */
    private fun maskCardNumber(info: CardInfo?): String {
        val cardNumber = info?.cardNumber
        val maskedCardNumber: String = CardNumberMasker.mask(cardNumber ?: "")
        return maskedCardNumber
    }

    /**
     * A non-zero transaction count takes priority over the money limit. For example,
     * numberOfTransactionLimit 3 selects the plural form for 3, while 0 falls back to moneyLimit
     * formatted by CurrencyUtils.
     */
    private fun formatLimit(resources: Resources, response: PaymentResponse): String {
        val quantityString: String = if (response.numberOfTransactionLimit != 0) {
            resources.getQuantityString(
                R.plurals.py_var_transaction,
                response.numberOfTransactionLimit
            )
        } else {
            CurrencyUtils.format(resources, response.moneyLimit)
        }
        return quantityString
    }
}
