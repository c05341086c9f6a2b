/*
 * Combines banks and tokens into wrappers, keeping only tokens whose bank code matches one of the
 * banks, and prints each bank code to standard output. For example, banks A and B with tokens from
 * A and C give one wrapper.
 */
package app.payment

import io.reactivex.functions.BiFunction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenWrapper

internal object TokenWrapperMapper :
    BiFunction<List<Bank>, List<PaymentToken>, List<TokenWrapper>> {

    override fun apply(banks: List<Bank>, tokens: List<PaymentToken>): List<TokenWrapper> {
        val bankCodes = banks.map { it.bankCode }
        bankCodes.forEach {
            println("Bank code = $it")
        }
        // Keep only tokens issued by one of the supported banks
        val filterTokens = tokens.filter { it.bankCode in bankCodes }
        return filterTokens.toMutableList().map {
            TokenWrapper(
                it.bankCode.orEmpty(),
                it.bankNumber.orEmpty(),
                it.paymentTokenId.orEmpty(),
                it.logoUrl
            )
        }
    }
}
