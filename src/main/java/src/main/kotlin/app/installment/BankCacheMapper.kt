package app.installment

import app.payment.state.InputPaymentInfo
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.Observable

internal class BankCacheMapper(
    private val parent: BankCacheScope,
    private val state: InputPaymentInfo
) :
    Function<InputPaymentInfo, Single<*>> {

    /**
     * The bank list comes from the state given at construction, not from t, which is otherwise
     * unused.
     */
    override fun apply(t: InputPaymentInfo): Single<*> {
        val loader = parent.owner.installmentLoader
        val banks = state.method.banks
        return Observable.fromIterable(banks)
            .concatMap(BankLogoLoadMapper(loader))
            .toList(banks.size)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(FeeListMapper(loader))
    }
}
