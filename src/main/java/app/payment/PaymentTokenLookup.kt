package app.payment

import dj.f_2
import java.security.InvalidParameterException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.WellarenPaymentSDK.Companion.TokenPaymentMapper
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import xi.a0_2
import xi.e0_2

internal class PaymentTokenLookup(
    private val handler: TokenPaymentMapper,
    private val methods: List<PaymentMethod>
) : f_2<List<PaymentToken>, e0_2<out WellarenPaymentSDK.PaymentRequest>> {

    override fun apply(tokens: List<PaymentToken>): e0_2<out WellarenPaymentSDK.PaymentRequest> {
        // Exact, case-sensitive match; the first one wins, and two null ids count as equal.
        val token = tokens.firstOrNull {
            it.paymentTokenId.equals(handler.token.paymentTokenId, ignoreCase = false)
        }
        return if (token == null) {
            // No matching token fails at once, before any bank or pre-order request.
            a0_2.k(InvalidParameterException())
        } else {
            // Throws if the list is empty or its first method is not a Token.
            val method = methods.first() as PaymentMethod.Token
            WellarenPaymentSDK.getInstance()
                .getBanks(
                    method,
                    handler.option.itemCode,
                    handler.option.transactionType.value,
                    handler.option.bankCode
                )
                .n { banks ->
                    val interactor = WellarenPaymentSDK.getInstance()
                        .getInteractor2()
                    // The pre-order uses the matched token's bank code (empty when null) and the
                    // option's first payment method.
                    interactor.createPreOrder(
                        service = handler.option.service,
                        bank = token.bankCode.orEmpty(),
                        option = handler.option.paymentMethods.first(),
                        request = handler.order,
                        token = token
                    ).q { response ->
                        WellarenPaymentSDK.PaymentRequest(
                            order = handler.order,
                            token = token,
                            method = method.copy(banks = banks, tokens = listOf(token)),
                            response = response
                        )
                    }
                }
        }
    }
}
