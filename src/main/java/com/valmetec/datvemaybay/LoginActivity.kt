package com.valmetec.datvemaybay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.Toast
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils
import com.android.volley.VolleyError
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.valmetec.data.model.User
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivity
import m5.w_2
import org.json.JSONException
import org.json.JSONObject
import r6.c_2
import s6.a_2

/**
 * Reuses the splash layout. It ends with RESULT_OK and the extra loginResult=true after a sign-in
 * or a sign-out.
 */
class LoginActivity : BaseActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_splash
    private var auth2: FirebaseAuth? = null
    private var authStateListener2: FirebaseAuth.a_2? = null
    private val signInLauncher2 = registerForActivityResult(
        c_2()
    ) { res ->
        handleSignInResult2(res)
    }

    /**
     * Only RESULT_OK is acted on; any other result leaves the activity open with no result set.
     */
    private fun handleSignInResult2(res: a_2) {
        val response = res.a()
        try {
            if (res.b() == RESULT_OK) {
                val userLogin: FirebaseUser = FirebaseAuth.getInstance().f()!!
                updateFirebaseProfile(
                    userLogin.n1(),
                    userLogin.r1(),
                    userLogin.o1()
                )
                Toast.makeText(applicationContext, "Đăng nhập thành công. Chàox  " + userLogin.n1(), Toast.LENGTH_SHORT).show()
                syncUserProfile()
            }
        } catch (ex: JSONException) {

        }
    }
    /**
     * Fetches users/<u1()> and stores the "data" object on AppController.user. A failed request or
     * missing "data" leaves the stored user unchanged.
     */
    fun syncUserProfile() {
        val request = ApiRequester(this)
        val userLogin: FirebaseUser = FirebaseAuth.getInstance().f()!!
        request.sendRequest(true,"users/" + userLogin.u1(),  JSONObject(), UserFetchListener())
    }

    internal class UserFetchListener : ApiRequester.ResponseListener {
        override fun onResponse(response: JSONObject, showLoading: Boolean) {
            try {
                val data: JSONObject = response.getJSONObject("data")
                val gson = AppController.getInstance().gson
                val respModel: User = gson.h(data.toString(), User::class.java)
                AppController.getInstance().user = respModel
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }
        }

        override fun onError(error: VolleyError) {}
    }
    /**
     * Only name and photoUrl go to Firebase; phone is only passed on to saveUserInfo. Nothing
     * happens without a user, and the activity finishes only after the update succeeds.
     */
    fun updateFirebaseProfile(name: String?, photoUrl: Uri?, phone: String?) {
        val user: FirebaseUser? = FirebaseAuth.getInstance().f()
        if (user != null) {
            val profileUpdates = UserProfileChangeRequest.a_2()
                .b(name)
                .c(photoUrl)
                .a()
            user.z1(profileUpdates)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        AppUtils.log("GoogleActivity", "User profile updated.")
                        com.valmetec.datvemaybay.AppUtils.saveUserInfo(
                            applicationContext,
                            name,
                            phone,
                            user.u1(),
                            if (user.r1() != null) user.r1().toString() else "",
                            ""
                        )
                        val returnIntent = Intent()
                        returnIntent.putExtra("loginResult", true)
                        setResult(RESULT_OK, returnIntent)
                        finish()
                        AppUtils.log(
                            "ifo",
                            "$name$phone ${user.u1()} ${if (user.r1() != null) user.r1().toString() else ""} " + " ${user.X()}"
                        )
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        w_2.N(applicationContext)
        // With signOut=true the sign-in UI is never launched; the activity signs out and finishes
        // once that completes.
        var forceSignOut = intent.getBooleanExtra("signOut", false)
        // Choose authentication providers
        val providers = listOf(
            AuthUI.IdpConfig.g_2().h("vn").b(),
            AuthUI.IdpConfig.f_2().b(),
            AuthUI.IdpConfig.d_2().b(),
            AuthUI.IdpConfig.c_2().b()
        )
        // The last builder call sets the terms of service and privacy policy links shown on sign-in.
        if (!forceSignOut) {
            val signInIntent = AuthUI.j().c()
                .e(2131231238)
                .d(true)
                .c(providers)
                .g(R.style.Theme_Booking_MaterialComponents)
                .h("https://booking.example/ho-tro/dieu-khoan-website", "https://booking.example/ho-tro/chinh-sach-bao-mat")
                .a()
            signInLauncher2.a(signInIntent)
        }
        auth2 = FirebaseAuth.getInstance()
        if (forceSignOut) {
            AuthUI.j()
                .o(this@LoginActivity)
                .addOnCompleteListener {
                    Toast.makeText(applicationContext, "Đăng xuất thành công", Toast.LENGTH_SHORT).show()
                    val returnIntent = Intent()
                    returnIntent.putExtra("loginResult", true)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                    AppUtils.log("SIGN OUT", "TRUE")
                }
            FirebaseAuth.getInstance().v()
        }
        // An already signed-in user gets the toast, and the activity finishes 3000 ms later.
        if (auth2!!.f() != null) { // user signed in
            val userLogin: FirebaseUser = auth2!!.f()!!
            Toast.makeText(applicationContext, "Đăng nhập thành công. Chào " + userLogin.n1(), Toast.LENGTH_LONG).show()
            val uri = userLogin.r1()?.toString() ?: ""
            com.valmetec.datvemaybay.AppUtils.saveUserInfo(
                applicationContext,
                userLogin.n1(),
                userLogin.o1(),
                userLogin.u1(),
                uri,
                ""
            )
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    val returnIntent = Intent()
                    returnIntent.putExtra("loginResult", true)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                },
                3000
            )
        }
        // Saves the user's details and re-syncs the server profile on each auth change where a
        // user is present. Signed-out states are ignored.
        authStateListener2 =
            FirebaseAuth.a_2 { firebaseAuth ->
                val userLogin: FirebaseUser? = firebaseAuth.f()
                if (userLogin != null) {
                    com.valmetec.datvemaybay.AppUtils.saveUserInfo(
                        applicationContext,
                        userLogin.n1(),
                        userLogin.o1(),
                        userLogin.u1(),
                        userLogin.r1()?.toString() ?: "",
                        ""
                    )
                    syncUserProfile()
                }
            }
        // Lets the layout draw under the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        auth2 = FirebaseAuth.getInstance()

    }

    companion object LoginActivityCompanion {
    }
}
