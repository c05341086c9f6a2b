/*
 * Lets a signed-in user edit their profile on a form bound to a copy of the cached user, and falls
 * back to a server fetch if that copy cannot be made. On save, the form's phone number is compared
 * with the cached one after both are formatted. If they differ, Firebase phone verification runs,
 * and the update is sent only once the new credential is linked to the Firebase user. That link
 * happens either through automatic verification or through the OTP bottom sheet, whose listener
 * calls back into linkPhoneCredential. A successful update replaces both the form copy and the
 * cached user, and the save button is disabled from click until success, a reported failure or
 * cancelling the sheet.
 */
package com.valmetec.view.ui.account

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.valmetec.data.model.User
import com.valmetec.data.model.response.GetUserResponse
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import app.binding.OtpVerifyBinding
import app.binding.UserProfileBinding
import `in`.aabhasjindal.otptextview.OTPListener
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as ErrorReporter
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ProfileEditActivity : BaseActivityKt<UserProfileBinding>() {

    /**
     * Only the latest update subscription is kept, so onDestroy can dispose a request still in
     * flight.
     */
    private var updateDisposable: Disposable? = null
    private lateinit var auth: FirebaseAuth
    /**
     * Built once in setupPhoneCallbacks and handed to the verification started in onSubmitClick.
     */
    private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    /**
     * A single bottom sheet is reused for OTP entry; cancelling it gives up the pending save, so
     * the cancel listener set in onCreate re-enables the save button.
     */
    private lateinit var dialog: BottomSheetDialog
    override val layoutId = R.layout.user_profile_layout
    /**
     * The copy edited by the form, while AppController.instance.user keeps the last saved state
     * that onSubmitClick compares against.
     */
    private lateinit var newUserInfo: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = FirebaseAuth.getInstance()
        // Firebase uses this language code ("vi") for the verification SMS it sends.
        auth.setLanguageCode("vi")

        toolbar.title = "Thay đổi thông tin"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        dialog = BottomSheetDialog(this)
        dialog.setOnCancelListener { getViewBindding().saveButton.isEnabled = true }

        //load user info from local controller
        if (isLoggedIn() && AppController.instance.user != null) {
            // If copying or binding the cached user throws, the profile is fetched from the server
            // instead; when not logged in or nothing is cached, the form is left unbound.
            try {
                newUserInfo = AppController.instance.user!!.copy()
                getViewBindding().user = newUserInfo
                // skipMemoryCache(true) makes Glide bypass its in-memory cache for this avatar
                // load.
                Glide.with(applicationContext).load(newUserInfo.avatar)
                    .placeholder(R.mipmap.ic_launcher).skipMemoryCache(true)
                    .into(getViewBindding().profileImage)
            } catch (e: Exception) {
                loadUserFromServer()
            }
        }

        getViewBindding().saveButton.setOnClickListener { onSubmitClick(it) }

        setupBirthDayPicker()

        setupPhoneCallbacks()
    }

    private fun setupPhoneCallbacks() {
        try {
            callbacks =
                object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // Called when verification finishes without the user typing the code, so the
                    // OTP dialog may be open; it is closed, and the update is sent only after the
                    // credential is linked to the signed-in user.
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                        showSnackbar("Xác minh thay đổi số điện thoại thành công", R.color.colorPrimary)
                        // hide() does not fire the cancel listener, so the save button stays
                        // disabled while the update runs.
                        if (dialog.isShowing) {
                            dialog.hide()
                        }
                        auth.currentUser!!.linkWithCredential(credential)
                            .addOnCompleteListener(this@ProfileEditActivity) { task ->
                                if (task.isSuccessful) {
                                    sendPhoneUpdate()
                                    auth.currentUser!!.reload()
                                } else {
                                    getViewBindding().saveButton.isEnabled = true
                                    showSnackbar(
                                        "Xác minh số điện thoại không thành công. Vui lòng thử lại sau!",
                                        R.color.colorPrimary
                                    )
                                }
                            }
                    }

                    override fun onVerificationFailed(e: FirebaseException) {
                        showSnackbar(
                            "Xác minh số điện thoại không thành công. Vui lòng thử lại sau!",
                            R.color.colorPrimary
                        )
                        // Restoring the cached number means a later save with an untouched field
                        // skips verification, because the formatted numbers match again.
                        getViewBindding().user!!.phoneNumber = AppController.instance.user!!.phoneNumber
                        getViewBindding().saveButton.isEnabled = true
                    }

                    override fun onCodeSent(
                        verificationId: String, token: PhoneAuthProvider.ForceResendingToken
                    ) {
                        // The sheet shows the raw form value, not the formatted number given to
                        // PhoneAuthOptions.
                        showOtpDialog(getViewBindding().user!!.phoneNumber!!, verificationId)
                        showSnackbar(
                            "Đã gửi mã xác minh số điện thoại. Vui lòng đợi giây lát !!",
                            R.color.colorAccent
                        )
                    }
                }
        } catch (e: Exception) {
            // If building the callbacks throws, the error is only reported and the lateinit field
            // stays unset.
            ErrorReporter.reportError(e)
        }

    }

    /**
     * Loads the current user's profile from the server and shows it.
     */
    private fun loadUserFromServer() {
        // Requests "users/" plus the Firebase uid; errors are ignored, so the form keeps whatever
        // it showed before.
        val api = ApiRequester(this)
        api.get(
            true, "users/" + auth.uid,
            JSONObject(), object : ApiRequester.ResponseListener {
                override fun onError(error: VolleyError) {}
                override fun onResponse(response: JSONObject, requestSuccess: Boolean) {
                    try {
                        val userdata = response.getJSONObject("data")
                        val user = AppController.instance.gson.fromJson(
                            userdata.toString(), User::class.java
                        )

                        // The cache is refreshed as well, so onSubmitClick compares against server
                        // data and not the copy that failed.
                        AppController.instance.user = user
                        newUserInfo = user.copy()
                        getViewBindding().user = newUserInfo
                        Glide.with(applicationContext).load(user.avatar)
                            .placeholder(R.mipmap.ic_launcher)
                            .skipMemoryCache(true)
                            .into(getViewBindding().profileImage)
                    } catch (e: JSONException) {
                        ErrorReporter.reportError(e)
                    }
                }
            }
        )
    }

    /**
     * The picker state lives in one Calendar captured by both lambdas, so each reopening starts on
     * the last chosen date.
     */
    private fun setupBirthDayPicker() {
        try {
            //default calendar
            val userBirthDayOption = AppController.instance.user!!.birthDay
            // The cached birthDay is parsed as yyyy-MM-dd; a null result falls back to today.
            val currentBirthDay = AppUtils.parseCalendar(userBirthDayOption, "yyyy-MM-dd") ?: Calendar.getInstance()

            val dateSetListener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
                currentBirthDay[Calendar.YEAR] = year
                currentBirthDay[Calendar.MONTH] = month
                currentBirthDay[Calendar.DAY_OF_MONTH] = day

                // The chosen date is written back in the same yyyy-MM-dd form that was parsed.
                getViewBindding().nameInput.setText(AppUtils.formatDate(currentBirthDay.time, "yyyy-MM-dd"))
            }

            getViewBindding().nameInput.setOnClickListener {
                val datePickerDialog = DatePickerDialog(
                    this@ProfileEditActivity, dateSetListener,
                    currentBirthDay[Calendar.YEAR],
                    currentBirthDay[Calendar.MONTH],
                    currentBirthDay[Calendar.DAY_OF_MONTH]
                )
                // now is read before the calendar is shifted, so maxDate is the current moment and
                // minDate is the same moment 80 years back.
                val instance = Calendar.getInstance()
                val now = instance.timeInMillis

                datePickerDialog.datePicker.maxDate = now

                instance.add(Calendar.YEAR, -80)
                datePickerDialog.datePicker.minDate = instance.timeInMillis


                datePickerDialog.show()
            }
        } catch (e: Exception) {
            // When no user is cached, the !! above throws here and the field gets no click
            // listener.
            ErrorReporter.reportError(e)
        }

    }

    /**
     * Connects the OTP view to the activity: once every digit is entered, it builds a credential
     * from the verificationId and the code and passes the binding along, so link errors appear in
     * the same sheet.
     */
    internal class OtpListener(
        private val binding: OtpVerifyBinding,
        private val verificationId: String,
        private val activity: ProfileEditActivity
    ) : OTPListener {
        override fun onOTPComplete(otp: String) {
            binding.titleText.visibility = View.GONE
            val credential = PhoneAuthProvider.getCredential(verificationId, otp)
            activity.linkPhoneCredential(credential, binding)
        }

        /**
         * Intermediate typing needs no handling; only a complete code matters.
         */
        override fun onInteractionListener() {

        }
    }

    /**
     * A fresh binding is inflated on every call and replaces the sheet content, so a new code sent
     * later gets a listener that holds the new verificationId.
     */
    private fun showOtpDialog(phoneNumberE164: String, verificationId: String) {
        try {
            val layoutInflater = LayoutInflater.from(this)
            val binding = DataBindingUtil.inflate<OtpVerifyBinding>(layoutInflater, R.layout.otp_verify, null, false)
            binding.messageText.text = AppUtils.fromHtmlText(
                "Mã OTP 6 chữ số đang được gửi đến số điện thoại <b>$phoneNumberE164</b>"
            )
            binding.otpView.setOtpListener(OtpListener(binding, verificationId, this))

            // The content must be set before the casts below, because binding.root has a parent
            // only once the sheet has placed it.
            dialog.setContentView(binding.root)

            //transparent back ground
            (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)

            //full rounded view
            (binding.root.parent as View).setBackgroundResource(R.mipmap.dialog_round_border)

            // The sheet is forced fully expanded so the OTP field is not left half off-screen in
            // the collapsed state.
            val dialogParent = binding.root.parent as View
            val bsBehavior = BottomSheetBehavior.from(dialogParent)
            bsBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            //prevent keyboard block button
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            dialog.show()
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Flow: a changed number goes to verifyPhoneNumber and then the callbacks, while an unchanged
     * one goes straight to sendPhoneUpdate.
     */
    private fun onSubmitClick(view: View) {
        hideKeyBoard(getViewBindding().addressInput)

        //UI
        getViewBindding().saveButton.isEnabled = false
        showSnackbar("Đang kiểm tra thông tin!", R.color.colorAccent)

        //if phone number updated
        val newPhoneNumber = AppUtils.formatPhoneNumber(newUserInfo.phoneNumber)
        val currentPhoneNumber = AppUtils.formatPhoneNumber(AppController.instance.user!!.phoneNumber)

        if (newPhoneNumber != currentPhoneNumber) {
            // The number is formatted again here; a 60-second timeout is used, and setActivity
            // binds verification to this activity.
            val phoneAuthOptions = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(AppUtils.formatPhoneNumber(newUserInfo.phoneNumber))
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(callbacks)
                .build()
            PhoneAuthProvider.verifyPhoneNumber(phoneAuthOptions)
            // the result is delivered to callbacks
        } else {
            //update
            sendPhoneUpdate()
        }
    }

    private fun showUpdateSuccess() {
        showSnackbar("Cập nhật thông tin thành công!", R.color.colorPrimary)
    }

    /**
     * Sends the whole form user, not only the phone, under the cached uid.
     */
    private fun sendPhoneUpdate() {
        try {
            // doOnSubscribe sits below subscribeOn, so focusNoneEdit runs on the subscribing
            // thread, and doOnComplete fires after the emission, so the success snackbar follows
            // onUserUpdated.
            updateDisposable = AppController.instance.getApiService()
                .updateUser(AppController.instance.user!!.uid!!, getViewBindding().user!!)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable -> focusNoneEdit(disposable) }
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .doOnComplete { showUpdateSuccess() }
                .subscribe(
                    { this.onUserUpdated(it) },
                    { this.onUpdateError(it) }
                )
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }

    private fun focusNoneEdit(disposable: Disposable) {
        getViewBindding().addressInput.requestFocus()
    }

    private fun onUserUpdated(response: GetUserResponse) {
        // The form goes on editing a copy, as in onCreate, so the cached user below stays apart.
        newUserInfo = response.data!!.copy()
        getViewBindding().user = newUserInfo
        AppController.instance.user = response.data
        getViewBindding().saveButton.isEnabled = true
        // Global flag showing that the profile changed, so the account page is rebuilt.
        AppUtils.needRefresh = true
    }

    /**
     * Every update error re-enables the button so the user can retry; the error object may be
     * null.
     */
    private fun onUpdateError(e: Throwable?) {
        getViewBindding().saveButton.isEnabled = true
        showSnackbar(
            "Cập nhật thông tin không thành công. Vui lòng thử lại sau",
            R.color.red
        )
        ErrorReporter.reportError(e)

    }

    /**
     * Disposing stops update results from reaching views after destruction, and dismissing the
     * sheet closes its window with the activity; the isInitialized check covers a destroy before
     * onCreate assigned the dialog.
     */
    override fun onDestroy() {
        if (updateDisposable != null) updateDisposable!!.dispose()
        updateDisposable = null
        if (::dialog.isInitialized) dialog.dismiss()
        super.onDestroy()
    }

    /**
     * Called from OtpListener when the user enters the code by hand, and mirrors
     * onVerificationCompleted on success; on failure the sheet stays open with the save button
     * still disabled until it is cancelled.
     */
    private fun linkPhoneCredential(credential: PhoneAuthCredential, binding: OtpVerifyBinding) {
        val firebaseUser = auth.currentUser
        firebaseUser!!.linkWithCredential(credential)
            .addOnCompleteListener(
                this
            ) { task ->
                if (task.isSuccessful) {
                    if (dialog.isShowing) {
                        dialog.hide()
                    }
                    sendPhoneUpdate()
                    val reloadedUser = auth.currentUser
                    reloadedUser!!.reload()
                } else if (task.exception is FirebaseAuthInvalidCredentialsException) {
                    // For an invalid code, the message area is shown again with the text it
                    // already holds.
                    binding.messageText.visibility = View.VISIBLE
                } else if (task.exception is FirebaseAuthUserCollisionException) {
                    binding.messageText.text =
                        "Số điện thoại đã được sử dụng ở tài khoản khác. Vui lòng đăng nhập lại!"
                    binding.messageText.visibility = View.VISIBLE
                } else {
                    binding.messageText.text =
                        "Xác minh OTP không thành công. Vui lòng thử lại sau!"
                    binding.messageText.visibility = View.VISIBLE
                }
            }
    }
}
