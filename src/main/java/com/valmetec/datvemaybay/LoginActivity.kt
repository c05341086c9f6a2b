/*
 * Handles sign-in and sign-out through FirebaseUI, then reports back to the caller by finishing
 * with RESULT_OK and a "loginResult" extra set to true. onCreate picks the path. A "signOut" extra
 * signs the user out. A missing user opens the FirebaseUI picker, whose result reaches
 * handleSignInResult2. An existing user is saved locally and the screen closes after three
 * seconds. After sign-in, the Firebase profile is written back, details are stored through
 * saveUserInfo, and syncUserProfile loads the server-side User into AppController. An auth state
 * listener, added in onStart and removed in onStop, repeats the local save and sync whenever
 * Firebase reports a signed-in user.
 */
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
import com.facebook.FacebookSdk
import org.json.JSONException
import org.json.JSONObject
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult

class LoginActivity : BaseActivity() {
    /**
     * Reuses the splash layout as the backdrop while FirebaseUI shows its own sign-in screens.
     */
    override fun getLayoutResId(): Int = R.layout.activity_splash
    /**
     * auth2 and authStateListener2 are both set in onCreate. onStart and onStop dereference them
     * with !!, so they rely on onCreate having run first.
     */
    private var auth2: FirebaseAuth? = null
    private var authStateListener2: FirebaseAuth.AuthStateListener? = null
    /**
     * Registered as a field initialiser so it exists before the activity starts, which the
     * activity result API requires.
     */
    private val signInLauncher2 = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res ->
        handleSignInResult2(res)
    }

    /**
     * Acts only on RESULT_OK; a cancelled or failed sign-in leaves the activity open with no
     * result set. On success, the current user is asserted non-null. Its display name, photo and
     * email go to updateFirebaseProfile, with the email landing in the phone parameter. The toast
     * and the server sync start at once, while updateFirebaseProfile finishes the activity only
     * after its Firebase write completes.
     */
    private fun handleSignInResult2(res: FirebaseAuthUIAuthenticationResult) {
        val response = res.idpResponse
        try {
            if (res.resultCode == RESULT_OK) {
                val userLogin: FirebaseUser = FirebaseAuth.getInstance().currentUser!!
                updateFirebaseProfile(
                    userLogin.displayName,
                    userLogin.photoUrl,
                    userLogin.email
                )
                Toast.makeText(applicationContext, "Đăng nhập thành công. Chàox  " + userLogin.displayName, Toast.LENGTH_SHORT).show()
                syncUserProfile()
            }
        } catch (ex: JSONException) {

        }
    }
    /**
     * Requests the path "users/<uid>" for the signed-in user with an empty JSON body, and
     * UserFetchListener stores the reply. The user is asserted non-null, so call this only while
     * someone is signed in.
     */
    fun syncUserProfile() {
        val request = ApiRequester(this)
        val userLogin: FirebaseUser = FirebaseAuth.getInstance().currentUser!!
        request.sendRequest(true,"users/" + userLogin.uid,  JSONObject(), UserFetchListener())
    }

    /**
     * Parses the reply's "data" object with the shared Gson into a User and stores it as
     * AppController.instance.user. A reply without "data" throws JSONException, which is logged
     * and leaves the stored user unchanged. Request errors are ignored, so a failed fetch also
     * keeps the previous user.
     */
    internal class UserFetchListener : ApiRequester.ResponseListener {
        override fun onResponse(response: JSONObject, showLoading: Boolean) {
            try {
                val data: JSONObject = response.getJSONObject("data")
                val gson = AppController.instance.gson
                val respModel: User = gson.fromJson(data.toString(), User::class.java)
                AppController.instance.user = respModel
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }
        }

        override fun onError(error: VolleyError) {}
    }
    /**
     * Writes name and photo onto the Firebase profile. Once that write succeeds, it saves name,
     * phone, uid and the photo URL string ("" when there is no photo) locally, then finishes with
     * loginResult true. With no signed-in user, or a failed update, nothing is saved and the
     * activity stays open.
     */
    fun updateFirebaseProfile(name: String?, photoUrl: Uri?, phone: String?) {
        val user: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            val profileUpdates = UserProfileChangeRequest.Builder()
                .setDisplayName(name)
                .setPhotoUri(photoUrl)
                .build()
            user.updateProfile(profileUpdates)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        AppUtils.log("GoogleActivity", "User profile updated.")
                        com.valmetec.datvemaybay.AppUtils.saveUserInfo(
                            applicationContext,
                            name,
                            phone,
                            user.uid,
                            if (user.photoUrl != null) user.photoUrl.toString() else "",
                            ""
                        )
                        val returnIntent = Intent()
                        returnIntent.putExtra("loginResult", true)
                        setResult(RESULT_OK, returnIntent)
                        finish()
                        AppUtils.log(
                            "ifo",
                            "$name$phone ${user.uid} ${if (user.photoUrl != null) user.photoUrl.toString() else ""} " + " ${user.phoneNumber}"
                        )
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FacebookSdk.sdkInitialize(applicationContext)
        // True when the caller asks for sign-out. It suppresses the sign-in launch below and
        // selects the sign-out branch.
        var forceSignOut = intent.getBooleanExtra("signOut", false)
        // Choose authentication providers
        val providers = listOf(
            AuthUI.IdpConfig.PhoneBuilder().setDefaultCountryIso("vn").build(),
            AuthUI.IdpConfig.GoogleBuilder().build(),
            AuthUI.IdpConfig.FacebookBuilder().build(),
            AuthUI.IdpConfig.EmailBuilder().build()
        )
        // The last builder call sets the terms of service and privacy policy links shown on sign-in.
        if (!forceSignOut && FirebaseAuth.getInstance().currentUser == null) {
            // Reached only when not signing out and nobody is signed in. The picker offers phone
            // (with "vn" as default country), Google, Facebook and email providers.
            val signInIntent = AuthUI.getInstance().createSignInIntentBuilder()
                .setLogo(R.drawable.sign_in_logo)
                .setIsSmartLockEnabled(true)
                .setAvailableProviders(providers)
                .setTheme(R.style.Theme_Booking_MaterialComponents)
                .setTosAndPrivacyPolicyUrls("https://booking.example/ho-tro/dieu-khoan-website", "https://booking.example/ho-tro/chinh-sach-bao-mat")
                .build()
            signInLauncher2.launch(signInIntent)
        }
        auth2 = FirebaseAuth.getInstance()
        // Sign-out runs through AuthUI, which also ends provider sessions, and through
        // FirebaseAuth directly. The direct call clears currentUser immediately, so the signed-in
        // branch below is skipped. The activity then finishes only when the AuthUI task completes.
        if (forceSignOut) {
            AuthUI.getInstance()
                .signOut(this@LoginActivity)
                .addOnCompleteListener {
                    Toast.makeText(applicationContext, "Đăng xuất thành công", Toast.LENGTH_SHORT).show()
                    val returnIntent = Intent()
                    returnIntent.putExtra("loginResult", true)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                    AppUtils.log("SIGN OUT", "TRUE")
                }
            FirebaseAuth.getInstance().signOut()
        }
        // Covers a user already signed in when the screen opens. Details are saved with the email
        // in the phone slot, and the activity finishes with loginResult true after 3000 ms.
        if (auth2!!.currentUser != null) { // user signed in
            val userLogin: FirebaseUser = auth2!!.currentUser!!
            Toast.makeText(applicationContext, "Đăng nhập thành công. Chào " + userLogin.displayName, Toast.LENGTH_LONG).show()
            val uri = userLogin.photoUrl?.toString() ?: ""
            com.valmetec.datvemaybay.AppUtils.saveUserInfo(
                applicationContext,
                userLogin.displayName,
                userLogin.email,
                userLogin.uid,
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
        // Firebase also invokes an auth state listener once when it is added. As a result, a
        // signed-in user is saved and synced on every onStart, and again after a fresh sign-in.
        authStateListener2 =
            FirebaseAuth.AuthStateListener { firebaseAuth ->
                val userLogin: FirebaseUser? = firebaseAuth.currentUser
                if (userLogin != null) {
                    com.valmetec.datvemaybay.AppUtils.saveUserInfo(
                        applicationContext,
                        userLogin.displayName,
                        userLogin.email,
                        userLogin.uid,
                        userLogin.photoUrl?.toString() ?: "",
                        ""
                    )
                    syncUserProfile()
                }
            }
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        auth2 = FirebaseAuth.getInstance()

    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the listener runs only while the activity is
        // started.
        auth2!!.addAuthStateListener(authStateListener2!!)
    }

    override fun onStop() {
        super.onStop()
        auth2!!.removeAuthStateListener(authStateListener2!!)
    }

    companion object LoginActivityCompanion {
    }
}
