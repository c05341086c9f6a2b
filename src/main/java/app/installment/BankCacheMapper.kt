/*
 * Builds a fee-list action from the banks of the captured state rather than from the argument
 * passed to apply.
 */
package app.installment

import app.payment.state.InputPaymentInfo
import app.payment.state4.PaymentAction
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.Observable

internal class BankCacheMapper(
    private val parent: CardPresenter,
    private val state: InputPaymentInfo
) :
    Function<InputPaymentInfo, Single<PaymentAction>> {

    override fun apply(t: InputPaymentInfo): Single<PaymentAction> {
        val loader = parent.interactor
        val banks = state.method.banks
        // concatMap passes the banks through BankLogoLoadMapper one at a time and in order; the
        // collected list is then mapped by FeeListMapper on the main thread.
        return Observable.fromIterable(banks)
            .concatMap(BankLogoLoadMapper(loader))
            .toList()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(FeeListMapper(loader))
    }
}
