package authentication

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import app.installment.InstallmentDialog
import app.payment.dialog.OtpDialog
import app.payment.mvp.BaseMvpFragment
import app.payment.mvp.ConditionalAction
import app.payment.mvp.StateExecutor
import app.payment.state.PaymentFinish
import app.payment.state.PaymentResult
import app.payment.state2.ConfirmAction
import app.payment.state2.ConfirmRepository
import app.payment.state2.PaymentConfirmViewState
import cardutils.CardNumberMasker
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject

/**
 * The last step of a card or saved-card payment: it shows the card, the contact and the amount,
 * enrolls the payment on Pay (asking a saved card's CVV first when the card needs one), and then
 * carries out each step the bank asks for: an OTP, the bank's page, another installment period.
 * The payment's end goes to the result screen, or straight to the merchant app when the method
 * has no result screen.
 */
internal class PaymentConfirmFragment : BaseMvpFragment<PaymentView, PaymentPresenter>(), PaymentView,
    StateExecutor<PaymentConfirmViewState>, AuthenticationCallback {

    /** The CVV typed for a saved card that asks for one, or "" for any other payment. */
    val paySubject: PublishSubject<String> = PublishSubject.create()

    private val otpSubject = PublishSubject.create<String>()

    private val authenticationSubject = PublishSubject.create<Triple<AuthenticationType, String?, String?>>()

    private val periodSubject = PublishSubject.create<String>()

    private val finish: PaymentFinish
        get() = requireNotNull(arguments?.getParcelable("py_payment_process_finish"))

    override fun getLayoutResId(): Int = R.layout.fragment_payment_confirm

    override fun getTitleResId(): Int = R.string.text_confirm_title

    override fun createPresenter(): PaymentPresenter = PaymentPresenter(
        ConfirmRepository(),
        ProgressService(sdkActivity),
        PaymentInteractor(WellarenPaymentSDK.getCoreComponent().repository),
        WellarenPaymentSDK.getInstance().getPaymentOption()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(finish)
    }

    override fun releaseViews() {}

    /**
     * The first tap stores the payment; every tap then enrolls it, once the store holds it, through
     * the CVV step.
     */
    override fun payClicks(): Observable<PaymentFinish> = requireView().findViewById<View>(R.id.btn_submit).clicks()
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .doAfterNext(TokenCvvChecker(this, finish))
        .map { finish }

    override fun cvvSubmits(): Observable<String> = paySubject

    override fun otpSubmits(): Observable<String> = otpSubject

    override fun authenticationSelections(): Observable<Triple<AuthenticationType, String?, String?>> =
        authenticationSubject

    override fun installmentPeriodSelections(): Observable<String> = periodSubject

    /** The bank's page has ended: the payment is enrolled again with what the page gave back. */
    override fun onAuthenticate(username: String, password: String, type: AuthenticationType) {
        authenticationSubject.onNext(Triple(type, username, password))
    }

    override fun render(state: PaymentConfirmViewState) {
        show(state.finish ?: finish)
    }

    override fun execute(conditionalAction: ConditionalAction, state: PaymentConfirmViewState) {
        when (val action = conditionalAction) {
            is ConfirmAction.PaymentCompleted -> {
                val response = action.response
                val data = ResponseData.create(
                    authToken = response.tokenizationInfo?.authToken,
                    customerEmail = response.customerEmail,
                    orderId = response.orderId,
                    orderXML = response.orderXML,
                    paymentFee = response.paymentFee,
                    totalAmount = response.totalAmount,
                    cashAmount = finish.preOrderResponse.cashAmount
                )
                endPayment(PaymentResult(0, response.totalAmount, ResponseObject(0, data, response.paymentMessage)))
            }
            is ConfirmAction.MustFinish -> {
                val responseObject = action.exception.responseObject
                endPayment(PaymentResult(action.exception.groupType, responseObject.data?.totalAmount ?: 0.0, responseObject))
            }
            is ConfirmAction.OtpRequired -> OtpDialog(
                sdkActivity,
                localizedContext.getString(R.string.text_otp_title),
                localizedContext.getString(R.string.text_otp_enter_code),
                localizedContext.getString(R.string.text_otp_hint),
                4,
                8,
                InputType.TYPE_CLASS_NUMBER
            ) { otp -> otpSubject.onNext(otp) }.show()
            is ConfirmAction.InstallmentPeriodNotSupported -> {
                val bank = finish.method.banks.firstOrNull { it.bankCode == finish.cardInfo.bankCode }
                InstallmentDialog(
                    finish.preOrderResponse.cashAmount,
                    bank?.periods.orEmpty(),
                    action.response.paymentMessage
                ) { period -> periodSubject.onNext(period) }
                    .show(childFragmentManager, InstallmentDialog::class.java.name)
            }
            // The bank's page: each of these codes is the number of the page's authentication type.
            is ConfirmAction.NextStep -> paymentComponent.startAuthentication(
                AuthenticationType.values().first { it.code == action.exception.code },
                action.response,
                this
            )
            is ConfirmAction.Failure -> showMessageDialog(throwable = action.throwable)
        }
    }

    private fun endPayment(result: PaymentResult) {
        if (finish.method.disabledPaymentResult) {
            WellarenPaymentSDK.getInstance().completePayment(sdkActivity, result.groupType, result.response)
        } else {
            paymentComponent.showPaymentResult(result)
        }
    }

    private fun show(finish: PaymentFinish) {
        val view = view ?: return
        val cardNumber = finish.cardInfo.cardNumber
        view.findViewById<TextView>(R.id.tv_card_number_description).text =
            if (cardNumber.contains('*')) cardNumber else CardNumberMasker.mask(cardNumber)
        view.findViewById<TextView>(R.id.tv_card_holder_name_description).text = finish.cardInfo.cardHolderName
        view.findViewById<TextView>(R.id.tv_phone_number_description).text = finish.contactInfo.phone
        view.findViewById<TextView>(R.id.tv_email_description).text = finish.contactInfo.email
        view.findViewById<TextView>(R.id.tv_payment_amount_description).text =
            CurrencyUtils.format(resources, finish.preOrderResponse.cashAmount)
    }
}
