package app.cardform

import android.text.TextUtils
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state3.CardFormState
import app.payment.state3.PaymentAction
import app.payment.state3.PaymentReducer
import app.util.removeAccents
import app.services.Schedulers
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption
import xi.Observable
import xi.Single
import zi.a_2

/**
 * Presenter for the card form. It turns view intents into PaymentActions for a domestic or credit
 * card state and reports whether the whole form is valid.
 */
class CardFormPresenter(
    reducer: PaymentReducer,
    initialState: CardFormState,
    val cardInputInteractor: CardInputInteractor,
    val progressService: ProgressService,
    val paymentOption: PaymentOption
) : BasePresenter<CardFormView, CardFormState, PaymentAction>() {

    init {
        // The store must exist before bindView, which reads store.state throughout.
        store = Store.create(
            reducer,
            initialState
        )
    }

    override fun bindView(view: CardFormView) {
        super.bindView(view)

        // Banks are loaded only while the state has no wrapper yet.
        val loadOnPaymentMethodState: Observable<PaymentAction> = view.paymentInfoIntent()
            .D { store.state.wrapper == null }
            .F { info ->
                Observable.V(info)
                    .L { input -> cardInputInteractor.loadBanks(input) }
                    .k(progressService.applyObservableLoading())
                    .j0(
                        PaymentAction.LoadBanks(
                            info
                        )
                    )
            }

        val cardNumberEntered: Observable<PaymentAction> = view.cardNumberIntent()
            .W { it.replace(" ", "").trim() }
            .F { input ->
                Observable.V(store.state)
                    .F { state -> cardInputInteractor.checkCardNumber(state.inputFields, input) }
                    .j0(
                        PaymentAction.CardNumberEntered(
                            input
                        )
                    )
            }
            .Y(a_2.a())

        val flagFiveSerialized: Observable<PaymentAction> = view.checkedChangeIntent()
            .W { PaymentAction.FlagFiveSet(it) }
            .Y(a_2.a())

        val nameEntered: Observable<PaymentAction> = view.holderNameIntent()
            .W { it.toUpperCase(paymentOption.language.locale).removeAccents() }
            .F { input ->
                val inputFields = store.state.inputFields
                Observable.fromCallable(HolderNameCallable(inputFields, input))
                    .W(HolderNameActionMapper)
                    .j0(PaymentAction.NameEntered(input))
                    .o0(Schedulers.computation())
            }
            .Y(a_2.a())

        val phoneEntered: Observable<PaymentAction> = view.phoneIntent()
            .F { input ->
                Observable.fromCallable(PhoneCallable(input))
                    .W(PhoneActionMapper)
                    .j0(
                        PaymentAction.PhoneEntered(
                            input
                        )
                    )
            }
            .Y(a_2.a())

        val mailEntered: Observable<PaymentAction> = view.emailIntent()
            .F { input ->
                Observable.fromCallable(EmailCallable(input))
                    .W(EmailActionMapper)
                    .j0(
                        PaymentAction.MailEntered(
                            input
                        )
                    )
            }
            .Y(a_2.a())

        val issuanceEntered = view.issueDateIntent()
            .F { date ->
                Observable.V(store.state)
                    .a0(CardFormState.DomesticCard::class.java)
                    .F {
                        // The fields are captured here so IssueDateFallback gets the same list the
                        // date was entered against.
                        val inputFields = store.state.inputFields
                        Observable.fromCallable(IssueDateCallable(date))
                            .W(IssueDateValidator(cardInputInteractor, date))
                            .W(IssueDateActionMapper)
                            .d0(IssueDateFallback(inputFields, date))
                            .j0(PaymentAction.IssueDateEntered(date))
                    }
            }
            .Y(a_2.a())

        val expDateEntered: Observable<PaymentAction> = view.expiryDateIntent()
            .D { store.state is CardFormState.DomesticCard }
            .F {
                cardInputInteractor.checkExpiryDate(
                    (store.state as CardFormState).inputFields,
                    it
                )
            }
            .Y(a_2.a())

        val creditCardExpDateEntered: Observable<PaymentAction> = view.creditExpiryDateIntent()
            .D { store.state is CardFormState.CreditCard }
            .F { cardInputInteractor.checkExpiryDate(
                (store.state as CardFormState).inputFields,
                it
            ) }
            .Y(a_2.a())

        val cvvEntered: Observable<PaymentAction> = view.cvvIntent()
            .F { cvv ->
                Observable.V(store.state)
                    .a0(CardFormState.CreditCard::class.java)
                    .F { state -> cardInputInteractor.checkCvv(state.inputFields, cvv) }
            }
            .Y(a_2.a())

        // The branch is picked once, from the state at bind time; if the state later becomes the
        // other card type, this chain stays on the first one.
        val flagCountEnteredSerialized = when (store.state) {
            is CardFormState.DomesticCard -> Observable.combineLatest(
                nameEntered.a0(PaymentAction.FlagOneSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                issuanceEntered.a0(PaymentAction.FlagPairSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                expDateEntered.a0(PaymentAction.CountFlagSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                phoneEntered.a0(PaymentAction.FlagThreeSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                mailEntered.a0(PaymentAction.FlagFourSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                CardFormStateCombinerAlt
            )
                .C0(Observable.V(store.state)) { latest: CardFormInput, _: CardFormState ->
                    val inputFields = store.state.inputFields
                    when {
                        // Without input fields there is nothing to validate
                        inputFields.isEmpty() -> {
                            // With no configured input fields the form counts as valid whatever
                            // the user typed.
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
                            // Same as ANDing the five checks: one failing field, phone or email
                            // makes the whole form invalid.
                            PaymentAction.FormValidated(!(!valid || !validIssuanceDate || !validExpDate || !latest.isPhoneValid || !latest.isEmailValid))
                        }
                    }
                }

            is CardFormState.CreditCard -> Observable.combineLatest(
                nameEntered.a0(PaymentAction.FlagOneSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                creditCardExpDateEntered.a0(PaymentAction.CountFlagSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                cvvEntered.a0(PaymentAction.FlagTwoSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                phoneEntered.a0(PaymentAction.FlagThreeSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                mailEntered.a0(PaymentAction.FlagFourSet::class.java)
                    .W { it.value }
                    .distinctUntilChanged(),
                CardFormStateCombiner
            )
                .C0(Observable.V(store.state)) { latest: CardFormInput, _: CardFormState ->
                    val inputFields = store.state.inputFields
                    when {
                        // As in the domestic branch, an empty input field list makes the form
                        // valid without checking any input.
                        inputFields.isEmpty() -> PaymentAction.FormValidated(true)
                        else -> {
                            // The credit card form checks the CVV where the domestic form checks
                            // the issuance date.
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
                            PaymentAction.FormValidated(!(!nameValid || !cvvValid || !expDateValid || !latest.isPhoneValid || !latest.isEmailValid))
                        }
                    }
                }
        }.Y(a_2.a())

        // Every action stream, including the form validation result, goes through dispatch, and
        // each resulting state is passed to view.render.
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
                    .W { store.state }
                    .L {
                        // isPaymentInternalSupported decides whether a fee is requested from the
                        // repository at all.
                        if (it.isPaymentInternalSupported) {
                            // Only the first six digits of the card number are sent
                            val cardNumber = when {
                                TextUtils.isEmpty(it.cardNumber) -> it.cardNumber
                                // Keeps only the first six characters of the stored card number,
                                // so "1234567890123456" is sent as "123456"; an empty or shorter
                                // number is sent unchanged.
                                it.cardNumber.length >= 6 -> it.cardNumber.substring(0, 6)
                                else -> it.cardNumber
                            }
                            val bank = it.selectedBank
                            // Only the first card setting of the selected bank is used; with no
                            // bank or no settings, bankType and cardCode are null.
                            val cardSetting = bank?.cardSettings?.firstOrNull()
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
                            cardInputInteractor.repo.getPaymentFee(feeRequest)
                                .q(PaymentFeeActionMapper)
                                .r(a_2.a())
                                .u(PaymentFeeErrorHandler)
                                .f(progressService.applySingleLoading())
                        } else {
                            // Payments that are not internally supported make no fee request and
                            // emit FlagSixSet(false) instead.
                            Single.p<PaymentAction>(PaymentAction.FlagSixSet(false))
                                .r(a_2.a())
                        }
                    },
                flagCountEnteredSerialized
            )
        ) {
            view.render(it)
        }
    }
}
