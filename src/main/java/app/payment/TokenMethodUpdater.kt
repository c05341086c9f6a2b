/*
 * Given fetched payment tokens, returns a copy of the method list in which the given Token method
 * is replaced by a copy holding them. Its tokenization info is built from the SDK's saved token
 * and the payment request's user id.
 */
package app.payment

import io.reactivex.functions.Function
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.WellarenPaymentSDK.Companion.PayMethodsTokenMapper
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

internal class TokenMethodUpdater(
    private val mapper: PayMethodsTokenMapper,
    private val methods: List<PaymentMethod>,
    private val method: PaymentMethod
) : Function<List<PaymentToken>, List<PaymentMethod>> {

    /**
     * Declares both crypto exceptions so Java callers see them as checked.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    override fun apply(tokens: List<PaymentToken>): List<PaymentMethod> {
        // This working copy leaves the constructor's list unchanged.
        val methods = this.methods.toMutableList()
        // The method must be in the list and must be a Token; otherwise indexOf gives -1 and the
        // access throws, or the cast fails.
        val index = methods.indexOf(method)
        val token = methods[index] as PaymentMethod.Token
        val userId = mapper.paymentRequest.userId
        val service = WellarenPaymentSDK.getInstance().loadSavedToken()
        val info = TokenizationInfo.create(
            token = service,
            paymentTokenId = tokens.firstOrNull()?.paymentTokenId,
            userId = userId
        )
        // Replace the token method with a copy holding the fetched tokens
        methods[index] = token.copy(
            paymentTokens = tokens,
            tokenizationInfo = info
        )
        return methods
    }
}
