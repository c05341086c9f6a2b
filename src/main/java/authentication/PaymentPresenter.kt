/*
 * Drives the payment confirm screen by turning PaymentView events and interactor fee updates into
 * ConfirmAction streams, then rendering the states the Store reduces from them. Pay clicks only
 * record the chosen PaymentFinish. CVV entry, installment period choice, OTP entry and
 * authentication choice all read that stored finish and call enrollPayment, most of them through
 * startPayment, with ProgressService loading around each call. startPayment reuses data from the
 * last PaymentResponse held in state, and each of these streams throws IllegalArgumentException if
 * no finish is stored yet.
 */
package authentication

import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state.PaymentFinish
import app.payment.state2.ConfirmAction
import app.payment.state2.ConfirmRepository
import app.payment.state2.PaymentConfirmViewState
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import vn.wellaren.core.service.EncryptionService
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.AuthenticationInfo
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.EnrollAction
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.ProcessingInfo
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class PaymentPresenter(
    reducer: ConfirmRepository,
    private val progressService: ProgressService,
    private val interactor: PaymentInteractor,
    private val paymentOption: PaymentOption
) : BasePresenter<PaymentView, PaymentConfirmViewState, ConfirmAction>() {

    /**
     * Carries each encrypted CVV out of the CVV stream; empty strings are filtered out before they
     * become CvvEncrypted actions.
     */
    private val encryptedCvvSubject = PublishSubject.create<String>()

    /**
     * Resolved from the SDK core component on first use, which is the first non-empty CVV
     * submission.
     */
    private val encryptionService by lazy(PaymentPresenter.CoreComponentProvider)

    init {
        // The store must exist before attachView or startPayment call store.getState(); it starts
        // from PaymentConfirmViewState.DEFAULT.
        store = Store.create(reducer, PaymentConfirmViewState.DEFAULT)
    }

    fun startPayment(
        authType: Int?,
        wrapper: PaymentFinish,
        otp: String? = null,
        primaryAuthValue: String? = null,
        secondaryAuthValue: String? = null
    ): Single<ConfirmAction> {
        // Response from an earlier enroll attempt, or null on the first one; its deposit code,
        // secure info, token and installment data carry into this request.
        val paymentResponse = store.getState().paymentResponse
        // With requireSaveCard true the actions are [VALIDATE_CONSUMER_AUTHENTICATION,
        // TOKEN_CREATE]; with false only the validation step is sent.
        val list =
            if (wrapper.cardInfo.requireSaveCard) listOf(
                EnrollAction.VALIDATE_CONSUMER_AUTHENTICATION,
                EnrollAction.TOKEN_CREATE
            ) else listOf(EnrollAction.VALIDATE_CONSUMER_AUTHENTICATION)
        val processingInfo = ProcessingInfo(list, paymentResponse?.bankDepositCode)
        val authenticationInfo = AuthenticationInfo(
            primaryAuthValue, secondaryAuthValue, wrapper.cardInfo.cardHolderName, otp,
            paymentResponse?.secureInfo?.originAuthType, authType, paymentResponse?.secureInfo?.authReferenceID
        )
        // Item code and on-us bank code are overwritten from the payment option and the selected
        // fee before sending.
        val response = wrapper.preOrderResponse.copy(itemCode = paymentOption.itemCode)
        val cardInfo = wrapper.cardInfo.copy(onUsBankCode = wrapper.bankFee.onUsBankCode)
        // A token from the previous response takes precedence over the wrapper's; installment info
        // comes only from the previous response and is null when there was none.
        return interactor.enrollPayment(
            response, wrapper.method, wrapper.contactInfo, cardInfo, wrapper.bankFee,
            paymentResponse?.tokenizationInfo ?: wrapper.tokenizationInfo, authenticationInfo, processingInfo,
            paymentResponse?.installmentInfo
        )
    }

    override fun attachView(view: PaymentView) {
        super.attachView(view)
        // Pay clicks pass only while the state holds no finish, so clicks arriving after a finish
        // is stored are dropped.
        val dispatchers = listOf(
            view.payClicks().filter {
                (store.getState().finish == null)
            }.map(PaymentPresenter.CardWrapperMapper),
            interactor.installmentPeriodUpdates.hide().map(
                PaymentPresenter.FeeResultMapper
            ),
            view.cvvSubmits().switchMapSingle { cvv ->
                // The state is read before the encrypted CVV is published
                val state = store.getState()
                // An empty CVV skips encryption and uses the stored finish unchanged; a non-empty
                // one is encrypted and put into a copy of the card info.
                val wrapper = if (cvv.isNotEmpty()) run {
                    val encryptedCvv = encryptionService.encrypt(cvv)
                    encryptedCvvSubject.onNext(encryptedCvv)
                    val finish = state.finish
                    if (finish == null) {
                        throw IllegalArgumentException("Required value was null.")
                    }
                    // The state snapshot predates the CvvEncrypted action, so the encrypted value
                    // is copied in here instead of being read back from state.
                    finish.copy(
                        cardInfo = finish.cardInfo.copy(cvv = encryptedCvv)
                    )
                } else {
                    state.finish
                        ?: throw IllegalArgumentException("Required value was null.")
                }
                val response = wrapper.preOrderResponse.copy(itemCode = paymentOption.itemCode)
                val cardInfo = wrapper.cardInfo.copy(onUsBankCode = wrapper.bankFee.onUsBankCode)
                // This path sends no authentication or installment info and uses
                // CONSUMER_AUTHENTICATION, adding TOKEN_CREATE when saving the card;
                // switchMapSingle disposes a pending enroll when a newer CVV arrives.
                interactor.enrollPayment(
                    response, wrapper.method, wrapper.contactInfo, cardInfo, wrapper.bankFee,
                    wrapper.tokenizationInfo, null,
                    ProcessingInfo(
                        if (wrapper.cardInfo.requireSaveCard) listOf(
                            EnrollAction.CONSUMER_AUTHENTICATION,
                            EnrollAction.TOKEN_CREATE
                        ) else listOf(EnrollAction.CONSUMER_AUTHENTICATION)
                    ), null
                ).compose(progressService.applySingleLoading())
            }.observeOn(AndroidSchedulers.mainThread()),
            view.installmentPeriodSelections().flatMapSingle { period ->
                val wrapper = store.getState().finish
                if (wrapper == null) {
                    throw IllegalArgumentException("Required value was null.")
                }
                val bankCode = wrapper.cardInfo.bankCode
                val paymentType = wrapper.method.type
                val cashAmount = wrapper.preOrderResponse.cashAmount
                val itemCode = paymentOption.itemCode
                // For example "6" becomes 6; a non-numeric string throws here and, like the null
                // check above, does so outside the onErrorReturn below, so it ends the stream
                // instead of producing Failure.
                val installmentPeriod = Integer.parseInt(period)
                val cardType = wrapper.cardInfo.cardType
                val cardCode = wrapper.cardInfo.cardCode
                val cardPrefix = wrapper.cardInfo.cardPrefix
                val transactionType = paymentOption.transactionType.value
                val shopId = paymentOption.shopId
                // Built from the stored card and order amount, the payment option, and the parsed
                // period.
                val request = PaymentFeeRequest(
                    bankCode, cardType, cashAmount, itemCode, cardPrefix, installmentPeriod, cardCode,
                    paymentType, transactionType, shopId
                )
                // FeeSelector takes the first fee and publishes (period, fee), which the
                // installmentPeriodUpdates stream above turns into InstallmentPeriodUpdated;
                // payment then restarts with that fee and authType 9038, and any error in this
                // chain becomes Failure.
                interactor.paymentRepo.getPaymentFee(request).map(
                    FeeSelector(interactor, request)
                ).flatMap { fee ->
                    startPayment(9038, wrapper.copy(bankFee = fee))
                }.compose(progressService.applySingleLoading())
                    .onErrorReturn(PaymentPresenter.ThrowableMapper)
            }.observeOn(AndroidSchedulers.mainThread()),
            view.otpSubmits().flatMap { otp ->
                Observable.just(store.getState()).switchMapSingle { state ->
                    val wrapper = state.finish
                        ?: throw IllegalArgumentException("Required value was null.")
                    // Observable.just snapshots the state when the OTP arrives; startWith makes
                    // OtpSubmitted come before the enroll result, and the authType passed is the
                    // fixed 9019.
                    startPayment(9019, wrapper, otp).compose(
                        progressService.applySingleLoading()
                    )
                }.startWith(ConfirmAction.OtpSubmitted(otp))
            }.observeOn(AndroidSchedulers.mainThread()),
            view.authenticationSelections().flatMap { selection ->
                val (type, primaryAuthValue, secondaryAuthValue) = selection
                // Same pattern as the OTP stream: AuthenticationSelected comes first, then the
                // result of startPayment with type.code as authType and the two entered values.
                Observable.just(store.getState())
                    .switchMapSingle { state ->
                        val wrapper = state.finish
                        if (wrapper == null) {
                            throw IllegalArgumentException("Required value was null.")
                        }
                        startPayment(
                            type.code, wrapper,
                            primaryAuthValue = primaryAuthValue, secondaryAuthValue = secondaryAuthValue
                        ).compose(
                            progressService.applySingleLoading()
                        )
                    }
                    .startWith(ConfirmAction.AuthenticationSelected(type, primaryAuthValue, secondaryAuthValue))
            }.observeOn(AndroidSchedulers.mainThread()),
            encryptedCvvSubject.filter(PaymentPresenter.NonEmptyPredicate).map(
                PaymentPresenter.TextMessageMapper
            )
        )
        // The seven action streams go to dispatch, with render as the callback for each state.
        dispatch(dispatchers) { state ->
            view.render(state)
        }
    }

    private object CoreComponentProvider : Function0<EncryptionService> {

        override fun invoke(): EncryptionService {
            return WellarenPaymentSDK.Companion.getCoreComponent().encryptionService
        }
    }

    private object CardWrapperMapper : Function<PaymentFinish, ConfirmAction> {

        override fun apply(wrapper: PaymentFinish): ConfirmAction {
            return ConfirmAction.PayClicked(wrapper)
        }
    }

    private object NonEmptyPredicate : Predicate<String> {

        override fun test(s: String): Boolean {
            return s.isNotEmpty()
        }
    }

    /**
     * Used only for the installment-period chain; the other paths rely on PaymentInteractor's
     * ErrorMapper.
     */
    private object ThrowableMapper : Function<Throwable, ConfirmAction> {

        override fun apply(throwable: Throwable): ConfirmAction {
            return ConfirmAction.Failure(throwable)
        }
    }

    private object TextMessageMapper : Function<String, ConfirmAction> {

        override fun apply(s: String): ConfirmAction {
            return ConfirmAction.CvvEncrypted(s)
        }
    }

    private object FeeResultMapper : Function<Pair<Int, BankFee>, ConfirmAction> {

        /**
         * Unpacks a pair from installmentPeriodUpdates into period and fee.
         */
        override fun apply(periodAndFee: Pair<Int, BankFee>): ConfirmAction {
            return ConfirmAction.InstallmentPeriodUpdated(periodAndFee.first, periodAndFee.second)
        }
    }
}
