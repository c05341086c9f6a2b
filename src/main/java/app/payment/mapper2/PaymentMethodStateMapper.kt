/*
 * Decides which action a bank tap produces: for an installment method, a bank failing the minimum
 * check gives BankWithFee with its minAmount, a bank failing the maximum check gives
 * BankWithFeeDefault with its maxAmount, and any other bank gives SelectBank.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class PaymentMethodStateMapper<T, R>(val bank: Bank, val paymentMethod: PaymentMethod) :
    Function<T, R> {

    override fun apply(t: T & Any): R {
        val method = t as PaymentMethod
        return if (method is PaymentMethod.Installment) {
            // The minimum is tested first, so a bank failing both checks yields BankWithFee; a
            // missing amount is sent as 0.0.
            if (!bank.validMinAmountInstallment) {
                return PaymentAction.BankWithFee(bank.bankName, bank.minAmount ?: 0.0) as R
            } else if (!bank.validMaxAmountInstallment) {
                return PaymentAction.BankWithFeeDefault(bank.bankName, bank.maxAmount ?: 0.0) as R
            } else {
                PaymentAction.SelectBank(paymentMethod, bank)
            }
        } else {
            PaymentAction.SelectBank(paymentMethod, bank)
        } as R
    }
}
