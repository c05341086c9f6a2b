/*
 * Sets up the process-wide application object. On creation it registers itself as the shared
 * instance, builds a lenient Gson with custom adapters, starts the Remote Config, installation-id
 * and messaging-token fetches, and loads a per-day track code from config. Network calls go
 * through one lazily built OkHttp builder, whose interceptor appends version and source query
 * parameters. That builder feeds the Retrofit SeatMapApi, which is created on the first
 * getApiService() call and rebuilt after a successful Remote Config fetch. The companion callbacks
 * take the controller as an argument and write their results into shared helpers and preferences.
 */
package com.valmetec.util

import android.app.Application
import android.text.TextUtils
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils
import aircraft.svg.PrefsCache
import aircraft.svg.TimestampHolder
import api.SeatMapApi
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valmetec.data.model.PassengerTitle
import com.valmetec.data.model.PassengerType
import com.valmetec.data.model.User
import com.valmetec.datvemaybay.AppUtils as Common
import com.valmetec.datvemaybay.R
import com.valmetec.view.adapter.EnumTypeAdapter
import com.valmetec.view.adapter.JSONArrayAdapter
import com.valmetec.view.adapter.JSONObjectAdapter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import vn.wellaren.order.OrderResponseConverter
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.firebase.FirebaseApp
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import vn.wellaren.WellarenSdk
import vn.wellaren.model.WellarenEnvironment
import vn.wellaren.paymentsdk.WellarenPaymentSDK

class AppController : Application() {

    companion object {
        /**
         * Set by onCreate; stays null until then unless getController() creates an instance first.
         */
        private var current: AppController? = null

        /** The running application; the same as getController(). */
        @JvmStatic
        val instance: AppController
            get() = getController()

        private val TAG = AppController::class.java.simpleName

        fun getCurrent(): AppController? {
            return current
        }
        fun setCurrent(controller: AppController?) {
            current = controller
        }

        // Adds the app version and source as query parameters to every request
        fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val httpUrl = original.url()
            // addQueryParameter appends rather than replaces, so a URL that already carries "ver"
            // or "source" ends up with both values.
            val build = httpUrl.newBuilder()
                .addQueryParameter("ver", "4.6.5")
                .addQueryParameter("source", "ANDROID")
                .build()
            val request = original.newBuilder().url(build).build()
            return chain.proceed(request)
        }

        /**
         * Synchronized so concurrent first callers share one instance. If this runs before
         * onCreate, it constructs and stores a new AppController, which onCreate later overwrites
         * through setCurrent(this).
         */
        @JvmStatic
        @Synchronized
        fun getController(): AppController {
            if (getCurrent() == null) {
                setCurrent(AppController())
            }
            return getCurrent() as AppController
        }

        /**
         * Runs when fetchAndActivate completes. On success it replaces apiService with a Retrofit
         * client built the same way as in getApiService(), then initialises the payment SDK with
         * the lazily built merchant. An exception in the Retrofit build skips the SDK step and is
         * reported, not thrown. A failed fetch only logs, leaving any existing apiService in
         * place.
         */
        fun onSettingsFetched(controller: AppController, task: Task<*>) {
            if (task.isSuccessful) {
                AppUtils.logEvent("LoadSetting", "" + task.isSuccessful)
                try {
                    controller.apiService = Retrofit.Builder()
                        .baseUrl(ApiRequester.getBaseUrl() + "/").addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                        .client(controller.okHttpClientBuilder.value.build()).build()
                        .create(SeatMapApi::class.java)
                    WellarenPaymentSDK.initialize(controller, controller.merchant)

                } catch (e: Exception) {
                    AppUtils.reportError(e)
                }
            } else {
                AppUtils.logEvent("LoadSetting", "Fetch failed")
            }
        }

        /**
         * Only a successful task overwrites Common.instanceId; on failure the earlier value stays.
         */
        fun onInstallationIdFetched(task: Task<String>) {
            if (task.isSuccessful) {
                Common.instanceId = task.result
            }
        }

