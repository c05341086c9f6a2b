/*
 * Wires the installment payment view to a Store. Every input stream from the view is mapped to
 * PaymentAction values, mostly through CardInteractor, and dispatch feeds them to the store. Each
 * resulting state is passed back to the view. The store must exist before attachView, so init
 * creates it with the reducer's initial state. Several streams read store.state when their input
 * arrives, so their results depend on actions already applied, such as the bank chosen from the
 * card number or the selected period.
 */
package app.installment

import android.util.Patterns
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state4.PaymentAction
import app.payment.state4.PaymentReducer
import app.payment.state4.PaymentState
import app.di.PaymentApi.PaymentApiUtils.removeAccents
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.core.util.DateUtils

class CardPresenter(reducer: PaymentReducer, val interactor: CardInteractor, val progressService: ProgressService, val paymentOption: PaymentOption) : BasePresenter<PaymentView, PaymentState, PaymentAction>() {

    init {
        store = Store.create(reducer, PaymentState.initial())
    }

    override fun attachView(view: PaymentView) {
        super.attachView(view)

        // Bank data is only fetched while no pre-order response is stored. MethodSelected goes out
        // first, then BankCacheMapper's result with the loading indicator applied.
        val fetch = view.getState().filter {
            store.state.preOrderResponse == null
        }.flatMap {
            Observable.just(it)
                    .flatMapSingle(BankCacheMapper(this, it))
                    .compose(progressService.applyObservableLoading())
                    .startWith(PaymentAction.MethodSelected(it.method, it.preOrderResponse) as PaymentAction)
        }

        // Spaces are stripped, so "4111 1111" is validated as "41111111"; CardNumberChanged
        // precedes the validation actions.
        val cardNum = view.getCardNumber().map { it.replace(" ", "").trim() }.flatMap {
            interactor.validateCardNumber(it, store.state.bank, store.state.cache, store.state.banks)
                    .startWith(PaymentAction.CardNumberChanged(it) as PaymentAction)
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // Text from getPeriodText is uppercased in the payment language's locale and stripped of
        // accents, then checked as the holder name.
        val chipMake = view.getPeriodText().map { it.uppercase(paymentOption.language.locale).removeAccents() }.map { interactor.validateHolderName(it) }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Emits IssueDateChanged, then Pay when the MM/yy date is already past and its month is
        // 1..12, and Next otherwise. It emits Previous if parsing or checking throws.
        val issueDate = view.getTitle().flatMap { date ->
            Observable.fromCallable<Date> { DateUtils.fromStringToDate(date, "MM/yy") }
                    .map { it.before(Calendar.getInstance().time) && interactor.isValidMonth(date) }
                    .map(ValidityMapper)
                    .onErrorReturn(ErrorMapper2)
                    .startWith(PaymentAction.IssueDateChanged(date))
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val maturity = view.getFeeText().flatMap { expiryDate ->
            Observable.just(store.state)
                    .map { state ->
                        if (state.period.isEmpty()) {
                            // Without a selected period the expiry cannot be checked against the
                            // installment length, so Close is emitted.
                            PaymentAction.Close
                        } else interactor.validateExpiry(expiryDate, state.bank?.first, state.period.toInt())
                    }
                    .startWith(PaymentAction.ExpiryDateChanged(expiryDate))
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // CVV is valid at three or four characters.
        val cvv = view.getCardCvv().map { PaymentAction.CvvChanged(it, it.length == 3 || it.length == 4) }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val period = view.getBankName().flatMap {
            Observable.just(store.state)
                    .map(BankFeeMapper(this, it))
                    .startWith(PaymentAction.PeriodChanged(it))
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val phone = view.getAmountText().map { interactor.validatePhone(it) }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // An empty email counts as valid; otherwise it must match Android's EMAIL_ADDRESS pattern.
        val email = view.getErrorMessage().map { PaymentAction.EmailChanged(it, it.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(it).matches()) }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())


        val intents = listOf(

                fetch,

                cardNum,
                chipMake,
                issueDate,
                maturity,
                cvv,

                period,
                phone,
                email,

                view.isLoading().map { store.state }
                        .flatMapSingle {
                            val bank = it.bank?.first
                            // A missing cash amount and missing bank limits count as zero through
                            // orZero.
                            val orZero = it.preOrderResponse?.cashAmount.orZero()

                            // Below the bank's minimum gives BankFeeSelected, above its maximum
                            // BankFeeConfirmed, otherwise Close. For example, cash 2,000,000 with
                            // a minimum of 3,000,000 gives BankFeeSelected.
                            val action = if (bank == null) {
                                PaymentAction.Close
                            } else if (orZero < bank.minAmount.orZero()) {
                                PaymentAction.BankFeeSelected(bank, orZero)
                            } else if (orZero > bank.maxAmount.orZero()) {
                                PaymentAction.BankFeeConfirmed(bank, orZero)
                            } else PaymentAction.Close

                            Single.just(action)
                                    .flatMap(FeeActionMapper(this, it))
                        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        )

        // Every stream above switches to the Android main thread before reaching here, and each
        // state produced is passed to view.setState.
        dispatch(intents) { view.setState(it) }

    }

}
