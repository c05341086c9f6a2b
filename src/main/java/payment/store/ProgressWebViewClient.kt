/*
 * A WebViewClient that shows the given progress bar as soon as it is built and hides it when a
 * page finishes loading. Every link is loaded inside the same WebView.
 */
package payment.store

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible

internal class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
    init {
        // Shown at construction rather than at page start, so later navigations do not show it
        // again.
        progressBar.visible()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        progressBar.gone()
    }

    /**
     * Returning false lets the WebView load each request itself instead of passing it to another
     * app.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
