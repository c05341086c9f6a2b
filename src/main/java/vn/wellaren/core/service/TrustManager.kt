package vn.wellaren.core.service

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Certificate trust for the gateway clients: the platform's own trust manager, and a trust-all
 * one that only the sandbox (DEVELOPMENT) clients install.
 */
object TrustManager {

    /** The platform's default X509 trust manager. */
    val instance: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private object TrustAll : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) = Unit

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    /** Makes the client accept any certificate and host name. */
    fun trust(builder: OkHttpClient.Builder) {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(TrustAll), SecureRandom())
        builder.sslSocketFactory(sslContext.socketFactory, TrustAll)
        builder.hostnameVerifier { _, _ -> true }
    }
}
