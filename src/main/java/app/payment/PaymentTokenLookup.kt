/*
 * Builds a payment request from fetched tokens. It finds the token matching the mapper's token id,
 * loads banks for the first method, creates a pre-order with that token, and combines order,
 * token, updated method and response. If no token matches, the Single fails with
 * InvalidParameterException.
 */
package app.payment

import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.WellarenPaymentSDK.Companion.TokenPaymentMapper
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import io.reactivex.Single
import io.reactivex.SingleSource

internal class PaymentTokenLookup(
    private val handler: TokenPaymentMapper,
    private val methods: List<PaymentMethod>
) : Function<List<PaymentToken>, SingleSource<out WellarenPaymentSDK.PaymentRequest>> {

    override fun apply(tokens: List<PaymentToken>): SingleSource<out WellarenPaymentSDK.PaymentRequest> {
        val token = tokens.firstOrNull {
            // The id match is case-sensitive, and the first match wins when ids repeat.
            it.paymentTokenId.equals(handler.token.paymentTokenId, ignoreCase = false)
        }
        return if (token == null) {
            Single.error(InvalidParameterException())
        } else {
            // The first method must be a Token, or the cast throws.
            val method = methods.first() as PaymentMethod.Token
            WellarenPaymentSDK.getInstance()
                .getBanks(
                    method,
                    handler.option.itemCode,
                    handler.option.transactionType.value,
                    handler.option.bankCode
                )
                .flatMap { banks ->
                    val interactor = WellarenPaymentSDK.getInstance()
                        .getInteractor()
                    // The pre-order starts only after banks load, so a failed bank request skips
                    // it and fails the whole Single.
                    interactor.createPreOrder(
                        service = handler.option.service,
                        bankCode = token.bankCode.orEmpty(),
                        paymentMethod = handler.option.paymentMethods.first(),
                        order = handler.order,
                        token = token
                    ).map { response ->
                        WellarenPaymentSDK.PaymentRequest(
                            order = handler.order,
                            token = token,
                            paymentMethod = method.copy(banks = banks, paymentTokens = listOf(token)),
                            response = response
                        )
                    }
                }
        }
    }
}
