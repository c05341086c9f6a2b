package app.payment.state2

import app.payment.mvp.ConditionalAction
import app.payment.state.PaymentFinish
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.data.exception.OtpRequiredException
import vn.wellaren.paymentsdk.data.exception.PaymentInstallmentPeriodNotSupported
import vn.wellaren.paymentsdk.data.exception.WebViewCollectDataRequiredException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenFormException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenUrlException
import vn.wellaren.paymentsdk.data.exception.WebViewOtpByPostFormException
import vn.wellaren.paymentsdk.data.exception.WebViewPostFormByAccessTokenException
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.model.WellarenException

/**
 * What happens on the confirm screen. The gateway's answers are conditional: the view acts on
 * each (a result, an OTP dialog, the bank's page, a period to choose, an error), and those that
 * ask for another step also go on to the store, whose response the next enroll builds on.
 */
sealed class ConfirmAction {

    class PayClicked(val finish: PaymentFinish) : ConfirmAction()

    class CvvEncrypted(val cvv: String) : ConfirmAction()

    class OtpSubmitted(val otp: String) : ConfirmAction()

    class AuthenticationSelected(
        val type: AuthenticationType,
        val bankResponseData: String?,
        val xmlVerifyData: String?
    ) : ConfirmAction()

    class InstallmentPeriodUpdated(val period: Int, val fee: BankFee) : ConfirmAction()

    /** Code 0: the payment went through. */
    class PaymentCompleted(val response: PaymentResponse) : ConfirmAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = true
    }

    /**
     * A reply that asks the payer for another step; exception carries the gateway's code and
     * response carries what that step needs.
     */
    abstract class NextStep(val exception: WellarenException, val response: PaymentResponse) :
        ConfirmAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = true
    }

    /** 9019: the bank sent an OTP to type. */
    class OtpRequired(exception: OtpRequiredException) : NextStep(exception, exception.paymentResponse)

    /** 9027: the bank's page at authUrl. */
    class OpenUrl(exception: WebViewOpenUrlException) : NextStep(exception, exception.paymentResponse)

    /** 9028: the bank's form, posted to cookieUrl. */
    class OpenForm(exception: WebViewOpenFormException) : NextStep(exception, exception.paymentResponse)

    /** 9033: the bank's OTP form, posted to authUrl. */
    class OtpByPostForm(exception: WebViewOtpByPostFormException) : NextStep(exception, exception.paymentResponse)

    /** 9035: the bank's page, loaded with its cookie, whose result page is read back. */
    class CollectDataRequired(exception: WebViewCollectDataRequiredException) :
        NextStep(exception, exception.paymentResponse)

    /** 9036: the bank's form, posted out of sight with the access token. */
    class PostFormByAccessToken(exception: WebViewPostFormByAccessTokenException) :
        NextStep(exception, exception.paymentResponse)

    /** 9038: the bank doesn't take the chosen installment period. */
    class InstallmentPeriodNotSupported(exception: PaymentInstallmentPeriodNotSupported) :
        NextStep(exception, exception.paymentResponse)

    /** A reply that can't be retried: the payment ends with its group type and response. */
    class MustFinish(val exception: MustFinishException) : ConfirmAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class Failure(val throwable: Throwable) : ConfirmAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }
}
