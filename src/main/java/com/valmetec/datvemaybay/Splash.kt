/*
 * Entry screen that sends the app to its first destination. When launched with an "action_link"
 * extra, it opens that link's intent at once and saves any "track" code for the day. Otherwise it
 * plays a one-shot animation and, after splashDelayMs, opens the intent built from the launch URI.
 * Both paths run checkInstallReferrer, which captures the install referrer into PrefsCache at most
 * once, and onDestroy cancels any pending delayed launch.
 */
package com.valmetec.datvemaybay

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import aircraft.svg.AppUtils
import aircraft.svg.PrefsCache
import com.airbnb.lottie.LottieAnimationView
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONObject

class Splash : BaseActivity() {
    companion object SplashCompanion {
        /**
         * Milliseconds before leaving the splash. It is set to 0 for launch URIs containing
         * "skipsplash". Because it lives in the companion, that value persists for later Splash
         * instances in the same process.
         */
        var splashDelayMs = 4800
    }
    override fun getLayoutResId(): Int = R.layout.activity_splash
    private lateinit var referrerClient: InstallReferrerClient
    private var deepLinkUri: Uri? = null
    private val splashHandler = Handler(Looper.getMainLooper())
    /**
     * The "isGetReferrer" flag is read first and then set to true before connecting. The referrer
     * service is therefore queried on the first call only, whatever the outcome, and later calls
     * skip the connection.
     */
    fun checkInstallReferrer() {
        val isGetReferrer = PrefsCache.getInstance().get("isGetReferrer", Boolean::class.javaObjectType)
        PrefsCache.getInstance().put("isGetReferrer", true)
        try {
            if (!isGetReferrer) {
                referrerClient = InstallReferrerClient.newBuilder(this).build()
                referrerClient.startConnection(object : InstallReferrerStateListener {


                    // Only OK stores referrer data; each other listed code just marks the flag
                    // again. endConnection sits outside the inner try, so it runs even when
                    // reading the referrer throws.
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        try {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    // Connection established.
                                    val response = referrerClient.getInstallReferrer()
                                    val referrerUrl = response.getInstallReferrer()
                                    val referrerClickTime = response.getReferrerClickTimestampSeconds()
                                    val appInstallTime = response.getInstallBeginTimestampSeconds()
                                    val instantExperienceLaunched = response.getGooglePlayInstantParam()
                                    // Stores the referrer URL, the click and install-begin
                                    // timestamps in seconds, and the instant-app flag together as
                                    // one JSON object under "ReferrerString".
                                    val referrer = JSONObject()
                                    referrer.put("referrerUrl", referrerUrl)
                                    referrer.put("referrerClickTime", referrerClickTime)
                                    referrer.put("appInstallTime", appInstallTime)
                                    referrer.put("instantExperienceLaunched", instantExperienceLaunched)
                                    referrer.toString()
                                    PrefsCache.getInstance().put("isGetReferrer", true)
                                    PrefsCache.getInstance().put("ReferrerString", referrer)
                                }
                                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                    PrefsCache.getInstance().put("isGetReferrer", true)
                                }
                                InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR -> {
                                    PrefsCache.getInstance().put("isGetReferrer", true)
                                }
                                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                    PrefsCache.getInstance().put("isGetReferrer", true)
                                }
                                InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                                    PrefsCache.getInstance().put("isGetReferrer", true)
                                }
                            }
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                        referrerClient.endConnection()
                    }

                    // A disconnect is ignored. Because the flag is already set, no later launch
                    // retries the query.
                    override fun onInstallReferrerServiceDisconnected() {
                    }
                })
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Ignores an empty code. Otherwise it saves the code under a per-day key, "track_code_" plus
     * the current local date as yyyyMMdd, and makes it the current code in AppController. Failures
     * are only logged.
     */
    fun saveTrackingCode(trackingCodeStr: String) {
        try {
            if (trackingCodeStr != "") {
                val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
                val key= "track_code_" + LocalDateTime.now().format(formatter)
                AppUtils.saveConfig(this, key, trackingCodeStr)
                AppController.instance.setTrackCode(trackingCodeStr)
                AppUtils.log("trackxx.trackingCode", key + AppController.instance.getTrackCode())
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With an "action_link" extra, this path skips the animation and the timer. It reads
        // "track" with "" as default, opens the target right away, and returns after finishing.
        if (intent.getExtras() != null && intent.getExtras()?.getString("action_link", null) != null) {
            val mIntent = com.valmetec.datvemaybay.AppUtils.buildIntentFromLink(this, Uri.parse(intent.extras?.getString("action_link", null)))
            // fire the intent action link
            saveTrackingCode(intent.extras?.getString("track", "")!!)
            startActivity(mIntent)
            finish()
            checkInstallReferrer()
            return
        }
        val splashAnim = findViewById<LottieAnimationView>(R.id.splashanimation)
        splashAnim.setAnimation(R.raw.anim_airplane)
        splashAnim.loop(false)
        splashAnim.playAnimation()
        // font face roboto
        val robotoLight = Typeface.createFromAsset(assets, "fonts/Roboto-Light.ttf")
        val gotosupport = findViewById<TextView>(R.id.gotosupport)
        val poweredBy = findViewById<TextView>(R.id.poweredBy)
        gotosupport.setTypeface(robotoLight)
        poweredBy.setTypeface(robotoLight)
        // This lookup only logs the resolved dynamic link; the navigation below uses intent.data
        // instead of this result.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(getIntent())
            .addOnSuccessListener(
                this
            ) { pendingDynamicLinkData -> // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink()
                    AppUtils.log("deepLink", deepLink.toString())
                }
            }
            .addOnFailureListener(
                this
            ) { e -> AppUtils.log("TAGgetDynamicLink:onFailure", e.toString()) }
        // A URI containing "skipsplash" drops the delay to 0, so the next screen opens on the next
        // pass of the main loop.
        deepLinkUri = intent?.data
        if (deepLinkUri != null && deepLinkUri.toString().contains("skipsplash")) {
            splashDelayMs = 0
        }
        splashHandler.postDelayed({
            // buildIntentFromLink also receives a null deepLinkUri when the app was opened without a
            // link.
            startActivity(com.valmetec.datvemaybay.AppUtils.buildIntentFromLink(applicationContext, deepLinkUri))
            finish()
        }, splashDelayMs.toLong())
        // Runs only on the normal launch path, since the "action_link" path returns before
        // reaching it.
        com.valmetec.datvemaybay.AppUtils.setupAppShortcuts(this)
        checkInstallReferrer()
    }

    override fun onDestroy() {
        // Drops the pending delayed launch, so a Splash destroyed before the delay ends neither
        // starts the next screen nor calls finish later.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
