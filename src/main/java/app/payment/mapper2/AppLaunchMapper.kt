/*
 * Decides how to hand a payment off to an external app from a link response. It checks whether the
 * link resolves to an activity and whether the app's package is installed. The result is one of
 * three actions: open the link, report the app as installed, or offer its download URL.
 */
package app.payment.mapper2

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.exception.AppUnsupportedException
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppLaunchMapper(val packageManager: PackageManager, val app: SupportedApp) :
    Function<AppLinkResponse, PaymentAction> {

    override fun apply(response: AppLinkResponse): PaymentAction {
        // Both URLs must be non-empty; if either is null or empty, the response counts as
        // unsupported and a Failure is returned.
        if (!response.appDownloadUrl.isNullOrEmpty() && !response.appLinkUrl.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(response.appLinkUrl)
            val canOpen = intent.resolveActivity(packageManager) != null
            val appPackageName = app.appPackageName
            val isInstalled = try {
                packageManager.getPackageInfo(appPackageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

            // A resolvable link wins even when the package is missing. An installed app whose link
            // does not resolve gives AppInstalled.
            return when {
                canOpen -> PaymentAction.OpenApp(app, response.appLinkUrl ?: "")
                isInstalled -> PaymentAction.AppInstalled(app.appName)
                else -> PaymentAction.DownloadApp(app, response.appDownloadUrl ?: "")
            }
        }

        return PaymentAction.Failure(AppUnsupportedException)
    }
}
