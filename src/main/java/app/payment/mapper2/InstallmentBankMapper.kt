/*
 * Marks one bank with whether the order amount passes the installment method's minimum and maximum
 * checks, and returns a copy with both flags set.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class InstallmentBankMapper<T, R>(val parent: BankListMapper) : Function<T, R> {
    override fun apply(t: T & Any): R {
        val bank = t as Bank

        // The cast to Installment holds because BankListMapper only uses this mapper for
        // installment methods; a null amount is checked as 0.
        val isValidMinInstallment = (parent.transformer.paymentMethod as PaymentMethod.Installment).isValidMinAmountInstallment(parent.transformer.amount.orZero(), bank)
        val isValidMaxInstallment = (parent.transformer.paymentMethod as PaymentMethod.Installment).isValidMaxAmountInstallment(parent.transformer.amount.orZero(), bank)
        return bank.copy(validMinAmountInstallment = isValidMinInstallment, validMaxAmountInstallment = isValidMaxInstallment) as R
    }
}
