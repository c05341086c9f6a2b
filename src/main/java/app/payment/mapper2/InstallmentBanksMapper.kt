/*
 * Turns the banks returned for a payment method into the next payment action. The method is read
 * from the loader that made the request.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class InstallmentBanksMapper(val loader: SupportedBanksLoader) :
    Function<List<Bank>, PaymentAction> {

    override fun apply(banks: List<Bank>): PaymentAction {
        // For installment methods, none returns true on an empty list, so an empty result yields
        // BankWithFee rather than Reload. The min-amount check runs before the max-amount check,
        // and only a non-installment empty list reaches Reload.
        return when {
            (loader.paymentMethod is PaymentMethod.Installment &&
                banks.none { it.validMinAmountInstallment }) -> {
                val extraFeeStr = ""
                val value = 0.0
                PaymentAction.BankWithFee(extraFeeStr, value)
            }
            (loader.paymentMethod is PaymentMethod.Installment &&
                banks.none { it.validMaxAmountInstallment }) -> {
                val extraFeeStr = ""
                val value = 0.0
                PaymentAction.BankWithFeeDefault(extraFeeStr, value)
            }
            banks.isNotEmpty() -> PaymentAction.BanksLoaded(banks)
            else -> PaymentAction.Reload
        }
    }
}
