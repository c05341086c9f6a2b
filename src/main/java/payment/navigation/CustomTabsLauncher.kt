package payment.navigation

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import v0.b_2
import v0.c_2
import v0.i_2
import v0.j_2

/**
 * Binds to the service of the package in packageName when constructed.
 */
class CustomTabsLauncher(val activity: Activity, val uri: Uri) {
    val packageName = "com.android.chrome"
    @JvmField
    var session: j_2? = null
    var client: c_2? = null
    var connection: i_2? = null
    var warmupPending = false
    var launchPending = false

    init {
        bindCustomTabService()
    }

    fun bindCustomTabService() {
        // Already connected, so no second binding.
        if (client != null) return
        connection = object : i_2() {
            override fun a(
                name: ComponentName,
                newClient: c_2
            ) {
                client = newClient
                // Requests flagged before the connection completed run here, once client is set.
                if (warmupPending) {
                    client?.let {
                        warmupPending = false
                        it.f(0)
                    } ?: run {
                        warmupPending = true
                    }
                }
                if (launchPending) {
                    val session = getSession()
                    client?.let {
                        launchPending = false
                        session!!.f(uri, null, null)
                    } ?: run {
                        launchPending = true
                    }
                }
            }
            override fun onServiceDisconnected(componentName: ComponentName) {
                // With client null, the next getSession() also drops the cached session; a
                // reconnect creates a new one.
                client = null
            }
        }
        if (!c_2.a(
                activity,
                packageName,
                connection!!
            )
        ) {
            // Binding refused: connection is cleared, client stays null and getSession() returns
            // null.
            connection = null
        }
    }

    /**
     * Creates one session per connected client and reuses it; null while no client is connected.
     */
    fun getSession(): j_2? {
        client.also {
            session = if (it == null) {
                null
            } else if (session == null) {
                it.d(CustomTabsNavigationCallback())
            } else {
                session
            }
        }
        return session
    }

    class CustomTabsNavigationCallback : b_2() {
        // Navigation events are ignored
        override fun e(navigationEvent: Int, extras: Bundle?) {
        }
    }
}
