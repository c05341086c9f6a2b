/*
 * Turns a card payment form's input into a stream of PaymentAction values and shows the results
 * through the view. attachView builds one pipeline per view intent. Several of them first emit an
 * action carrying the raw input, then one or more actions from a validator or from
 * CardInputInteractor, and most deliver on the Android main thread. Many pipelines read the shared
 * store.state when input arrives, so their results depend on which card state the store holds at
 * that moment. The validity flags from those pipelines are also combined into one FormValidated
 * action, and all pipelines are handed to dispatch, whose callback renders on the view.
 */
package app.cardform

import android.text.TextUtils
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state3.CardFormState
import app.payment.state3.PaymentAction
import app.payment.state3.PaymentReducer
import app.di.PaymentApi.PaymentApiUtils.removeAccents
import app.payment.customerinfo.PhoneValidationTask
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds the Store built from the given reducer and initial state. The interactor performs the
 * card, expiry, CVV and fee checks, progressService supplies loading transformers for the bank and
 * fee requests, and paymentOption provides the locale, item code, transaction type and shop id
 * used below.
 */
class CardFormPresenter(
    reducer: PaymentReducer,
    initialState: CardFormState,
    val cardInputInteractor: CardInputInteractor,
    val progressService: ProgressService,
    val paymentOption: PaymentOption
) : BasePresenter<CardFormView, CardFormState, PaymentAction>() {

    /**
     * The store must exist before attachView runs, since every pipeline built there reads
     * store.state.
     */
    init {
        store = Store.create(
            reducer,
            initialState
        )
    }

    /**
     * Builds every pipeline once per attach. The validation combination is chosen from store.state
     * at this moment, so a later switch between DomesticCard and CreditCard does not change it.
     */
    override fun attachView(view: CardFormView) {
        super.attachView(view)

        // Banks load only while the state has no wrapper yet. Each payment info emits LoadBanks
        // first, then the BankLogosLoader result, with loading shown while it runs.
        val loadOnPaymentMethodState: Observable<PaymentAction> = view.paymentInfoIntent()
            .filter { store.state.wrapper == null }
            .flatMap { info ->
                Observable.just(info)
                    .flatMapSingle(BankLogosLoader(cardInputInteractor, info))
                    .compose(progressService.applyObservableLoading())
                    .startWith(
                        PaymentAction.LoadBanks(
                            info
                        )
                    )
            }

        // Spaces are stripped first, so "4111 1111 1111 1111" reaches the checker as
        // "4111111111111111". The checker sees the state as it was when the digits arrived, and
        // CardNumberEntered is emitted ahead of its result.
        val cardNumberEntered: Observable<PaymentAction> = view.cardNumberIntent()
            .map { it.replace(" ", "").trim() }
            .flatMap { input ->
                Observable.just(store.state)
                    .flatMap { state -> cardInputInteractor.checkCardNumber(state, input) }
                    .startWith(
                        PaymentAction.CardNumberEntered(
                            input
                        )
                    )
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Each checkbox change becomes a FlagFiveSet action with no validation.
        val flagFiveSerialized: Observable<PaymentAction> = view.checkedChangeIntent()
            .map<PaymentAction> { PaymentAction.FlagFiveSet(it) }
            .observeOn(AndroidSchedulers.mainThread())

        // The name is upper-cased with the payment language's locale and then stripped of accents
        // before it is stored or checked.
        val nameEntered: Observable<PaymentAction> = view.holderNameIntent()
            .map { it.uppercase(paymentOption.language.locale).removeAccents() }
            .flatMap { input ->
                val inputFields = store.state.inputFields
                // Input fields are read when the name arrives. Because of subscribeOn, the check
                // runs on the computation scheduler, and so does the emission of the leading
                // NameEntered action.
                Observable.fromCallable(CardHolderNameChecker(inputFields, input))
                    .map(mapNameState)
                    .startWith(PaymentAction.NameEntered(input))
                    .subscribeOn(Schedulers.computation())
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Unlike the name check, the phone and e-mail checks run on whatever thread the view
        // intent emits on; only their results move to the main thread.
        val phoneEntered: Observable<PaymentAction> = view.phoneIntent()
            .flatMap { input ->
                Observable.fromCallable(PhoneValidationTask(input))
                    .map(PhoneActionMapper)
                    .startWith(
                        PaymentAction.PhoneEntered(
                            input
                        )
                    )
            }
            .observeOn(AndroidSchedulers.mainThread())

        val mailEntered: Observable<PaymentAction> = view.emailIntent()
            .flatMap { input ->
                Observable.fromCallable(EmailValidityChecker(input))
                    .map(mapValidityState)
                    .startWith(
                        PaymentAction.MailEntered(
                            input
                        )
                    )
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Issue dates are handled only while the state is DomesticCard. For any other state,
        // ofType drops the snapshot and the date produces no action at all.
        val issuanceEntered = view.issueDateIntent()
            .flatMap { date ->
                Observable.just(store.state)
                    .ofType(CardFormState.DomesticCard::class.java)
                    .flatMap {
                        val inputFields = store.state.inputFields
                        // The date is parsed, checked with the interactor and mapped to an action.
                        // If any of those steps throws, IssueDateFallback builds the action from
                        // the field list and the raw date, so the stream does not end.
                        Observable.fromCallable(ExpiryDateParserAlt(date))
                            .map(IssueDateChecker(cardInputInteractor, date))
                            .map(IssueDateActionMapper)
                            .onErrorReturn(IssueDateFallback(inputFields, date))
                            .startWith(PaymentAction.IssueDateEntered(date))
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Domestic and credit card expiry dates come from separate view intents. Each is accepted
        // only while the state has its matching type, and both go through validateExpiry with the
        // current input fields.
        val expDateEntered: Observable<PaymentAction> = view.expiryDateIntent()
            .filter { store.state is CardFormState.DomesticCard }
            .flatMap {
                cardInputInteractor.validateExpiry(
                    (store.state as CardFormState).inputFields,
                    it
                )
            }
            .observeOn(AndroidSchedulers.mainThread())

        val creditCardExpDateEntered: Observable<PaymentAction> = view.creditExpiryDateIntent()
            .filter { store.state is CardFormState.CreditCard }
            .flatMap { cardInputInteractor.validateExpiry(
                (store.state as CardFormState).inputFields,
                it
            ) }
            .observeOn(AndroidSchedulers.mainThread())

        // CVV is checked only for CreditCard states; in any other state the input yields nothing.
        val cvvEntered: Observable<PaymentAction> = view.cvvIntent()
            .flatMap { cvv ->
                Observable.just(store.state)
                    .ofType(CardFormState.CreditCard::class.java)
                    .flatMap { state -> cardInputInteractor.checkCvv(state.inputFields, cvv) }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Each branch subscribes to five of the pipelines above, keeps only their flag actions and
        // the boolean inside, and drops repeats with distinctUntilChanged. combineLatest emits
        // nothing until all five have produced a flag, then emits one CardFormInput per change.
        val flagCountEnteredSerialized = when (store.state) {
            is CardFormState.DomesticCard -> Observable.combineLatest(
                nameEntered.ofType(PaymentAction.FlagOneSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                issuanceEntered.ofType(PaymentAction.FlagPairSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                expDateEntered.ofType(PaymentAction.CountFlagSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                phoneEntered.ofType(PaymentAction.FlagThreeSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                mailEntered.ofType(PaymentAction.FlagFourSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                combinerAlt
            )
                .withLatestFrom(Observable.just(store.state)) { latest: CardFormInput, _: CardFormState ->
                    val inputFields = store.state.inputFields
                    // The lambda reads store.state again, so the snapshot given to withLatestFrom
                    // is not what the check uses. Each isValid call gets the config for its field
                    // type, or null when the list has none, together with the latest value.
                    when {
                        // Without input fields there is nothing to validate
                        inputFields.isEmpty() -> {
                            PaymentAction.FormValidated(true)
                        }
                        else -> {
                            val valid =
                                cardInputInteractor.isValid(
                                    inputFields.firstOrNull { it.inputField == InputField.CARD_HOLDER_NAME },
                                    latest.holderName
                                )

                            val validIssuanceDate = cardInputInteractor.isValid(
                                inputFields.firstOrNull { it.inputField == InputField.CARD_ISSUANCE_DATE },
                                latest.issueDate
                            )

                            val validExpDate = cardInputInteractor.isValid(
                                inputFields.firstOrNull { it.inputField == InputField.CARD_EXPIRATION_DATE },
                                latest.expiryDate
                            )
                            // The negated OR is a plain AND of all five results. If every check
                            // passes but latest.isEmailValid is false, the form is reported
                            // invalid.
                            PaymentAction.FormValidated(!(!valid || !validIssuanceDate || !validExpDate || !latest.isPhoneValid || !latest.isEmailValid))
                        }
                    }
                }

            is CardFormState.CreditCard -> Observable.combineLatest(
                nameEntered.ofType(PaymentAction.FlagOneSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                creditCardExpDateEntered.ofType(PaymentAction.CountFlagSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                cvvEntered.ofType(PaymentAction.FlagTwoSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                phoneEntered.ofType(PaymentAction.FlagThreeSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                mailEntered.ofType(PaymentAction.FlagFourSet::class.java)
                    .map { it.value }
                    .distinctUntilChanged(),
                combiner
            )
                .withLatestFrom(Observable.just(store.state)) { latest: CardFormInput, _: CardFormState ->
                    val inputFields = store.state.inputFields
                    // Same rule as the domestic branch, with CVV in place of the issue date. An
                    // empty field list again yields FormValidated(true) whatever the flags say.
                    when {
                        inputFields.isEmpty() -> PaymentAction.FormValidated(true)
                        else -> {
                            val nameValid =  cardInputInteractor.isValid(
                                inputFields.firstOrNull { it.inputField == InputField.CARD_HOLDER_NAME },
                                latest.holderName
                            )

                            val cvvValid = cardInputInteractor.isValid(
                                inputFields.firstOrNull { it.inputField == InputField.CARD_CVV },
                                latest.cvv
                            )
                            val expDateValid = cardInputInteractor.isValid(
                                inputFields.firstOrNull { it.inputField == InputField.CARD_EXPIRATION_DATE },
                                latest.expiryDate
                            )
                            // For example, name, CVV, expiry, phone and e-mail all valid gives
                            // FormValidated(true); any single false gives false.
                            PaymentAction.FormValidated(!(!nameValid || !cvvValid || !expDateValid || !latest.isPhoneValid || !latest.isEmailValid))
                        }
                    }
                }
        }.observeOn(AndroidSchedulers.mainThread())

        // All pipelines, including the fee request and the combined validation, are handed to
        // dispatch together. Its callback passes each value it receives to view.render.
        dispatch(
            listOf(
                loadOnPaymentMethodState,
                cardNumberEntered,
                nameEntered,
                issuanceEntered,
                expDateEntered,
                flagFiveSerialized,
                creditCardExpDateEntered,
                cvvEntered,
                phoneEntered,
                mailEntered,
                view.paymentFeeIntent()
                    .map { store.state }
                    .flatMapSingle {
                        // The fee is requested only when the state reports internal payment
                        // support.
                        if (it.isPaymentInternalSupported) {
                            // Only the first six digits of the card number are sent
                            val cardNumber = when {
                                // An empty card number is passed as it is. A number shorter than
                                // six digits, such as "4111", is also sent whole, while
                                // "4111111111111111" becomes "411111".
                                TextUtils.isEmpty(it.cardNumber) -> it.cardNumber
                                it.cardNumber.length >= 6 -> it.cardNumber.substring(0, 6)
                                else -> it.cardNumber
                            }
                            val bank = it.selectedBank
                            // Bank type and card code come from the selected bank's first card
                            // setting. With no bank selected or no settings, both stay null, and
                            // shopBankID is also null when no bank is selected.
                            val cardSetting = bank?.cardSettings?.firstOrNull()
                            // wrapper is asserted non-null with !! for the amount and the payment
                            // type. A fee intent that arrives before the wrapper is set therefore
                            // throws a NullPointerException inside this stream.
                            val feeRequest = PaymentFeeRequest(
                                shopBankID = it.selectedBank?.bankCode,
                                shopBankType = cardSetting?.bankType,
                                amount = it.wrapper!!.preOrderResponse.cashAmount,
                                sku = paymentOption.itemCode,
                                cardNumber = cardNumber,
                                cardCode = cardSetting?.cardCode,
                                paymentType = it.wrapper!!.method.type,
                                paymentFlow = paymentOption.transactionType.value,
                                additionalInfo = paymentOption.shopId
                            )
                            // mapToError turns errors into an action, so a failed fee call emits a
                            // value instead of ending this pipeline.
                            cardInputInteractor.repo.getPaymentFee(feeRequest)
                                .map(mapToFees)
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(mapToError)
                                .compose(progressService.applySingleLoading())
                        } else {
                            // Without internal support, the fee intent still produces an action,
                            // FlagSixSet(false), delivered on the main thread and sent without any
                            // request.
                            Single.just<PaymentAction>(PaymentAction.FlagSixSet(false))
                                .observeOn(AndroidSchedulers.mainThread())
                        }
                    },
                flagCountEnteredSerialized
            )
        ) {
            view.render(it)
        }
    }
}
