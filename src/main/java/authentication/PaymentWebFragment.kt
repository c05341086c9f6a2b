/*
 * Hosts a payment authentication web page in an SDK fragment and starts it in a way that depends
 * on the authentication type: HTML loaded after a cookie is set, form data posted to a URL, or a
 * plain URL load. After that type-specific load is issued, the WebView gets JavaScript, DOM
 * storage and zoom settings plus a PaymentWebViewClient. The client's callback closes the screen
 * through the activity's back press and then passes the URL, captured data and type to the
 * AuthenticationCallback. The WebView is paused and resumed together with the fragment.
 */
package authentication

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.cardview.widget.CardView
import app.payment.mvp.BaseSdkFragment
import vn.wellaren.core.ext.toEncodedUrl
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.PaymentResponse

class PaymentWebFragment(
        private val authType: AuthenticationType,
        private val paymentResponse: PaymentResponse,
        private val resultListener: AuthenticationCallback) : BaseSdkFragment() {

    /**
     * The confirm title is used for the two types that collect data or post silently through a
     * dialog, and every other type uses the other string resource.
     */
    private val titleRes = when (authType) {
        AuthenticationType.COLLECT_DATA,
        AuthenticationType.POST_FORM_BY_ACCESS_TOKEN_DIALOG -> R.string.text_confirm_title
        else -> R.string.py_text_wellaren
    }

    override fun getLayoutResId() = R.layout.fragment_payment_web

    override fun getTitleResId() = titleRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val secureInfo = paymentResponse.secureInfo

        when (authType) {
            // The cookie is set for cookieUrl before the form HTML is loaded. The load is deferred
            // 100 ms on the WebView's queue and the view is looked up again then, so nothing loads
            // if the fragment's view is gone by that time.
            AuthenticationType.COLLECT_DATA -> with(requireView().findViewById<WebView>(R.id.web_view)) {
                with(CookieManager.getInstance()) {
                    setAcceptCookie(true)
                    setCookie(secureInfo?.cookieUrl, secureInfo?.cookie)
                }

                postDelayed({
                    val webView = this@PaymentWebFragment.view?.findViewById<WebView>(R.id.web_view)
                    webView?.loadDataWithBaseURL(null, secureInfo?.form.orEmpty(), "text/html; charset=utf-8", "UTF-8", "UTF-8")
                }, 100)
            }
            AuthenticationType.FAILURE_URL_CALLBACK -> with(requireView().findViewById<WebView>(R.id.web_view)) {
                // This type posts the encoded form data to cookieUrl rather than authUrl, and a
                // missing postFormData is sent as an encoded empty map.
                val redirectUrl = secureInfo?.cookieUrl.orEmpty()
                postUrl(redirectUrl, (secureInfo?.postFormData ?: emptyMap()).toEncodedUrl().toByteArray())
            }
            AuthenticationType.SUCCESS_URL_CALLBACK -> with(requireView().findViewById<WebView>(R.id.web_view)) {
                // This type uses the response's top-level authUrl, not the one inside secureInfo.
                loadUrl(paymentResponse.authUrl.orEmpty())
            }
            AuthenticationType.POST_FORM_BY_DIALOG -> with(requireView().findViewById<WebView>(R.id.web_view)) {
                val redirectUrl = secureInfo?.authUrl.orEmpty()
                postUrl(redirectUrl, (secureInfo?.postFormData ?: emptyMap()).toEncodedUrl().toByteArray())
            }
            AuthenticationType.POST_FORM_BY_ACCESS_TOKEN_DIALOG -> with(requireView().findViewById<WebView>(R.id.web_view)) {
                // The WebView and its card are made transparent and the WebView invisible, so the
                // post runs without a visible page until the client sees the data parameter.
                setBackgroundColor(Color.TRANSPARENT)
                visibility = View.INVISIBLE
                requireView().findViewById<CardView>(R.id.card_view_container).setCardBackgroundColor(Color.TRANSPARENT)
                val redirectUrl = secureInfo?.authUrl.orEmpty()
                postUrl(redirectUrl, (secureInfo?.postFormData ?: emptyMap()).toEncodedUrl().toByteArray())
            }
            AuthenticationType.POST_FORM_COLLECT_DATA_BY_ACCESS_TOKEN -> with(requireView().findViewById<WebView>(R.id.web_view)) {
                // Sizes are in dp. If either one is missing or not positive, the card keeps its
                // layout size and no initial scale is set.
                var width = secureInfo?.width ?: 0
                var height = secureInfo?.height ?: 0

                if (width > 0 && height > 0) {
                    with(requireView().findViewById<CardView>(R.id.card_view_container)) {
                        layoutParams.width = width.toFloat().dpToPx(resources)
                        layoutParams.height = height.toFloat().dpToPx(resources)
                        cardElevation = resources.getDimensionPixelSize(R.dimen.py_card_container_elevation).toFloat()
                        radius = resources.getDimensionPixelSize(R.dimen.py_card_container_radius).toFloat()
                    }

                    val metrics = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
                    val screenWidth = metrics.widthPixels
                    // width is reused to hold half the page width in pixels. For example, 400 dp
                    // at density 2.0 gives 800 px, halved to 400, and on a 1080 px screen the
                    // scale is 1080 / 400 * 100 = 270 percent.
                    width = (width.toFloat().dpToPx(this@PaymentWebFragment.resources) / 2)

                    setInitialScale((screenWidth.toFloat() / width * 100F).toInt())
                }

                val redirectUrl = secureInfo?.authUrl.orEmpty()
                postUrl(redirectUrl, (secureInfo?.postFormData ?: emptyMap()).toEncodedUrl().toByteArray())
            }
            else -> { }
        }

        // These settings and the client are assigned after the load calls above were issued on
        // this same WebView. Only the delayed COLLECT_DATA load is certain to run after them.
        val webView = requireView().findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.displayZoomControls = false
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.setSupportZoom(true)
        webView.webChromeClient = WebChromeClient()
        // The client invokes this callback at most once. The fragment is dismissed before the
        // listener receives the result.
        webView.webViewClient = PaymentWebViewClient(requireView().findViewById(R.id.web_view), requireView().findViewById(R.id.progress), authType,
                { url, xmlVerifyData ->
                    sdkActivity.onBackPressed()

                    resultListener.onAuthenticate(url, xmlVerifyData, authType)
                })
    }

    /**
     * Converts dp to pixels using the display density and truncates the result. For example, 10.5
     * dp at density 1.5 is 15.75, which gives 15.
     */
    fun Float.dpToPx(resources: Resources): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics).toInt()

    /**
     * view is null once the fragment's view is destroyed, and the WebView call is then skipped.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<WebView>(R.id.web_view)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<WebView>(R.id.web_view)?.onResume()
    }

    override fun releaseViews() {}

    companion object
}
