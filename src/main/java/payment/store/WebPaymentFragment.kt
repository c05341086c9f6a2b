package payment.store

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import app.payment.mvp.BaseSdkFragment
import vn.wellaren.paymentsdk.R

/**
 * One web page inside the SDK screen, such as the map of the stores that take a pay-at-store
 * code; Back returns to the screen underneath.
 */
class WebPaymentFragment() : BaseSdkFragment() {
    // Kept in the arguments, so the fragment the system restores keeps it.
    constructor(url: String) : this() { arguments = Bundle().apply { putString("url", url) } }
    private val url get() = requireArguments().getString("url")!!

    override fun getLayoutResId(): Int = R.layout.fragment_payment_web

    override fun getTitleResId(): Int = R.string.text_at_store_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            webViewClient = ProgressWebViewClient(view.findViewById(R.id.progress))
            loadUrl(this@WebPaymentFragment.url)
        }
    }

    override fun releaseViews() {}
}
