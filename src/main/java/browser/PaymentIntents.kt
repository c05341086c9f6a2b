package browser

import android.content.Intent
import android.net.Uri
import java.util.Locale

/**
 * Opens the gateway's payment page in a browser when none offers Custom Tabs. Each method's page
 * gets the same tag as in a Custom Tab ("bank-payment", "cc-payment", "wellaren-account"), then
 * the locale.
 */
object PaymentIntents {

    fun domesticUri(url: String?, locale: Locale): Uri = tagged(url, "bank-payment", locale)

    fun internationalUri(url: String?, locale: Locale): Uri = tagged(url, "cc-payment", locale)

    fun eWalletUri(url: String?, locale: Locale): Uri = tagged(url, "wellaren-account", locale)

    /** A browser's view of the page, in a task of its own. */
    fun intentFor(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun tagged(url: String?, tag: String, locale: Locale): Uri = Uri.parse(url.orEmpty())
        .buildUpon()
        .appendQueryParameter("", tag)
        .appendQueryParameter("", locale.toString())
        .build()
}
