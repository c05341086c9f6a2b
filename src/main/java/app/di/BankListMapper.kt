package app.di

import dj.f_2
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import xi.a0_2
import xi.t_2

internal class BankListMapper(val paymentMethod: InstallmentBanksTransformer) : f_2<List<Bank>, a0_2<List<Bank>>> {
	override fun apply(banks: List<Bank>): a0_2<List<Bank>> {
		// Only installment payments get per-bank limit flags. Other methods pass the list through
		// unchanged.
		return when (paymentMethod.paymentMethod) {
			is PaymentMethod.Installment -> t_2.P(banks)
				.W(BankInstallmentValidator(owner = this))
				.z0(banks.size)
			else -> a0_2.p(banks)
		}
	}
}
