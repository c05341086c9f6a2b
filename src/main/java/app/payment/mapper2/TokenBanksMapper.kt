/*
 * Refreshes a token payment method inside a list of methods once its supported banks are known.
 * Tokens whose bank code is not among the banks are dropped. If none remain, the method is removed
 * from the list; otherwise it is replaced in place with the banks and enriched tokens.
 */
package app.payment.mapper2

import app.payment.state.navigation.NavigationOption
import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class TokenBanksMapper(val source: PaymentInteractor, val token: PaymentMethod.Token, val orderState: NavigationOption.MethodList) :
    Function<List<Bank>, PaymentAction> {

    override fun apply(banks: List<Bank>): PaymentAction {
        val bankCodes = banks.map(Bank::bankCode)
        val tokens = token.paymentTokens.filter {
            bankCodes.contains(it.bankCode)
        }
        return if (tokens.isEmpty()) {
            val order = orderState.order
            // remove deletes only the first element equal to token, leaving the order of the rest
            // intact.
            val methods = orderState.paymentMethods
                .toMutableList()
                .apply { remove(token) }
            PaymentAction.InitializeAction(order, methods)
        } else {
            val order = orderState.order
            val methods = orderState.paymentMethods.toMutableList()
            // The replacement keeps the method's position, and that same index from the unmodified
            // list is passed as the selected index. For example, a token at position 2 of 4 stays
            // at 2 and is selected.
            val index = methods.indexOf(token)
            val updatedTokens = tokens.map {
                val bank = banks.find { bank ->
                    bank.bankCode == it.bankCode
                }
                it.copy(
                    bank = bank,
                    isInternalCard = source.isInternalCard(it, bank)
                )
            }
            // Each kept token carries its matching bank and an isInternalCard flag from the
            // interactor.
            methods[index] = token.copy(banks = banks, paymentTokens = updatedTokens)
            PaymentAction.InitializeAction(
                order,
                methods,
                orderState.paymentMethods.indexOf(token)
            )
        }
    }
}
