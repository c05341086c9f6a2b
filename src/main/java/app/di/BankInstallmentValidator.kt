/*
 * Checks one bank against the owner's installment payment method and amount, with a null amount
 * counted as zero by orZero. It runs both the min and the max limit check and returns a copy of
 * the bank with both results set.
 */
package app.di

import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

// Marks whether the amount fits the bank's installment limits.
internal class BankInstallmentValidator(private val owner: BankListMapper) : Function<Bank, Bank> {
	override fun apply(bank: Bank): Bank {
		val transformer = owner.paymentMethod
		// The cast holds because BankListMapper only builds this validator in its
		// PaymentMethod.Installment branch.
		val minAmountInstallmentValid = (transformer.paymentMethod as PaymentMethod.Installment).isValidMinAmountInstallment(
			transformer.amount.orZero(),
			bank
		)
		val maxAmountInstallmentValid = (transformer.paymentMethod as PaymentMethod.Installment).isValidMaxAmountInstallment(
			transformer.amount.orZero(),
			bank
		)
		val mappedBank =
			bank.copy(
				validMinAmountInstallment = minAmountInstallmentValid,
				validMaxAmountInstallment = maxAmountInstallmentValid
			)
		return mappedBank
	}
}
