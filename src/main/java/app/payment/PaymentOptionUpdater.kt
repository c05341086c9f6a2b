/*
 * Given fetched payment tokens, returns a copy of the method list in which the given Token method
 * is replaced by a copy holding those tokens and new tokenization info. That info is built from
 * the constructor's service and the option's user id.
 */
package app.payment

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

internal class PaymentOptionUpdater(
    private val banks: List<PaymentMethod>,
    private val method: PaymentMethod,
    private val option: PaymentOption,
    private val service: String
) : Function<List<PaymentToken>, List<PaymentMethod>> {

    override fun apply(tokens: List<PaymentToken>): List<PaymentMethod> {
        val methods = banks.toMutableList()
        // The method must be in the list and must be a Token; otherwise indexOf gives -1 and the
        // access throws, or the cast fails.
        val index = methods.indexOf(method)
        val token = methods[index] as PaymentMethod.Token
        val userId = option.userId
        val info = TokenizationInfo.create(
            token = service,
            paymentTokenId = tokens.firstOrNull()?.paymentTokenId,
            userId = userId
        )
        methods[index] = token.copy(paymentTokens = tokens, tokenizationInfo = info)
        return methods
    }
}
