/*
 * Adds installment validity flags to a bank list: for an installment payment method each bank goes
 * through InstallmentBankMapper, which reads this mapper's transformer; any other method passes
 * the list through as is.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import io.reactivex.Single
import io.reactivex.Observable

class BankListMapper(val transformer: InstallmentBankTransformer<*, *>) : Function<List<Bank>, Single<List<Bank>>> {

    override fun apply(t: List<Bank>): Single<List<Bank>> {
        val banks = t
        return if (transformer.paymentMethod is PaymentMethod.Installment) {
            // map keeps the list order, and an empty list emits an empty list.
            Observable.fromIterable(banks).map(InstallmentBankMapper<Bank, Bank>(parent = this)).toList()
        } else {
            Single.just(banks)
        }
    }
}
