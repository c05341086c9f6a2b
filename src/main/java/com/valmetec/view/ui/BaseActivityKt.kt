/*
 * Provides an abstract activity that binds its layout, sets up the toolbar, tracks connectivity
 * and Firebase sign-in state, and exposes hook methods for subclasses to override. onCreate runs
 * the font override, binding, toolbar setup, an initial network check and Firebase init in that
 * order, and any failure finishes the activity. Connectivity broadcasts pass through
 * getNetworkMessage into updateNetworkStatus, which flips isInternetConnected, shows a snackbar,
 * calls onNetworkEvent and later onDataLoaded. Sign-in results and the local "bookingupdate"
 * broadcast also end in onNetworkEvent. Receivers and the auth listener are added in
 * onResume/onStart and removed in onPause/onStop.
 */
package com.valmetec.view.ui

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.ThanhToan
import com.valmetec.util.AppController
import aircraft.svg.AppUtils as AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import aircraft.svg.FontOverride
import vn.wellaren.core.R

/**
 * Base activity with:
 *  - Firebase Authentication (sign-in with Firebase UI)
 *  - Network connectivity monitoring via BroadcastReceiver
 *  - Booking-updated local broadcast
 *  - Toolbar setup, Snackbar helpers
 *  - Generic empty-state setup
 */
abstract class BaseActivityKt<B : ViewDataBinding> : AppCompatActivity() {

    // Data binding of the content view
    lateinit var binding: B
        /**
         * Only this class assigns it, in onCreate; reading it before setContentView has run throws
         * UninitializedPropertyAccessException.
         */
        private set

    fun getViewBindding(): B = binding

    /**
     * Layout resource that onCreate hands to DataBindingUtil.setContentView; every subclass must
     * supply it.
     */
    abstract val layoutId: Int
    /**
     * Assigned in initToolbar from R.id.toolbar; if that lookup throws, the exception is caught
     * there and this property stays uninitialized.
     */
    lateinit var toolbar: Toolbar
        private set
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Stays null until initFirebase runs; the !! uses in onStart, onStop, currentUser, startSignIn
     * and isLoggedIn depend on onCreate having reached initFirebase.
     */
    private var firebaseAuth: FirebaseAuth? = null
    private var authStateListener: FirebaseAuth.AuthStateListener? = null
    /**
     * Starts true, so the first status check in onCreate shows a snackbar only when the device is
     * offline; only updateNetworkStatus changes it.
     */
    var isInternetConnected = true
        private set
    /**
     * Holds the most recent snackbar; each helper replaces it with a new instance.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created by the first showProgress call and reused by later calls.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Subscription from the latest fetchUser call, disposed in onDestroy; a second fetchUser
     * overwrites the reference.
     */
    private var disposable: Disposable? = null

    /**
     * Evaluated on every access, so it returns whatever API service AppController holds at that
     * moment.
     */
    val repository get() = AppController.instance.getApiService()
    val currentUser: FirebaseUser? get() = firebaseAuth!!.currentUser

