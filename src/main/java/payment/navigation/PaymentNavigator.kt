/*
 * Declares every screen change and outside hand-off of the payment flow as one contract.
 * ActivityPaymentNavigator implements it with fragment transactions and intents.
 */
package payment.navigation

import android.net.Uri
import app.payment.state.CustomerInfo
import app.payment.state.InputPaymentInfo
import app.payment.state.PaymentFinish
import app.payment.state.PaymentResult
import app.payment.state.navigation.NavigationOption
import authentication.AuthenticationCallback
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentResponse

interface PaymentNavigator {
    fun startAuthentication(
        authType: AuthenticationType,
        paymentResponse: PaymentResponse,
        resultListener: AuthenticationCallback
    )

    /**
     * In the shown implementation, isAddToBackStack decides whether the fragment replacement goes
     * onto the back stack.
     */
    fun showPaymentCardType(wrapper: InputPaymentInfo, isAddToBackStack: Boolean)

    fun showPaymentProcess(wrapper: InputPaymentInfo, isAddToBackStack: Boolean)

    fun showPaymentDetails(data: InputPaymentInfo, isAddToBackStack: Boolean)

    fun showCustomerInfo(data: CustomerInfo, isAddToBackStack: Boolean)

    fun showPreOrder(preOrderResponse: CreatePreOrderResponse, isAddToBackStack: Boolean)

    fun showNavigationOptions(navigationOption: NavigationOption)

    fun showPaymentFinish(wrapper: PaymentFinish)

    fun showPaymentResult(result: PaymentResult)

    fun showWebPayment(url: String)

    /**
     * appCode is used to pick the installed app whose package contains it. finishSdk and
     * showWarning are stored for later reads.
     */
    fun openPaymentApp(
        appLink: String,
        appCode: String,
        paymentMethod: PaymentMethod,
        response: CreatePreOrderResponse,
        finishSdk: Boolean,
        showWarning: Boolean
    )

    /**
     * bankCode is recorded with the pending transaction. It does not affect the URI that is
     * opened.
     */
    fun openBrowserPayment(
        paymentMethod: PaymentMethod,
        response: CreatePreOrderResponse,
        bankCode: String,
        finishSdk: Boolean,
        showWarning: Boolean
    )

    /**
     * Sends the image at the URI to another app as a PNG share.
     */
    fun shareImage(uri: Uri)

}