        /**
         * Both branches load the saved user info, so that step runs whether or not a token
         * arrives. Only success stores the token in Common and in PrefsCache under "FCM-TOKEN".
         */
        fun onFcmTokenFetched(controller: AppController, task: Task<String>) {
            if (!task.isSuccessful) {
                AppUtils.logEvent("Fetching FCM registration token failed", "xx")
                Common.loadSavedUserInfo(controller.applicationContext)
            } else {
                val token = task.result
                AppUtils.logEvent("fcm id x", "" + token)
                Common.fcmToken = token
                PrefsCache.getInstance().put("FCM-TOKEN", Common.fcmToken)
                Common.loadSavedUserInfo(controller.applicationContext)
            }
        }
    }

    /**
     * Assigned in onCreate, so reading it before onCreate throws.
     */
    lateinit var gson: Gson
    var user: User? = null
    /**
     * An empty string means not yet loaded; loadTrackCode fills it only while it is empty.
     */
    private var trackCode: String = ""
    /**
     * Built on first access from the app's manifest metadata, with no locking because the mode is
     * LazyThreadSafetyMode.NONE.
     */
    val merchant by lazy(LazyThreadSafetyMode.NONE) {
        WellarenSdk()
            .loadMerchantFromMetaData(applicationContext)
            .converter(OrderResponseConverter.create())
            .environment(WellarenEnvironment.PRODUCTION)
            .build()
    }
    /**
     * Shared builder: each Retrofit construction calls build() on it. Every resulting client gets
     * a 30 s connect timeout, a 35 s read timeout, the logging interceptor and then the
     * query-parameter interceptor.
     */
    private val okHttpClientBuilder: Lazy<OkHttpClient.Builder> = lazy(LazyThreadSafetyMode.NONE) {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(35, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(createInterceptor())
    }
    /**
     * Null until getApiService() or a successful settings fetch creates it.
     */
    private var apiService: SeatMapApi? = null

    private var requestQueue: RequestQueue? = null

    fun getTrackCode(): String {
        return trackCode
    }

    fun setTrackCode(trackCode: String) {
        this.trackCode = trackCode
    }

    /**
     * A null or empty tag falls back to the class name, so every queued request carries a tag.
     */
    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        req.setTag(if (TextUtils.isEmpty(tag)) TAG else tag)
        val requestQueue = getRequestQueue()
        requestQueue!!.add(req)
    }

    fun createInterceptor(): Interceptor {
        return Interceptor { chain -> intercept(chain) }
    }

    fun getOkHttpClientBuilder(): OkHttpClient.Builder {
        return okHttpClientBuilder.value
    }

    /**
     * Created on the first call with the application context, then reused.
     */
    fun getRequestQueue(): RequestQueue? {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(applicationContext)
        }
        return requestQueue
    }

    /**
     * The base URL gets a trailing "/" because Retrofit requires base URLs to end with one. The
     * converter uses a default Gson, not the customised gson field. Later calls return the cached
     * service unless onSettingsFetched has replaced it.
     */
    fun getApiService(): SeatMapApi {
        if (apiService == null) {
            apiService = Retrofit.Builder()
                .baseUrl(ApiRequester.getBaseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClientBuilder.value.build())
                .build()
                .create(SeatMapApi::class.java)
        }
        return apiService!!
    }

    /**
     * FirebaseApp is initialised before App Check and before setupFirebase uses Remote Config,
     * Installations and Messaging. setCurrent(this) runs before anything that may call
     * getController().
     */
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        val registry = com.google.firebase.appcheck.FirebaseAppCheck.getInstance()
        registry.installAppCheckProviderFactory(com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory.getInstance())
        setCurrent(this)
        gson = Gson()
        // Lenient parsing accepts loosely formed JSON. The adapters below cover JSONObject,
        // JSONArray, Date, TimestampHolder and the two passenger enums.
        val builder = GsonBuilder().setLenient()
        builder.registerTypeAdapter(JSONObject::class.java, JSONObjectAdapter.sInstance)
        builder.registerTypeAdapter(JSONArray::class.java, JSONArrayAdapter.sInstance)
        builder.registerTypeAdapter(Date::class.java, DateDeserializer.INSTANCE)
        builder.registerTypeAdapter(TimestampHolder::class.java, DateOnlyDeserializer.INSTANCE)
        builder.registerTypeAdapter(PassengerType::class.java, EnumTypeAdapter.instance)
        builder.registerTypeAdapter(PassengerTitle::class.java, EnumTypeAdapter.instance)
        gson = builder.create()
        setupFirebase()
        loadTrackCode()
        AppUtils.getInstance().initAnalytics(this)
        // The ANR monitor reads the SDK's context, so the SDK is initialised first.
        com.facebook.FacebookSdk.sdkInitialize(this)
        fensatix.FensaTix.enable()
        anr.monitor.AnrReportUploader.start()
    }

    /**
     * Only starts three asynchronous Firebase tasks; their listeners run later, so no result
     * exists yet when onCreate returns. A synchronous exception while registering them is reported
     * and skips the remaining registrations.
     */
    fun setupFirebase() {
        try {
            AppUtils.getInstance().setApiService(FirebaseRemoteConfig.getInstance())
            // Server values are fetched at most once per 3600 seconds; between fetches, cached
            // values are activated.
            val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
            AppUtils.getInstance().getApiService().setConfigSettingsAsync(settings)
            // The XML defaults apply until a fetch activates server values.
            AppUtils.getInstance().getApiService().setDefaultsAsync(R.xml.firebase_app_config)
            AppUtils.getInstance().getApiService().fetchAndActivate()
                .addOnCompleteListener { task -> onSettingsFetched(this@AppController, task) }
            FirebaseInstallations.getInstance().id
                .addOnCompleteListener { task -> onInstallationIdFetched(task) }
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task -> onFcmTokenFetched(this@AppController, task) }
        } catch (e: Exception) {
            AppUtils.reportError(e)
        }
    }

    /**
     * Reads the config key "track_code_" followed by today's local date in yyyyMMdd form. Any
     * exception leaves trackCode unchanged.
     */
    fun loadTrackCode() {
        try {
            if (trackCode.isEmpty()) {
                val pattern = "yyyyMMdd"
                val formatter = DateTimeFormatter.ofPattern(pattern)
                this.trackCode =
                    AppUtils.getConfig(this, "track_code_" + LocalDateTime.now().format(formatter))
            }
        } catch (e: Exception) {
        }
    }
}
