/*
 * Runs as a dialog callback that checks whether any installed activity can open the given URL,
 * then asks the SDK to open the payment screen either in that app or in a browser. The dialog
 * argument is not used; every input comes from the constructor.
 */
package app.payment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import app.payment.state.navigation.NavigationOption
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.WellarenPaymentSDK.Companion.AppLaunchDialogHandler
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.SupportedApp

internal class AppLaunchAction(
    private val handler: AppLaunchDialogHandler,
    private val url: String,
    private val orderId: String,
    private val app: SupportedApp,
    private val response: CreatePreOrderResponse
) : (Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        val sdk = WellarenPaymentSDK.getInstance()
        val manager = handler.activity.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // True when an installed app can handle the link
        val installed = intent.resolveActivity(manager) != null
        // An OpenApp option carries the order id, the app's code, the pre-order response and the
        // handler's appToApp setting, while the browser fallback carries only the order id.
        val option = if (installed) {
            NavigationOption.OpenApp(
                transactionId = orderId,
                appCode = app.appCode,
                response = response,
                option = handler.appToApp
            )
        } else {
            NavigationOption.OpenBrowser(transactionId = orderId)
        }
        sdk.openPaymentScreen(option)
    }
}
