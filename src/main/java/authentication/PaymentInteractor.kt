/*
 * Builds an enroll request from checkout data and the SDK's payment option, sends it through
 * PaymentRepository, and turns the outcome into a ConfirmAction. A PaymentResponse becomes
 * PaymentCompleted. A failure is passed to Ln.e and mapped by exception type either to an action
 * for a further step or to Failure, so errors become actions instead of ending the Single. The
 * class also owns the installment subject that FeeSelector feeds and PaymentPresenter observes.
 */
package authentication

import app.data.PaymentRepository
import app.payment.state2.ConfirmAction
import io.reactivex.functions.Function
import vn.wellaren.core.util.Ln
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.data.exception.OtpRequiredException
import vn.wellaren.paymentsdk.data.exception.PaymentInstallmentPeriodNotSupported
import vn.wellaren.paymentsdk.data.exception.WebViewCollectDataRequiredException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenFormException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenUrlException
import vn.wellaren.paymentsdk.data.exception.WebViewOtpByPostFormException
import vn.wellaren.paymentsdk.data.exception.WebViewPostFormByAccessTokenException
import vn.wellaren.paymentsdk.data.model.AuthenticationInfo
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.EnrollPaymentRequest
import vn.wellaren.paymentsdk.data.model.InstallmentInfo
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.ProcessingInfo
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single

internal class PaymentInteractor(
    val paymentRepo: PaymentRepository
) {

    /**
     * Hot subject without replay that carries (installment period, chosen fee) pairs; a subscriber
     * attached after an emission does not receive it.
     */
    val installmentPeriodUpdates = PublishSubject.create<Pair<Int, BankFee>>()

    fun enrollPayment(
        orderResponse: CreatePreOrderResponse, method: PaymentMethod, contactInfo: CustomerContact,
        cardInfo: CardInfo, bankFee: BankFee, tokenizationInfo: TokenizationInfo,
        authInfo: AuthenticationInfo?, processingInfo: ProcessingInfo?,
        installmentInfo: InstallmentInfo?
    ): Single<ConfirmAction> {
        // The transaction type is read from the global SDK instance's payment option on each call,
        // not from a constructor argument.
        val request = EnrollPaymentRequest.Companion.create(
            orderResponse, method.paymentMethodType, bankFee.feeInfo, cardInfo, contactInfo,
            tokenizationInfo,
            WellarenPaymentSDK.Companion.getInstance().getPaymentOption().transactionType, authInfo, processingInfo,
            installmentInfo
        )
        // onErrorReturn comes after map, so it also covers anything thrown while mapping, and
        // callers receive a ConfirmAction instead of an error signal.
        return paymentRepo.enrollPayment(request).map(PaymentInteractor.ResponseMapper)
            .onErrorReturn(PaymentInteractor.ErrorMapper)
    }

    private object ResponseMapper : Function<PaymentResponse, ConfirmAction> {

        override fun apply(response: PaymentResponse): ConfirmAction {
            return ConfirmAction.PaymentCompleted(response)
        }
    }

    private object ErrorMapper : Function<Throwable, ConfirmAction> {

        /**
         * Each exception type names the next step the confirm flow must take, such as an OTP
         * prompt, a web view URL or form, or a period change, and the action wraps the exception
         * so its data stays available.
         */
        override fun apply(throwable: Throwable): ConfirmAction {
            Ln.e(throwable)
            // The first matching branch wins, so a subtype placed after its supertype would never
            // be reached.
            return when (throwable) {
                is MustFinishException -> {
                    ConfirmAction.MustFinish(throwable)
                }
                is OtpRequiredException -> {
                    ConfirmAction.OtpRequired(throwable)
                }
                is WebViewOpenUrlException -> {
                    ConfirmAction.OpenUrl(throwable)
                }
                is WebViewOpenFormException -> {
                    ConfirmAction.OpenForm(throwable)
                }
                is WebViewOtpByPostFormException -> {
                    ConfirmAction.OtpByPostForm(throwable)
                }
                is WebViewCollectDataRequiredException -> {
                    ConfirmAction.CollectDataRequired(throwable)
                }
                is WebViewPostFormByAccessTokenException -> {
                    ConfirmAction.PostFormByAccessToken(throwable)
                }
                is PaymentInstallmentPeriodNotSupported -> {
                    ConfirmAction.InstallmentPeriodNotSupported(throwable)
                }
                else -> {
                    // Any exception not listed above, for example an IllegalStateException,
                    // becomes Failure carrying the original throwable.
                    ConfirmAction.Failure(throwable)
                }
            }
        }
    }
}
