package app.di

import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import xi.a0_2
import xi.e0_2
import xi.f0_2

// Applies installment limit checks to the bank list for installment payments.
internal class InstallmentBanksTransformer(
        val paymentMethod: PaymentMethod,
        val amount: Double?
) : f0_2<List<Bank>, List<Bank>> {
	/**
	 * BankListMapper reads paymentMethod and amount back from this transformer for each bank.
	 */
	override fun apply(upstream: a0_2<List<Bank>>): e0_2<List<Bank>> =
		upstream
			.n(BankListMapper(this))
			.x(vj.a_2.a())
}
