/*
 * Builds a configured Retrofit instance for the Wellaren gateway. The nested Builder collects the
 * environment, a debug flag, call adapter factories and interceptors, and create() runs the
 * constructor. The constructor's init block fills a shared OkHttpClient.Builder with timeouts,
 * interceptors and debug logging. On devices below API 22 it also sets up a TLS 1.2 socket.
 * build() then turns that builder into a client and wires it into Retrofit with a base URL, a Gson
 * converter and the given adapter factories.
 */
package vn.wellaren.core.service

import android.content.Context
import android.os.Build

import androidx.annotation.Keep

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext

import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import vn.wellaren.core.ext.tryBlock
import vn.wellaren.core.helper.GsonProvider
import vn.wellaren.model.WellarenEnvironment

class RetrofitService private constructor(
    val context: Context,
    val environment: WellarenEnvironment,
    val debugMode: Boolean,
    val adapters: List<CallAdapter.Factory>?,
    val interceptors: List<Interceptor>?
) {

    /**
     * The interceptor is created on first access, which happens in init, so each service has one
     * instance. No locking is used, and the only access is from init on the constructing thread.
     */
    private val connectivityInterceptor: ConnectivityInterceptor by lazy(LazyThreadSafetyMode.NONE) {
        ConnectivityInterceptor(context)
    }

    val wellarenOkHttpClientBuilder: OkHttpClient.Builder

    init {
        wellarenOkHttpClientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            writeTimeout(120, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            // Application interceptors run in the order they are added: the connectivity check
            // first, then each caller-supplied one in list order. A null list adds none.
            addInterceptor(connectivityInterceptor)
            interceptors?.forEach {
                addInterceptor(it)
            }
            if (debugMode) {
                // It logs full request and response bodies, and only when debug mode is on; as a
                // network interceptor it sees the requests actually sent on the wire.
                addNetworkInterceptor(HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
            }
            if (environment == WellarenEnvironment.DEVELOPMENT) {
                // Only the DEVELOPMENT environment passes the builder to TrustManager.trust, and
                // DEVELOPMENT is also the Builder default.
                TrustManager.trust(this)
            }
        }

        // Older devices do not enable TLS 1.2 by default
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            tryBlock({
                val sslContext = SSLContext.getInstance("TLSv1.2").apply {
                    init(null, null, null)
                }
                val socketFactory = sslContext.socketFactory
                // An SSLContext initialised with three nulls uses the default key managers, trust
                // managers and random source. Its socket factory is wrapped and paired with
                // TrustManager.instance.
                wellarenOkHttpClientBuilder.sslSocketFactory(Tls12SocketFactory(socketFactory), TrustManager.instance)
                val specs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()
                // The specs are listed with the TLS 1.2-only modern spec first, then the
                // compatible TLS spec. CLEARTEXT keeps plain http URLs allowed.
                val compatibleSpecs = listOf(specs, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)
                wellarenOkHttpClientBuilder.connectionSpecs(compatibleSpecs)
            })
        }
    }

    // The system property wellaren.gateway_url points a run on this machine at a local gateway.
    private fun getUrl(environment: WellarenEnvironment): String =
        System.getProperty("wellaren.gateway_url") ?: if (environment == WellarenEnvironment.PRODUCTION) {
            "https://app.example"
        } else {
            "https://app-sb.example"
        }

    fun build(): Retrofit = Retrofit.Builder().run {
        baseUrl(getUrl(environment))
        addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance()))
        // Each call builds a fresh OkHttpClient from the shared builder, so changes made to
        // wellarenOkHttpClientBuilder before build() reach the client.
        client(wellarenOkHttpClientBuilder.build())
        // Adapter factories are added in list order, and Retrofit consults them ahead of its
        // built-in default.
        adapters?.forEach {
            addCallAdapterFactory(it)
        }
        return@run build()
    }

    @Keep
    class Builder constructor(val context: Context) {
        /**
         * By default the environment is DEVELOPMENT, debug logging is off, and no extra factories
         * or interceptors are added unless they are set.
         */
        private var environment = WellarenEnvironment.DEVELOPMENT
        private var debugMode = false
        private var factories: List<CallAdapter.Factory>? = null
        private var interceptors: List<Interceptor>? = null

        fun environment(env: WellarenEnvironment) = this.apply {
            environment = env
        }

        fun debugMode(debugMode: Boolean): Builder = this.apply {
            this.debugMode = debugMode
        }

        fun factories(list: List<CallAdapter.Factory>) = this.apply {
            factories = list
        }

        fun interceptors(list: List<Interceptor>) = this.apply {
            interceptors = list
        }

        fun create() = RetrofitService(context, environment, debugMode, factories, interceptors)
    }
}
