/*
 * Packages installment validity checking as a SingleTransformer: the incoming bank list is
 * flat-mapped through a BankListMapper built on this transformer's method and amount, and the
 * subscription moves to the computation scheduler.
 */
package app.payment.mapper2

import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class InstallmentBankTransformer<Upstream, Downstream>(val paymentMethod: PaymentMethod, val amount: Double?) : SingleTransformer<List<Bank>, List<Bank>> {

    override fun apply(upstream: Single<List<Bank>>): SingleSource<List<Bank>> {
        return upstream.flatMap(BankListMapper(transformer = this as InstallmentBankTransformer<*, *>)).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
    }
}
