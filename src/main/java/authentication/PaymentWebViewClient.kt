package authentication

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.Ln
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.AuthenticationType

class PaymentWebViewClient(
        private val webView: WebView,
        private val progressBar: ProgressBar,
        private val authType: AuthenticationType,
        private val resultListener: (String, String) -> Unit,
) : WebViewClient() {
    private var resultUrl: String? = null
    private var sourceHtml: String? = null
    private var resultSent = false

    /**
     * Any exception thrown while handling a URL is logged, and that page produces no result.
     */
    private fun handleUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            val responseCode = uri.getQueryParameter("response_code")
            when (authType) {
                AuthenticationType.COLLECT_DATA -> {
                    // First stage: a result URL on an allowed host with a response_code. The
                    // capture script runs only while no HTML is stored, so later result pages do
                    // not restart the capture.
                    if (isAllowedHost(uri.host.orEmpty()) && !TextUtils.isEmpty(responseCode)) {
                        if (TextUtils.isEmpty(sourceHtml)) {
                            resultUrl = url
                            // Navigate to a source:// URL carrying the page HTML so it can be captured in onPageFinished
                            webView.loadUrl("javascript:this.document.location.href = 'source://' + encodeURI(document.documentElement.outerHTML).replace(/\\+/g , \"%2B\");")
                        }
                    } else {
                        // Second stage: onPageFinished has already stored this page's HTML, so the
                        // remembered result URL is sent together with it.
                        if (url.startsWith("source://")) {
                            notifyResult(resultUrl, sourceHtml)
                        }
                    }
                }
                AuthenticationType.FAILURE_URL_CALLBACK,
                AuthenticationType.POST_FORM_COLLECT_DATA_BY_ACCESS_TOKEN,
                AuthenticationType.POST_FORM_BY_DIALOG -> {
                    // These types need both an allowed host and a non-empty response_code, and
                    // their result carries no data.
                    if (isAllowedHost(uri.host.orEmpty()) && !TextUtils.isEmpty(responseCode)) {
                        resultUrl = url
                        notifyResult(url, "")
                    }
                }
                AuthenticationType.SUCCESS_URL_CALLBACK -> {
                    // Any page on an allowed host ends the flow, and loading is stopped before the
                    // result is sent.
                    if (isAllowedHost(uri.host.orEmpty())) {
                        webView.stopLoading()
                        notifyResult(url, "")
                    }
                }
                AuthenticationType.POST_FORM_BY_ACCESS_TOKEN_DIALOG -> {
                    // This type signals completion with a data query parameter instead of
                    // response_code.
                    val responseData = uri.getQueryParameter("data")
                    if (isAllowedHost(uri.host.orEmpty()) && !TextUtils.isEmpty(responseData)) {
                        progressBar.gone()
                        resultUrl = url
                        notifyResult(url, "")
                    }
                }
                else -> { }
            }
        } catch (exception: Exception) {
            Ln.e(exception)
        }
    }

    private fun notifyResult(url: String?, data: String?) {
        // resultSent makes delivery one-shot, so repeated page finishes or later redirects cannot
        // call the listener again. Null values are sent as empty strings.
        if (!resultSent) {
            resultSent = true

            resultListener.invoke(url.orEmpty(), data.orEmpty())
        }
    }

    /**
     * Matches the host exactly or as a subdomain, ignoring case. pay.example.com matches
     * example.com, but badexample.com does not, because the dot is required.
     */
    private fun isAllowedHost(host: String): Boolean {
        for (allowedHost in allowedHosts) {
            if (host.equals(allowedHost, ignoreCase = true) ||
                    host.endsWith(".$allowedHost", ignoreCase = true)) return true
        }

        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        if (url!!.startsWith("source://")) {
            try {
                // Decoded page source without the "source://" prefix
                sourceHtml = URLDecoder.decode(url.replace("\\+".toRegex(), "%2B"), "UTF-8").substring(9)
            } catch (e: UnsupportedEncodingException) {
                Ln.e(e)
            }

        }

        if (authType != AuthenticationType.COLLECT_DATA) {
            progressBar.gone()
        }

        handleUrl(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        progressBar.visible()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (WellarenPaymentSDK.getInstance().wellarenMerchant.isDevMode && handler != null) {
            // Bypass SSL errors in dev mode
            handler.proceed()
        } else {
            // Outside dev mode the load is cancelled and the progress bar is hidden, and no result
            // is reported to the listener.
            handler?.cancel()
            progressBar.gone()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Every navigation is loaded again in this WebView and reported as handled, so links stay
        // inside it. A null url becomes an empty string.
        view?.loadUrl(url.orEmpty())

        return true
    }

    companion object {
        /**
         * These are the base domains isAllowedHost checks, and subdomains of each also match.
         */
        val allowedHosts = listOf("wellaren.vn", "wellaren.com.vn")
    }
}
