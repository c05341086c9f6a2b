package app.installment

import android.util.Patterns
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state4.PaymentAction
import app.payment.state4.PaymentReducer
import app.payment.state4.PaymentState
import app.payment.text.NameNormalizer
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.core.util.DateUtils

internal class CardPresenter(reducer: PaymentReducer, val interactor: CardInteractor, val progressService: ProgressService, val paymentOption: PaymentOption) : BasePresenter<PaymentView, PaymentState, PaymentAction>() {

    init {
        // The store exists before bind dispatches any intent.
        setStore(Store.create(reducer, PaymentState.initial()))
    }

    override fun bind(view: PaymentView) {
        super.bind(view)

        val fetch = view.state.D {
            store.state.preOrderResponse == null
        }.F {
            // MethodSelected is emitted before the bank cache result.
            Observable.just(it)
                    .L(BankCacheMapper(this, it))
                    .compose(progressService.applyObservableLoading())
                    .startWith(PaymentAction.MethodSelected(it.method, it.preOrderResponse) as PaymentAction)
        }

        // Spaces from the masked field are removed before validation, which reads the store as it
        // is when each value arrives.
        val cardNum = view.feeText.map { it.replace(" ", "").trim() }.F {
            interactor.validateCardNumber(it, store.state.bank, store.state.cache, store.state.banks)
                    .startWith(PaymentAction.CardNumberChanged(it) as PaymentAction)
        }.Y(zi.a_2.a())

        // The name is upper-cased in the payment language's locale before normalizing.
        val chipMake = view.chipDate.map { NameNormalizer.normalize(it.toUpperCase(paymentOption.language.locale)) }.map { interactor.validateHolderName(it) }.Y(zi.a_2.a())
        val issueDate = view.title.F { date ->
            Observable.fromCallable<Date> { DateUtils.fromStringToDate(date, "MM/yy") }
                    .map { it.before(Calendar.getInstance().time) && interactor.isValidMonth(date) }
                    .map(ValidityMapper)
                    .onErrorReturn(ErrorMapper2)
                    .startWith(PaymentAction.IssueDateChanged(date))
        }.Y(zi.a_2.a())
        val maturity = view.cardNumber.F { expiryDate ->
            Observable.just(store.state)
                    .map { state ->
                        if (state.period.isEmpty()) {
                            PaymentAction.Close
                        } else interactor.validateExpiry(expiryDate, state.bank?.first, state.period.toInt())
                    }
                    .startWith(PaymentAction.ExpiryDateChanged(expiryDate))
        }.Y(zi.a_2.a())
        // Only the length of 3 or 4 is checked.
        val cvv = view.hint.map { PaymentAction.CvvChanged(it, it.length == 3 || it.length == 4) }.Y(zi.a_2.a())

        val period = view.bankName.F {
            Observable.just(store.state)
                    .map(BankFeeMapper(this, it))
                    .startWith(PaymentAction.PeriodChanged(it))
        }.Y(zi.a_2.a())
        val phone = view.amountText.map { interactor.validatePhone(it) }.Y(zi.a_2.a())
        // An empty email counts as valid.
        val email = view.errorMessage.map { PaymentAction.EmailChanged(it, it.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(it).matches()) }.Y(zi.a_2.a())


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

                view.isLoading.map { store.state }
                        .L {
                            val bank = it.bank?.first
                            val orZero = it.preOrderResponse?.cashAmount.orZero()

                            // A missing amount or limit counts as zero. Below the bank minimum
                            // gives BankFeeSelected, above the maximum gives BankFeeConfirmed, and
                            // in range gives Close.
                            val action = if (bank == null) {
                                PaymentAction.Close
                            } else if (orZero < bank.minAmount.orZero()) {
                                PaymentAction.BankFeeSelected(bank, orZero)
                            } else if (orZero > bank.maxAmount.orZero()) {
                                PaymentAction.BankFeeConfirmed(bank, orZero)
                            } else PaymentAction.Close

                            Single.just(action)
                                    .n(FeeActionMapper(this, it))
                        }.Y(zi.a_2.a())

        )

        dispatch(intents) { view.setState(it) }

    }

}
