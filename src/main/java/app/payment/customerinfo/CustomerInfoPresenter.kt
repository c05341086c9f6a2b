/*
 * Turns the view's streams into store actions and passes each resulting state back to the view's
 * render. The store is created with the initial state in init, so it exists before attachView
 * dispatches. Each phone or email edit becomes an update action followed by a validation action.
 * Each Next tap reads the current state, requests bank fees and ends as either a fees-loaded
 * action or a fee-error action.
 */
package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import app.payment.customerinfo.mvi.CustomerInfoReducer
import app.payment.customerinfo.mvi.CustomerInfoState
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state.CustomerInfo
import io.reactivex.functions.Function
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class CustomerInfoPresenter(
    reducer: CustomerInfoReducer,
    private val progressService: ProgressService,
    private val interactor: CustomerInfoInteractor,
    private val paymentOption: PaymentOption
) : BasePresenter<CustomerInfoView, CustomerInfoState, CustomerInfoAction>() {

    init {
        store = Store.create(reducer, CustomerInfoState.initial())
    }

    override fun attachView(view: CustomerInfoView) {

        super.attachView(view)

        dispatch(
            listOf(
                view.initialData().map(ArgumentsMapper),
                view.phoneChanges().flatMap(Function { phone ->
                    Observable.fromCallable(PhoneValidationTask(phone))
                        .map(PhoneValidMapper).startWith(CustomerInfoAction.UpdateContactPhone(phone))
                }).observeOn(AndroidSchedulers.mainThread()),

                view.emailChanges().flatMap(Function { mail ->
                    Observable.fromCallable(EmailValidationTask(mail))
                        .map(EmailValidMapper).startWith(CustomerInfoAction.UpdateContactEmail(mail))
                }).observeOn(AndroidSchedulers.mainThread()),

                view.nextClicks().map(Function { store.getState() }).flatMapSingle(Function { state ->
                    val paymentInstrument = state.cardInfo?.bankCode
                    val paymentMethod = state.cardInfo?.cardPrefix
                    val feeType = 4
                    val orderAmount = state.preOrderResponse?.cashAmount ?: 0.0
                    val promotionCode: Int? = null
                    val paymentAppData: String? = null
                    val cardType = state.cardInfo?.cardType

                    val transactionType = paymentOption.transactionType.value
                    val itemCode = paymentOption.itemCode
                    val tokenType = state.tokenizationInfo?.tokenType?.value
                    // Arguments are positional, so their order must match the PaymentFeeRequest
                    // constructor; the tenth one is passed as null.
                    val paymentFeeRequest = PaymentFeeRequest(
                        paymentInstrument,
                        cardType,
                        orderAmount,
                        itemCode,
                        paymentMethod,
                        promotionCode,
                        paymentAppData,
                        feeType,
                        transactionType,
                        null,
                        tokenType
                    )

                    interactor.repo.getPaymentFee(paymentFeeRequest)
                        .map(FeesLoadedMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(ErrorMapper)
                        .compose(progressService.applySingleLoading())
                })
            )
        ) { view.render(it) }
    }

    /**
     * Wraps the CustomerInfo from the fragment arguments in the loaded action for the reducer.
     */
    object ArgumentsMapper : Function<CustomerInfo, CustomerInfoAction> {
        override fun apply(data: CustomerInfo): CustomerInfoAction = CustomerInfoAction.CustomerInfoLoadedAction(data)
    }

}
