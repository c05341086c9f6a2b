/*
 * Picks how a bank list is processed for the transformer's payment method. For an installment
 * method, each bank goes through BankInstallmentValidator and the results are gathered back into a
 * list in source order. Any other method passes the list through unchanged.
 */
package app.di

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import io.reactivex.Single
import io.reactivex.Observable

internal class BankListMapper(val paymentMethod: InstallmentBanksTransformer) : Function<List<Bank>, Single<List<Bank>>> {
	override fun apply(banks: List<Bank>): Single<List<Bank>> {
		return when (paymentMethod.paymentMethod) {
			is PaymentMethod.Installment -> Observable.fromIterable(banks)
				.map(BankInstallmentValidator(owner = this))
				.toList()
			else -> Single.just(banks)
		}
	}
}
