/*
 * Holds the payment method and amount that BankListMapper and BankInstallmentValidator read back
 * through their owner references. It applies that mapping to the upstream bank list, and
 * subscribeOn makes the upstream subscription happen on the computation scheduler.
 */
package app.di

import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

// Applies installment limit checks to the bank list for installment payments.
internal class InstallmentBanksTransformer(
        val paymentMethod: PaymentMethod,
        val amount: Double?
) : SingleTransformer<List<Bank>, List<Bank>> {
	override fun apply(upstream: Single<List<Bank>>): SingleSource<List<Bank>> =
		upstream
			.flatMap(BankListMapper(this))
			.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
}
