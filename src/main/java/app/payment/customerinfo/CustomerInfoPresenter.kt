package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import app.payment.customerinfo.mvi.CustomerInfoReducer
import app.payment.customerinfo.mvi.CustomerInfoState
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state.CustomerInfo
import dj.f_2
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption
import xi.t_2
import zi.a_2

class CustomerInfoPresenter(
    reducer: CustomerInfoReducer,
    private val progressService: ProgressService,
    private val interactor: CustomerInfoInteractor,
    private val paymentOption: PaymentOption
) : BasePresenter<CustomerInfoView, CustomerInfoState, CustomerInfoAction>() {

    init {
        // The store must exist before attachView dispatches anything into it.
        store = Store.create(reducer, CustomerInfoState.initial())
    }

    override fun attachView(view: CustomerInfoView) {

        super.attachView(view)

        // Every view stream becomes actions, and each resulting state is passed to view.render.
        dispatch(
            listOf(
                view.initialData().W(ArgumentsMapper),
                view.phoneChanges().F(f_2 { phone ->
                    t_2.O(PhoneValidationTask(phone))
                        .W(PhoneValidMapper).j0(CustomerInfoAction.UpdateContactPhone(phone))
                }).Y(a_2.a()),

                view.emailChanges().F(f_2 { mail ->
                    t_2.O(EmailValidationTask(mail))
                        .W(EmailValidMapper).j0(CustomerInfoAction.UpdateContactEmail(mail))
                }).Y(a_2.a()),

                view.nextClicks().W(f_2 { store.state }).L(f_2 { state ->
                    val paymentInstrument = state.cardInfo?.bankCode
                    val paymentMethod = state.cardInfo?.cardPrefix
                    val feeType = 4
                    // With no pre-order response, fees are requested for an amount of 0.0.
                    val orderAmount = state.preOrderResponse?.cashAmount ?: 0.0
                    val promotionCode: String? = null
                    val paymentAppData: String? = null
                    val cardType = state.cardInfo?.cardType

                    val transactionType = paymentOption.transactionType.value
                    val itemCode = paymentOption.itemCode
                    val tokenType = state.tokenizationInfo?.tokenType?.value
                    // Arguments are positional, so their order must match the PaymentFeeRequest
                    // constructor.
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

                    // Fee results map to FeesLoadedAction through FeesLoadedMapper, and failures
                    // map to BankFeeError through ErrorMapper.
                    interactor.repo.getPaymentFee(paymentFeeRequest)
                        .q(FeesLoadedMapper)
                        .r(a_2.a())
                        .u(ErrorMapper)
                        .f(progressService.applySingleLoading())
                })
            )
        ) { view.render(it) }
    }

    object ArgumentsMapper : f_2<CustomerInfo, CustomerInfoAction> {
        override fun apply(data: CustomerInfo): CustomerInfoAction = CustomerInfoAction.CustomerInfoLoadedAction(data)
    }

}
