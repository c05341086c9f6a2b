/*
 * Binds to one fixed browser package's Custom Tabs service as soon as it is built, and hands out a
 * session once that service connects. The connection callback stores the client, and
 * onServiceDisconnected clears it. getSession derives the session from the current client: one
 * session is created and then reused, and it becomes null again when the client is gone. If
 * binding fails, connection is set back to null and getSession keeps returning null.
 */
package payment.navigation

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

class CustomTabsLauncher(val activity: Activity, val uri: Uri) {
    /**
     * This is the only package bound to. It is unrelated to the browsers that
     * ActivityPaymentNavigator finds.
     */
    val packageName = "com.android.chrome"
    @JvmField
    var session: CustomTabsSession? = null
    var client: CustomTabsClient? = null
    var connection: CustomTabsServiceConnection? = null
    var warmupPending = false
    var launchPending = false

    init {
        bindCustomTabService()
    }

    fun bindCustomTabService() {
        // The early return prevents a second binding while a client is still held.
        if (client != null) return
        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                newClient: CustomTabsClient
            ) {
                client = newClient
                if (warmupPending) {
                    client?.let {
                        warmupPending = false
                        it.warmup(0)
                    } ?: run {
                        warmupPending = true
                    }
                }
                if (launchPending) {
                    val session = getSession()
                    client?.let {
                        launchPending = false
                        session!!.mayLaunchUrl(uri, null, null)
                    } ?: run {
                        launchPending = true
                    }
                }
            }
            override fun onServiceDisconnected(componentName: ComponentName) {
                client = null
            }
        }
        // bindCustomTabsService returns false when the package cannot be bound, for example when
        // it is not installed.
        if (!CustomTabsClient.bindCustomTabsService(
                activity,
                packageName,
                connection!!
            )
        ) {
            connection = null
        }
    }

    /**
     * With no client, the cached session is reset to null. Otherwise the existing session is
     * reused, or a new one is created on the first call.
     */
    fun getSession(): CustomTabsSession? {
        client.also {
            session = if (it == null) {
                null
            } else if (session == null) {
                it.newSession(CustomTabsNavigationCallback())
            } else {
                session
            }
        }
        return session
    }

    class CustomTabsNavigationCallback : CustomTabsCallback() {
        // Navigation events are ignored
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        }
    }
}