    // ── Firebase Auth launcher ─────────────────────────────────────────────────
    private val signInLauncher = registerForActivityResult(
        com.firebase.ui.auth.FirebaseAuthUIActivityResultContract()
    ) { result -> handleSignInResult(result) }

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before initToolbar because the toolbar lookup searches the
        // content view, and initFirebase must finish for the !! calls in onStart.
        try {
            super.onCreate(savedInstanceState)
            FontOverride.setDefaultFont(applicationContext, "SERIF", "fonts/Roboto-Regular.ttf")
            binding = DataBindingUtil.setContentView(this, layoutId)
            initToolbar()
            checkNetworkStatus(this)
            initFirebase()
        } catch (e: Exception) {
            // When finish() is called inside onCreate, the activity goes straight to onDestroy and
            // onStart is not called.
            AppLogger.reportError(e)
            finish()
        }
    }

    /**
     * The network receiver is registered only while the activity is in the foreground, so
     * connectivity snackbars appear only on a visible screen.
     */
    public override fun onResume() { super.onResume(); registerNetworkReceiver() }
    public override fun onPause()  { super.onPause(); unregisterReceiver(networkReceiver) }

    public override fun onStart() {
        super.onStart()
        // LocalBroadcastManager delivers only broadcasts sent within this process; the booking
        // receiver listens only between onStart and onStop.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(bookingReceiver, IntentFilter("bookingupdate"))
        // FirebaseAuth calls the listener when it is registered, so the stored user info is
        // refreshed each time the activity starts.
        firebaseAuth!!.addAuthStateListener(authStateListener!!)
    }

    public override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bookingReceiver)
        firebaseAuth!!.removeAuthStateListener(authStateListener!!)
    }

    public override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Only delegates; sign-in results arrive through signInLauncher instead.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // ── Firebase ───────────────────────────────────────────────────────────────

    fun initFirebase() {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAuth = FirebaseAuth.getInstance()
            // Passes false explicitly, so app verification stays on for phone sign-in.
            firebaseAuth!!.firebaseAuthSettings.setAppVerificationDisabledForTesting(false)
            // Built here but registered only in onStart.
            authStateListener = FirebaseAuth.AuthStateListener { auth ->
                val user = auth.currentUser
                if (user != null) {
                    // Stores the profile; a missing photo URL is stored as an empty string, and
                    // the last argument is always empty.
                    AppUtils.saveUserInfo(
                        applicationContext,
                        user.displayName,
                        user.email,
                        user.uid,
                        if (user.photoUrl == null) "" else user.photoUrl!!.toString(),
                        ""
                    )
                    // Sets the Firebase user id as the analytics user id, so later analytics
                    // events carry this user's id.
                    firebaseAnalytics.setUserId(user.uid)
                } else {
                    // On sign-out it only logs; no stored user info is cleared here.
                    AppLogger.logEvent("onAuthStateChanged", "onAuthStateChanged:signed_out")
                }
            }
        } catch (e: Exception) { AppLogger.reportError(e) }
    }

    fun startSignIn() {
        // Returns early with a toast when a user is already signed in, so the sign-in screen is
        // never launched over an existing session.
        if (firebaseAuth!!.currentUser != null) {
            Toast.makeText(this, "Bạn đã đăng nhập rồi", Toast.LENGTH_SHORT).show()
            return
        }
        // Three providers are offered; phone sign-in uses "vn" as its default country.
        val providers = listOf(
            AuthUI.IdpConfig.PhoneBuilder().setDefaultCountryIso("vn").build(),
            AuthUI.IdpConfig.GoogleBuilder().build(),
            AuthUI.IdpConfig.FacebookBuilder().build()
        )
        // The result comes back through signInLauncher, registered as a property so it exists
        // before the activity starts, and is passed to handleSignInResult.
        signInLauncher.launch(
            AuthUI.getInstance().createSignInIntentBuilder()
                .setLogo(R.drawable.logo_1x)
                .setIsSmartLockEnabled(true)
                .setAvailableProviders(providers)
                .setTheme(2132083034)
                .setTosAndPrivacyPolicyUrls("https://booking.example/ho-tro/dieu-khoan-website", "https://booking.example/ho-tro/chinh-sach-bao-mat")
                .build()
        )
    }

    fun handleSignInResult(result: com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult) {
        val response: IdpResponse? = result.idpResponse
        try {
            // On success it reads the signed-in user from the FirebaseAuth singleton, greets them,
            // loads the server profile and then raises a USER event.
            if (result.resultCode == RESULT_OK) {
                val user = FirebaseAuth.getInstance().currentUser!!
                Toast.makeText(applicationContext, "Chào  ${user.displayName ?: ""}", Toast.LENGTH_SHORT).show()
                fetchUser(user.uid)
                onNetworkEvent(AppLogger.ErrorType.USER)
            } else if (response!!.error!!.errorCode == 5) {
                Toast.makeText(
                    applicationContext,
                    "Tài khoản đã tạo. Vui lòng chọn phương thức khác để đăng nhập lại",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) { AppLogger.reportError(e) }
    }

    /**
     * Same source as currentUser, reduced to a signed-in flag.
     */
    fun isLoggedIn(): Boolean = firebaseAuth!!.currentUser != null

    // ── User fetch ─────────────────────────────────────────────────────────────

    /** Load user from server and propagate to AppController. */
    fun fetchUser(uid: String) {
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // success stores resp.data as AppController's user before onDataLoaded, and failure is
        // only reported.
        disposable = repository.getUser(uid)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { resp ->
                    AppController.instance.user = resp.data
                    onDataLoaded()
                },
                { e -> AppLogger.reportError(e) }
            )
    }

    /** Called after user data is loaded and after the connection comes back. */
    open fun onDataLoaded() {}

    // ── Booking update broadcast ───────────────────────────────────────────────

    private val bookingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The subclass hook runs first, then the BOOKING event.
            onBookingUpdated()
            onNetworkEvent(AppLogger.ErrorType.BOOKING)
        }
    }

    /** Called when a "bookingupdate" broadcast is received. Override to re-load data. */
    open fun onBookingUpdated() {}

    // ── Network connectivity ───────────────────────────────────────────────────

    private var networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each wifi or connectivity broadcast recomputes the status message and passes it to
            // updateNetworkStatus.
            val status = getNetworkMessage(context)
            updateNetworkStatus(status, false)
        }
    }

    fun registerNetworkReceiver() {
        // Both actions share one receiver, which onPause unregisters.
        registerReceiver(networkReceiver, IntentFilter().apply {
            addAction("android.net.wifi.STATE_CHANGE")
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
        })
    }

    fun checkNetworkStatus(context: Context) {
        // Same path as the receiver, used once in onCreate.
        updateNetworkStatus(getNetworkMessage(context), false)
    }

    fun updateNetworkStatus(status: String?, includeBooking: Boolean) {
        // Only "Wifi enabled" and "Mobile data enabled" count as connected; "Not connected to
        // Internet" selects the disconnected message.
        val message = if (!status!!.equals("Wifi enabled", ignoreCase = true) &&
            !status.equals("Mobile data enabled", ignoreCase = true)
        ) "Mất kết nối internet" else "Đã kết nối internet"
        // Anchors the snackbar to window_with_bottomsheet when the layout has it, otherwise to the
        // content root.
        val target: View = if (findViewById<View?>(R.id.window_with_bottomsheet) != null)
            findViewById<View>(R.id.window_with_bottomsheet)
        else findViewById(android.R.id.content)
        // A new snackbar is built on every call, even when the state has not changed and nothing
        // is shown.
        snackbar = Snackbar.make(target, message, Snackbar.LENGTH_LONG)
        snackbar!!.setActionTextColor(Color.WHITE)
        val tv = snackbar!!.view.findViewById<TextView>(R.id.snackbar_text)
        tv.setTextColor(Color.WHITE)
        tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
        tv.gravity = Gravity.CENTER_HORIZONTAL
        val sbParams = (snackbar!!.view as FrameLayout).getChildAt(0).layoutParams as FrameLayout.LayoutParams
        // The first child's top and bottom margins become -24 pixels, while its left and right
        // margins are kept.
        sbParams.setMargins(sbParams.leftMargin, -24, sbParams.rightMargin, -24)
        (snackbar!!.view as FrameLayout).getChildAt(0).layoutParams = sbParams

        if (message.equals("Mất kết nối internet", ignoreCase = true)) {
            // Acts only on a connected-to-disconnected change: it shows the snackbar for 10000 ms
            // and raises INTERNET, so repeated offline broadcasts do nothing.
            if (isInternetConnected) {
                snackbar!!.setDuration(10000)
                snackbar!!.show()
                isInternetConnected = false
                onNetworkEvent(AppLogger.ErrorType.INTERNET)
            }
        } else {
            // Acts only on a disconnected-to-connected change: it shows a green snackbar for 2000
            // ms, raises INTERNET, and calls onDataLoaded 1100 ms later on the main looper.
            if (!isInternetConnected) {
                if (snackbar!!.isShown()) snackbar!!.dismiss()
                snackbar!!.view.setBackground(AppCompatResources.getDrawable(this, R.color.green_900))
                isInternetConnected = true
                onNetworkEvent(AppLogger.ErrorType.INTERNET)
                snackbar!!.setDuration(2000)
                snackbar!!.show()
                Handler(Looper.getMainLooper()).postDelayed({ onDataLoaded() }, 1100)
            }
        }
    }

    /** Called on connectivity, booking and sign-in events. Override to handle. */
    open fun onNetworkEvent(type: AppLogger.ErrorType) {}

    companion object {
        /**
         * These act as the codes returned by getNetworkType: 1 for wifi, 2 for mobile, 0 for none.
         */
        private var typeWifi = 1
        private var typeMobile = 2
        private var typeNone = 0

        /**
         * Ethernet also maps to typeWifi; for example, a wired connection gives 1 and then "Wifi
         * enabled", so it counts as connected.
         */
        private fun getNetworkType(context: Context): Int {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = cm.activeNetworkInfo
            return if (ni != null) {
                when {
                    ni.type == ConnectivityManager.TYPE_WIFI    -> typeWifi
                    ni.type == ConnectivityManager.TYPE_ETHERNET -> typeWifi
                    ni.type == ConnectivityManager.TYPE_MOBILE   -> typeMobile
                    else                                          -> typeNone
                }
            } else typeNone
        }

        /**
         * getNetworkType only returns 0, 1 or 2, so the null branch is not reached.
         */
        fun getNetworkMessage(context: Context): String? {
            val state = getNetworkType(context)
            return when (state) {
                typeWifi   -> "Wifi enabled"
                typeMobile -> "Mobile data enabled"
                typeNone   -> "Not connected to Internet"
                else -> null
            }
        }
    }

    fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val p = win.attributes
        // Sets or clears only the given bits; for example, flags 0b0110 with bits 0b0010 and
        // on=false gives 0b0100.
        if (on) p.flags = p.flags or bits else p.flags = p.flags and bits.inv()
        win.attributes = p
    }

    // ── Toolbar ────────────────────────────────────────────────────────────────

    open fun initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar)
            toolbar.title = "SKYTRIP"
            setSupportActionBar(toolbar)
            // setSupportActionBar must run first, or supportActionBar is null here.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            toolbar.bringToFront()
            toolbar.inflateMenu(R.menu.menu_base)
            // Up navigation goes through onNavigationClick instead of onOptionsItemSelected.
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            styleToolbarTitle()
        } catch (e: Exception) { AppLogger.reportError(e); e.printStackTrace() }
    }

    private fun onNavigationClick(view: View) {
        // When this activity is the task's root, going back would leave the app, so HomeActivity
        // is opened instead.
        if (isTaskRoot) {
            startActivity(Intent(applicationContext, HomeActivity::class.java))
            finish()
        } else onBackPressed()
    }

    fun styleToolbarTitle() {
        try {
            // Assumes the title TextView is the toolbar's first child; otherwise no title styling
            // is applied.
            val v = toolbar.getChildAt(0)
            if (v is TextView) {
                v.setTextSize(18f)
                v.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                // -1 repeats the marquee forever, and setSelected(true) is needed for the marquee
                // to run.
                v.setMarqueeRepeatLimit(-1)
                v.setSingleLine(true)
                v.setSelected(true)
            }
            window.setStatusBarColor(Color.TRANSPARENT)
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_base, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Consumed with no action; up navigation is handled by the listener set in
            // initToolbar.
            android.R.id.home -> {}
            R.id.action_search -> startActivity(Intent(this, SearchActivity::class.java))
            R.id.thanhToan -> startActivity(Intent(this, ThanhToan::class.java))
            else -> return false
        }
        return true
    }

    // ── Empty-state helper ─────────────────────────────────────────────────────

    interface ButtonCallback {
        /**
         * Receives the continue button found by showEmptyState.
         */
        fun bindPrimaryButton(btn: Button)
        /**
         * Receives the cancel button found by showEmptyState.
         */
        fun bindSecondaryButton(btn: Button)
    }

    /**
     * Configure the generic empty-state layout.
     * @param animRes use -1 to show a [imgRes] image instead of Lottie animation.
     */
    fun showEmptyState(
        message: String,
        @DrawableRes imgRes: Int,
        @RawRes animRes: Int,
        callback: ButtonCallback
    ): LinearLayout {
        // Looked up outside the try, so it is returned even when setup fails, and it is null when
        // the layout has no empty_layout.
        val layout = findViewById<LinearLayout>(R.id.empty_layout)
        try {
            val anim = findViewById<LottieAnimationView>(R.id.animation_view_1)
            val imgView = findViewById<ImageView>(R.id.icon_empty)
            // -1 selects the Glide image path and hides the animation; any other value plays the
            // Lottie resource in a loop.
            if (animRes != -1) {
                anim.setAnimation(animRes)
                anim.loop(true)
                anim.playAnimation()
                anim.setVisibility(View.VISIBLE)
                imgView.setVisibility(View.GONE)
            } else {
                Glide.with(this).load(imgRes).into(imgView)
                imgView.setVisibility(View.VISIBLE)
                anim.setVisibility(View.GONE)
            }
            // The layout is returned hidden, and the caller decides when to show it.
            layout.setVisibility(View.GONE)
            // The message is parsed as HTML, so markup in it is rendered.
            findViewById<TextView>(R.id.tv_empty).text = AppUtils.fromHtmlText(message)
            // The cancel button goes to bindSecondaryButton and the continue button to
            // bindPrimaryButton.
            findViewById<Button>(R.id.btn_cancel).also(callback::bindSecondaryButton)
            findViewById<Button>(R.id.btn_continue).also(callback::bindPrimaryButton)
        } catch (e: Exception) { AppLogger.reportError(e) }
        return layout
    }

    // ── Snackbar / Progress helpers ────────────────────────────────────────────

    fun hideKeyBoard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 passes no extra hide options.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    fun showProgress(message: String, cancelable: Boolean, outside: Boolean) {
        // A finishing activity gets no dialog.
        if (isFinishing) return
        // cancelable and outside take effect only on the first call; later calls change only the
        // message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setMessage(message); isIndeterminate = false; max = 100
                setCanceledOnTouchOutside(outside); setCancelable(cancelable)
                setProgressStyle(ProgressDialog.STYLE_SPINNER); show()
            }
        } else {
            progressDialog!!.setMessage(message)
            progressDialog!!.show()
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    fun hideProgress() { if (progressDialog?.isShowing == true) progressDialog!!.dismiss() }

    fun showSnackbar(s: String, bg: Int) {
        try {
            val t = findViewById<View>(R.id.window_with_bottomsheet)
            val target: View = if (t != null) findViewById(R.id.window_with_bottomsheet)
            else findViewById(android.R.id.content)
            // bg is a drawable or color resource id; the snackbar shows for 1000 ms, and its
            // background is applied after show.
            snackbar = Snackbar.make(target, s, Snackbar.LENGTH_LONG).apply {
                setActionTextColor(Color.WHITE)
                val sp = (view as FrameLayout).getChildAt(0).layoutParams as FrameLayout.LayoutParams
                sp.setMargins(sp.leftMargin, -24, sp.rightMargin, -24)
                (view.findViewById<View>(R.id.snackbar_text) as TextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                (view as FrameLayout).getChildAt(0).layoutParams = sp
                setDuration(1000); show()
                view.setBackground(AppCompatResources.getDrawable(this@BaseActivityKt, bg))
            }
        } catch (e: Exception) {
            // If anything fails, the text is shown as a short Toast instead.
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * dur is in milliseconds and align is a View.TEXT_ALIGNMENT value; unlike showSnackbar,
     * failures here are not caught.
     */
    fun showSnackbarWithColor(text: String, bg: Int, dur: Int, align: Int) {
        val target: View =
            if (findViewById<View?>(R.id.window_with_bottomsheet) != null)
                findViewById<View>(R.id.window_with_bottomsheet)
            else findViewById(android.R.id.content)
        snackbar = Snackbar.make(target, text, Snackbar.LENGTH_LONG)
        val sb = snackbar!!
        sb.setActionTextColor(Color.WHITE)
        val tv = sb.view.findViewById<TextView>(R.id.snackbar_text)
        tv.setTextColor(Color.WHITE)
        tv.textAlignment = align
        tv.gravity = Gravity.CENTER_HORIZONTAL
        val sp = (sb.view as FrameLayout).getChildAt(0).layoutParams as FrameLayout.LayoutParams
        sp.setMargins(sp.leftMargin, -24, sp.rightMargin, -24)
        (sb.view as FrameLayout).getChildAt(0).layoutParams = sp
        sb.view.setBackground(ContextCompat.getDrawable(this, bg))
        sb.setDuration(dur)
        sb.show()
    }
}
