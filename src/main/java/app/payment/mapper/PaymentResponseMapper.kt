/*
 * Turns payment responses into a Single and translates server error codes into typed exceptions. A
 * success passes the payload on with the server message attached. An error first splits on whether
 * the payload exists and allows retry. Retryable errors map code by code: some exceptions carry
 * the payload, and some carry a localized message built from the limit fields and the card details
 * given at construction. Every other error becomes a MustFinishException that holds a
 * ResponseObject rebuilt from the payload. Unknown codes, and card-dependent codes without card
 * details, fall back to CommonException.
 */
package app.payment.mapper

import android.content.res.Resources
import android.text.TextUtils
import cardutils.CardNumberMasker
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
import io.reactivex.Single

/**
 * cardInfo is optional and is read only in mapError, for code 10218 and the three card-limit
 * codes. Without it those codes become CommonException(code).
 */
class PaymentResponseMapper(private val resources: Resources, private val cardInfo: CardInfo?) :
    ResponseMapper<PaymentResponse>() {
    /**
     * ResponseMapper.apply calls this only when code is 0 and data is non-null, so on that path
     * the safe call never skips the message copy.
     */
    override fun mapSuccess(response: WellarenResponse<PaymentResponse>): Single<PaymentResponse> {
        val data: PaymentResponse? = response.data
        // Writes into the payload itself, so whoever receives the returned PaymentResponse sees
        // the server message on it.
        data?.paymentMessage = response.message
        return Single.just(data)
    }

    /**
     * Also called with code 0 when data is null; that case fails the check below and ends as a
     * MustFinishException with code 0.
     */
    override fun mapError(response: WellarenResponse<PaymentResponse>): Single<PaymentResponse> {
        val code: Int = response.code
        val data: PaymentResponse? = response.data

        // The retry flag decides the whole branch. A payload with canRetry false goes to
        // MustFinishException even for codes listed below; for example, 9019 with canRetry false
        // never yields OtpRequiredException.
        return if (data != null && data.canRetry) {
            when (code) {
                9019 -> {
                    // Codes 9019 to 9036 wrap the whole payload in their exception so the handler
                    // can read it.
                    Single.error<PaymentResponse>(OtpRequiredException(data))
                }
                9033 -> {
                    Single.error<PaymentResponse>(WebViewOtpByPostFormException(data))
                }
                9038 -> {
                    Single.error<PaymentResponse>(PaymentInstallmentPeriodNotSupported(data))
                }
                10227 -> {
                    // 10227 and the plain codes below it, up to 10236, map one-to-one to
                    // exceptions referenced without a constructor call, so these carry neither
                    // payload nor code. 10218 is the only one among them that also inspects
                    // cardInfo.
                    Single.error<PaymentResponse>(PaymentExpiredTokenException)
                }
                9027 -> {
                    Single.error<PaymentResponse>(WebViewOpenUrlException(data))
                }
                9028 -> {
                    Single.error<PaymentResponse>(WebViewOpenFormException(data))
                }
                9035 -> {
                    Single.error<PaymentResponse>(WebViewCollectDataRequiredException(data))
                }
                9036 -> {
                    Single.error<PaymentResponse>(WebViewPostFormByAccessTokenException(data))
                }
                10240 -> {
                    Single.error<PaymentResponse>(PaymentMoneyNotEnoughException)
                }
                10241 -> {
                    Single.error<PaymentResponse>(PaymentInvalidCardInfoException)
                }
                10207 -> {
                    Single.error<PaymentResponse>(PaymentAmountUnderMinException)
                }
                10208 -> {
                    Single.error<PaymentResponse>(PaymentAmountGreaterMaxException)
                }
                10209 -> {
                    Single.error<PaymentResponse>(PaymentDepositTimesGreaterMaxPerDayException)
                }
                10210 -> {
                    Single.error<PaymentResponse>(PaymentDepositMoneyGreaterMaxPerDayException)
                }
                10211 -> {
                    Single.error<PaymentResponse>(PaymentWalletNotActivatedException)
                }
                10212 -> {
                    Single.error<PaymentResponse>(PaymentWalletLockedException)
                }
                10213 -> {
                    Single.error<PaymentResponse>(PaymentWalletLockedForeverException)
                }
                10216 -> {
                    Single.error<PaymentResponse>(PaymentInvalidCardNumberException)
                }
                10217 -> {
                    Single.error<PaymentResponse>(PaymentInvalidCardNameException)
                }
                10218 -> {
                    // The dates are checked in order, so a card with both dates empty reports the
                    // issuance date. TextUtils.isEmpty treats null the same as an empty string.
                    when {
                        cardInfo == null -> {
                            Single.error<PaymentResponse>(CommonException(code))
                        }
                        TextUtils.isEmpty(cardInfo.issuanceDate) -> {
                            Single.error<PaymentResponse>(PaymentInvalidCardIssuanceDateException)
                        }
                        TextUtils.isEmpty(cardInfo.expirationDate) -> {
                            Single.error<PaymentResponse>(PaymentInvalidCardExpirationDateException)
                        }
                        else -> {
                            // Both dates are present, so the code is not tied to a date field and
                            // stays generic.
                            Single.error<PaymentResponse>(CommonException(code))
                        }
                    }
                }
                10219 -> {
                    Single.error<PaymentResponse>(PaymentInvalidAccountException)
                }
                10220 -> {
                    Single.error<PaymentResponse>(PaymentLockedAccountException)
                }
                10233 -> {
                    Single.error<PaymentResponse>(PaymentLockedCardException)
                }
                10234 -> {
                    Single.error<PaymentResponse>(PaymentCardNotRegisteredException)
                }
                10235 -> {
                    Single.error<PaymentResponse>(PaymentLimitedPaymentException)
                }
                10236 -> {
                    Single.error<PaymentResponse>(BankOtpInvalidException)
                }
                10245 -> {
                    // The device-limit codes (10245, 10248, 10250) need no card details, so they
                    // always produce a typed exception. Its message is filled with the limit and
                    // the period taken from the payload.
                    Single.error<PaymentResponse>(
                        PaymentDeviceOutOfLimitException(
                            resources.getString(
                                R.string.text_payment_device_out_limit,
                                formatLimit(resources, data),
                                formatTimeLimit(resources, data)
                            )
                        )
                    )
                }
                10246 -> {
                    // Card-limit messages start with the masked card number, so without cardInfo
                    // this code falls back to CommonException(code). 10247 and 10249 follow the
                    // same rule with their own message strings.
                    if (cardInfo != null) {
                        Single.error<PaymentResponse>(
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
                        Single.error<PaymentResponse>(CommonException(code))
                    }
                }
                10247 -> {
                    if (cardInfo != null) {
                        Single.error<PaymentResponse>(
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
                        Single.error<PaymentResponse>(CommonException(code))
                    }
                }
                10248 -> {
                    Single.error<PaymentResponse>(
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
                        Single.error<PaymentResponse>(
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
                        Single.error<PaymentResponse>(CommonException(code))
                    }
                }
                10250 -> {
                    Single.error<PaymentResponse>(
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
                    // Any code not listed, even with canRetry true, keeps only the code in a
                    // CommonException and drops the payload.
                    Single.error<PaymentResponse>(CommonException(code))
                }
            }
        } else {
            // Non-retryable or payload-less errors get the code, the payload's groupType (or 1
            // when absent), and a ResponseObject that repeats the code with the server message.
            // Missing payload fields become null and missing amounts become 0.0. For example, a
            // null payload with code 500 yields ResponseData with every string null and both fee
            // and total at 0.0.
            Single.error<PaymentResponse>(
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

    /**
     * Renders the payload's timeLimit as a localized day count through UiUtils.formatDays. It
     * fills the last placeholder of every limit message.
     */
    private fun formatTimeLimit(resources: Resources, response: PaymentResponse): String {
        return UiUtils.formatDays(resources, response.timeLimit)
    }

    /**
     * A null CardInfo or a null card number masks an empty string instead of throwing, so a string
     * always comes back.
     */
    private fun maskCardNumber(info: CardInfo?): String {
        val cardNumber = info?.cardNumber
        val maskedCardNumber: String = CardNumberMasker.mask(cardNumber ?: "")
        return maskedCardNumber
    }

    /**
     * A non-zero transaction-count limit wins over the money limit, so moneyLimit is shown only
     * when numberOfTransactionLimit is exactly 0.
     */
    private fun formatLimit(resources: Resources, response: PaymentResponse): String {
        val quantityString: String = if (response.numberOfTransactionLimit != 0) {
            // The count serves both as the plural selector and as the format argument; for
            // example, 3 picks the plural form for 3 and inserts 3 into it.
            resources.getQuantityString(
                R.plurals.py_var_transaction,
                response.numberOfTransactionLimit,
                response.numberOfTransactionLimit
            )
        } else {
            // The limit is a money amount here and is formatted as currency through CurrencyUtils
            // with the given resources.
            CurrencyUtils.format(resources, response.moneyLimit)
        }
        return quantityString
    }
}
