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
import com.valmetec.datvemaybay.Common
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
import payment.PaymentConverter
import r3.i_2
import r3.j_2
import re.l_2
import s3.o_2
import sl.a0_2
import tl.g_2
import vn.wellaren.WellarenSdk
import vn.wellaren.model.WellarenEnvironment
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import yk.c0_2
import yk.h0_2
import yk.z_2

class AppController : Application() {

    companion object {
        /**
         * Set in onCreate. getController creates a new AppController only if it is called before
         * that.
         */
        private var instance: AppController? = null

        private val TAG = AppController::class.java.simpleName

        fun getCurrent(): AppController? {
            return instance
        }
        fun setCurrent(controller: AppController?) {
            instance = controller
        }

        // Adds the app version and source as query parameters to every request
        fun intercept(chain: z_2.a_2): h0_2 {
            val original = chain.e()
            val httpUrl = original.i()
            val build = httpUrl.p()
                .b("ver", "4.6.5")
                .b("source", "ANDROID")
                .c()
            val request = original.g().i(build).a()
            return chain.d(request)
        }

        @JvmStatic
        @Synchronized
        fun getController(): AppController {
            // Synchronized, so concurrent callers of getController create at most one fallback
            // instance.
            if (getCurrent() == null) {
                setCurrent(AppController())
            }
            return getCurrent() as AppController
        }

        /**
         * On success this replaces any apiService built earlier, so later calls use the base URL
         * read now. If building throws, the error is reported, the previous service stays, and the
         * payment SDK is not initialized.
         */
        fun onSettingsFetched(controller: AppController, task: Task<*>) {
            if (task.isSuccessful) {
                AppUtils.logEvent("LoadSetting", "" + task.isSuccessful)
                try {
                    controller.apiService = a0_2.b_2()
                        .c(ApiRequester.getBaseUrl()).b(ul.a_2.f())
                        .a(g_2.a(vj.a_2.b()))
                        .g(controller.okHttpClientBuilder.value.c()).e()
                        .b(SeatMapApi::class.java)
                    WellarenPaymentSDK.initialize(controller, controller.merchant)

                } catch (e: Exception) {
                    AppUtils.reportError(e)
                }
            } else {
                AppUtils.logEvent("LoadSetting", "Fetch failed")
            }
        }

        fun onInstallationIdFetched(task: Task<String>) {
            Common.installationId = task.result
        }

        fun onFcmTokenFetched(controller: AppController, task: Task<String>) {
            if (!task.isSuccessful) {
                AppUtils.logEvent("Fetching FCM registration token failed", "xx")
                // Saved user info is loaded whether or not the token arrives. On success it is
                // loaded only after the token is stored in Common and in the prefs cache.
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

    lateinit var gSon: Gson
    var user: User? = null
    private var trackCode: String = ""
    /**
     * Built on first access from the application's metadata. No locking is applied.
     */
    val merchant by lazy(LazyThreadSafetyMode.NONE) {
        WellarenSdk()
            .loadMerchantFromMetaData(applicationContext)
            .converter(PaymentConverter.create())
            .environment(WellarenEnvironment.PRODUCTION)
            .build()
    }
    /**
     * One builder backs every client built by getApiService and onSettingsFetched, so its 30 and
     * 35 second settings and interceptors apply to all of them. The interceptor is added once,
     * when the builder is first used.
     */
    private val okHttpClientBuilder: Lazy<c0_2.b_2> = lazy(LazyThreadSafetyMode.NONE) {
        c0_2.b_2()
            .d(30, TimeUnit.SECONDS)
            .g(35, TimeUnit.SECONDS)
            .a(il.a_2())
            .a(createInterceptor())
    }
    private var apiService: SeatMapApi? = null

    private var requestQueue: j_2? = null

    fun getTrackCode(): String {
        return trackCode
    }

    fun setTrackCode(trackCode: String) {
        this.trackCode = trackCode
    }

    fun <T> addToRequestQueue(req: i_2<T>, tag: String?) {
        // An empty or null tag falls back to the class name.
        req.R(if (TextUtils.isEmpty(tag)) TAG else tag)
        val requestQueue = getRequestQueue()
        requestQueue!!.a(req)
    }

    fun createInterceptor(): z_2 {
        return z_2 { chain -> intercept(chain) }
    }

    fun getOkHttpClientBuilder(): c0_2.b_2 {
        return okHttpClientBuilder.value
    }

    fun getRequestQueue(): j_2? {
        if (requestQueue == null) {
            // Created once from the application context and reused afterwards.
            requestQueue = o_2.a(applicationContext)
        }
        return requestQueue
    }

    fun getApiService(): SeatMapApi {
        // Built here only if the settings callback has not assigned one yet.
        if (apiService == null) {
            apiService = a0_2.b_2()
                .c(ApiRequester.getBaseUrl())
                .b(ul.a_2.f())
                .a(g_2.a(vj.a_2.b()))
                .g(okHttpClientBuilder.value.c())
                .e()
                .b(SeatMapApi::class.java)
        }
        return apiService!!
    }

    override fun onCreate() {
        super.onCreate()
        mb.e_2.r(this)
        val registry = tb.e_2.b()
        registry.d(zb.b_2.b())
        // Replaces any instance getController created before the system started the app.
        setCurrent(this)
        gSon = Gson()
        // Gson is configured with these adapters before any Firebase callback can run. Dates,
        // TimestampHolder and the passenger enums use custom deserializers.
        val builder = GsonBuilder().h()
        builder.e(JSONObject::class.java, JSONObjectAdapter.sInstance)
        builder.e(JSONArray::class.java, JSONArrayAdapter.sInstance)
        builder.e(Date::class.java, DateDeserializer)
        builder.e(TimestampHolder::class.java, DateOnlyDeserializer)
        builder.e(PassengerType::class.java, EnumTypeAdapter)
        builder.e(PassengerTitle::class.java, EnumTypeAdapter)
        gSon = builder.create()
        setupFirebase()
        loadTrackCode()
        AppUtils.getInstance().initAnalytics(this)
    }

    fun setupFirebase() {
        try {
            AppUtils.getInstance().setApiService(re.j_2.m())
            val settings = l_2.b_2().e(3600L).c()
            AppUtils.getInstance().getApiService().w(settings)
            AppUtils.getInstance().getApiService().y(R.xml.firebase_app_config)
            // The three fetches complete asynchronously in no fixed order. If any setup call
            // throws, the error is reported and the fetches after it are never started.
            AppUtils.getInstance().getApiService().i()
                .addOnCompleteListener { task -> onSettingsFetched(this@AppController, task) }
            FirebaseInstallations.getInstance().id
                .addOnCompleteListener { task -> onInstallationIdFetched(task) }
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task -> onFcmTokenFetched(this@AppController, task) }
        } catch (e: Exception) {
            AppUtils.reportError(e)
        }
    }

    fun loadTrackCode() {
        try {
            // Reads the code stored under "track_code_" plus today's yyyyMMdd date, only when none
            // is set yet. Any failure is ignored and the current value is kept.
            if (trackCode.isEmpty()) {
                val pattern = "yyyyMMdd"
                val formatter = DateTimeFormatter.ofPattern(pattern)
                this.trackCode =
                    AppUtils.getStringLocalCache(this, "track_code_" + LocalDateTime.now().format(formatter))
            }
        } catch (e: Exception) {
        }
    }
}
