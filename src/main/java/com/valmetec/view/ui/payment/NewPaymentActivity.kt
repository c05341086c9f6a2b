/*
 * Hosts a three-page pager for choosing and paying for an order: a method list page, a
 * bank-transfer page and a pay-at-store page. On create it loads payment methods with the token
 * extra, keeps the order from that result and hands the result to the list page. A page then
 * reports the chosen payment through openPaymentFragment. requestPayment needs both that order and
 * that payment; it asks the server for the order form and, by payment type, switches to page 1 or
 * 2, opens a URI, or starts the payment SDK, whose listener closes the screen on success. The
 * activity also drives a payment-deadline countdown in a text view that a page supplies.
 */
package com.valmetec.view.ui.payment

import app.adapter.TabPagerAdapter
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.binding.PagerBinding2
import com.valmetec.data.model.OrderInfo
import com.valmetec.data.model.Payment
import com.valmetec.data.model.PaymentOrderXml
import com.valmetec.data.model.PaymentType
import com.valmetec.data.model.request.GetOrderXmlRequest
import com.valmetec.data.model.response.GetListPaymentRespone
import com.valmetec.data.model.response.GetOrderXmlRespone
import com.valmetec.datvemaybay.AppUtils as Common
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.BaseActivityKt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.payment2.PaymentFragment as NewPaymentFragment
import app.payment2.BankTransferFragment as PaylatePaymentFragment
import app.payment2.PayAtStoreFragment as PaylateStorePaymentFragment
import aircraft.svg.AppUtils
import util.LoadingDialog
import aircraft.svg.TravelDialogs
import vn.wellaren.order.OrderResponse
import vn.wellaren.model.Language
import vn.wellaren.paymentsdk.OnWellarenPaymentCompleteListener
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.ResponseObject

class NewPaymentActivity : BaseActivityKt<PagerBinding2>() {
    /**
     * Holds whichever request was started last, from either fetchPaymentMethods or requestPayment;
     * onDestroy disposes only that one.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Set by openPaymentFragment. requestPayment does nothing but show a toast while it is null,
     * and its type string chooses the payment branch.
     */
    private var payment: Payment? = null
    private var paymentType: PaymentType? = null
    /**
     * Set by startCountdown and read by PaymentCountdownTimer on each tick; while it is null the
     * ticks change nothing.
     */
    var headStatus: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set from the payment-method response in showPaymentMethods; it supplies the session id and
     * contact data for the order request.
     */
    private var orderInfo: OrderInfo? = null
    /**
     * Assigned first thing in onCreate; reading it before that throws.
     */
    private lateinit var viewPager: ViewPager

    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Created in onCreate. requestPayment shows it on subscribe and hides it when the request
     * succeeds or fails.
     */
    lateinit var mProgressDialog: Dialog

    override val layoutId: Int = R.layout.fragment_mainpageviewpager

    /**
     * Token from the launching intent; it stays empty, and no methods are fetched, when the extra
     * is missing.
     */
    private var token: String = ""

    /**
     * Replaced in showPaymentMethods by the list of the "ATM" entry, or of the last such entry if
     * several match. It is empty until then, so showPaymentList can show an empty list.
     */
    var paymentList = arrayListOf<Payment>()

    /**
     * OnPaymentCompleteListener
     * call when a payment process complete with result
     */
    private var paymentCompleteListener: OnWellarenPaymentCompleteListener? =
        object : OnWellarenPaymentCompleteListener {
            // Status 0 with data saves a non-empty auth token, shows a toast and closes the
            // screen. Status 0 with null data does nothing. Any other status goes to
            // showPaymentResultDialog.
            override fun onPaymentComplete(
                paymentStatus: Int,
                responseObject: ResponseObject?
            ) {

                // 0 is a successful payment
                if (paymentStatus == 0) {
                    if (responseObject?.data != null) {
                        val authToken: String = responseObject?.data?.authToken ?: ""

                        if (authToken.isNotEmpty()) {

                            saveAuthToken(authToken)
                        }

                        Toast.makeText(
                            applicationContext,
                            "Thanh toán thành công", Toast.LENGTH_SHORT
                        ).show()

                        finish()
                    }
                } else {
                    showPaymentResultDialog(paymentStatus, responseObject)
                }
            }
        }


    /**
     * Private preferences file, opened on first use; saveAuthToken is its only writer here.
     */
    val preferences: SharedPreferences by lazy {
        getSharedPreferences("PREF_NAME", MODE_PRIVATE)
    }

    /**
     * With null extras an empty bundle is logged, so onCreate logs a bare "payment_view" event
     * while requestPayment logs one carrying PAY_TYPE.
     */
    fun trackCheckoutView(extras: Bundle?) {
        val logBundle = extras ?: Bundle()

        firebaseAnalytics.logEvent("payment_view", logBundle)
        firebaseAnalytics.setUserProperty("user_start_checkout", "true");
    }

    fun startWellarenSdk(orderResponse: OrderResponse, option: PaymentOption) {
        try {
            // Once onDestroy has cleared the listener, requireNotNull throws and the catch only
            // prints the stack trace, so no payment starts.
            WellarenPaymentSDK.selectMethod(this, orderResponse, option, requireNotNull(this.paymentCompleteListener))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The list gets at most one entry, since the type is compared with three distinct values; for
     * any other type it stays empty.
     */
    fun requestPayment() {
        val supportedPayment: MutableList<PaymentMethod> = mutableListOf()
        if (payment?.type == "CC") {
            supportedPayment.add(PaymentMethod.from(4))
        }
        if (payment?.type == "ATM") {
            supportedPayment.add(PaymentMethod.from(2))
        }
        if (payment?.type == "QR") {
            supportedPayment.add(PaymentMethod.from(64))
        }

        // Both are needed: orderInfo comes from the method load and payment from
        // openPaymentFragment, so paying before either has arrived yields only the toast.
        if (payment != null && orderInfo != null) {

            val orderRequest = GetOrderXmlRequest(
                orderInfo?.sessionId,
                orderInfo?.contact?.contactEmail,
                orderInfo?.contact?.contactName,
                orderInfo?.contact?.contactPhone,
                payment?.type,
                payment?.bank
            )
            // Fetches the order form on an I/O thread and handles the result on the main thread;
            // doOnTerminate hides the dialog after either success or error.
            requestDisposable = repository.getOrderXml(orderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    mProgressDialog.show()
                }
                .toObservable()
                .doOnTerminate {
                    mProgressDialog.dismiss()
                }
                .subscribe({ response: GetOrderXmlRespone ->

                    var orderResponse = OrderResponse();
                    orderResponse.checksum = response.data?.form?.checksum
                    orderResponse.orderInfo = response.data?.form?.orderInfo
                    // Adding 0.0 makes the total a Double. A null total throws here, and the error
                    // lambda reports it.
                    orderResponse.cashAmount = response.data?.grandTotal!! + 0.0

                    var bundle = Bundle()
                    AppUtils.logEvent("response", response.toString())
                    // Only an order waiting for payment goes on. Any other status opens
                    // showOrderStatusDialog, whose close button ends the activity.
                    if (response.data!!.status == "waiting_payment") {
                        bundle.putString("PAY_TYPE", payment?.type);

                        trackCheckoutView(bundle);

                        // A null type throws here. The checks run in order, so any type containing
                        // "PAYME" stops at the first branch; for example "PAYLATE" opens page 1,
                        // and "CC" falls through to the SDK.
                        if (payment?.type!!.contains("PAYME")) {
                            // PAYME orders are not started from here
                        } else if (payment?.type == "PAYLATE") {
                            showPaylateForm(response.data!!)
                        } else if (payment?.type == "PAYLATESTORE") {
                            showPaylateStoreForm(response.data!!)
                        } else if (payment?.type == "SHOPEEPAY") {
                            openShopeePay(response.data!!)
                        } else {
                            // Every type not matched above goes to the Wellaren SDK. A missing
                            // contact email, phone or sessionId throws here and ends in the error
                            // lambda.
                            startWellarenSdk(
                                orderResponse,
                                PaymentOption.newBuilder()
                                    .withLanguage(Language.VIETNAMESE)
                                    .withCustomerEmail(orderRequest.contactEmail!!)
                                    .withCustomerPhone(orderRequest.contactPhone!!)
                                    .withUserId(orderRequest.contactPhone!!)
                                    .withStyleResId(R.style.ActionSheetStyle_WellarenKit)
                                    .withAuthToken(orderRequest.sessionId!!)
                                    .withSupportedPaymentMethods(supportedPayment)
                                    .withBankCode(response.data!!.paymentBank)
                                    .build()
                            )
                        }
                    } else {
                        showOrderStatusDialog(response.data!!.status);
                    }

                }, {

                    it.printStackTrace()
                    // Only logs and reports; the loading dialog has already been dismissed by
                    // doOnTerminate.
                    AppUtils.reportError(it)

                })

        } else {
            // Shown while either payment or orderInfo is still null.
            Toast.makeText(this, "Vui lòng chọn hình thức thanh toán", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPaylateForm(data: PaymentOrderXml) {
        try {
            // Page 1 is the bank-transfer fragment, second in the addFragment order of
            // setupViewPager.
            this.viewPager.currentItem = 1;
            val fm: FragmentManager = supportFragmentManager
            var transaction = supportFragmentManager.beginTransaction()

            // Finds the page by its exact class. payment is non-null here because requestPayment
            // checked it, and openPaymentFragment only ever assigns a non-null value.
            for (fragment in fm.fragments) {
                if (fragment.javaClass == PaylatePaymentFragment::class.java) {
                    (fragment as PaylatePaymentFragment).showBankPayment(payment!!, data);
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
    }

    private fun showPaylateStoreForm(data: PaymentOrderXml) {
        try {
            // Page 2 is the pay-at-store fragment, third in setupViewPager.
            this.viewPager.currentItem = 2;
            val fm: FragmentManager = supportFragmentManager
            var transaction = supportFragmentManager.beginTransaction()
            for (fragment in fm.fragments) {
                if (fragment.javaClass == PaylateStorePaymentFragment::class.java) {
                    (fragment as PaylateStorePaymentFragment).bindOrder(data);
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
    }

    fun saveAuthToken(authToken: String) {
        // apply writes to disk in the background. The !! has no effect, since the lazy value is
        // never null.
        preferences!!.edit().putString("KEY_AUTH_TOKEN", authToken).apply()
    }

    fun startCountdown(timeLimitX: String, headStatusFrag: TextView) {
        try {
            // The deadline text must match "yyyy-MM-dd HH:mm:ss". When parseCalendar returns null,
            // any existing timer is cancelled; a thrown exception is reported.
            val calendar = Common.parseCalendar(timeLimitX, "yyyy-MM-dd HH:mm:ss")

            headStatus = headStatusFrag
            if (calendar != null && headStatusFrag != null) {
                val time: Long = calendar.getTime().getTime();
                val currentTime = System.currentTimeMillis()
                // A timer is created once, and only for a future deadline; for example, a deadline
                // 90,000 ms ahead gives a 90,000 ms timer ticking each second. A later call with a
                // timer already present restarts that timer rather than building one for the new
                // deadline.
                if (countDownTimer == null && time - currentTime > 0) {

                    this.countDownTimer =
                        NewPaymentActivity.PaymentCountdownTimer(time - currentTime, this, 0)
                    this.countDownTimer!!.start()
                } else if (countDownTimer != null) {
                    countDownTimer!!.start()
                }
            } else {
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }

            }
        } catch (e: Exception) {
            AppUtils.reportError(e);
        }
    }

    fun setupViewPager(pager: ViewPager) {
        // Page order fixes the indexes: 0 list, 1 bank transfer, 2 pay at store. showPaylateForm,
        // showPaylateStoreForm and onBackPressed rely on them.
        val adapter: TabPagerAdapter = TabPagerAdapter(supportFragmentManager)
        this.pagerAdapter = adapter;
        adapter.addFragment(NewPaymentFragment(), "NewPaymentFragment")
        pagerAdapter!!.addFragment(PaylatePaymentFragment(), "PaylatePaymentFragment")
        pagerAdapter!!.addFragment(PaylateStorePaymentFragment(), "PaylateStorePaymentFragment")
        pager.adapter = pagerAdapter
        // A limit above the page count keeps all three pages instantiated, so the loops over
        // supportFragmentManager.fragments can reach any of them.
        pager.offscreenPageLimit = 4
    }

    fun showPaymentResultDialog(paymentStatus: Int, responseObject: ResponseObject?): Boolean {
        // 1 and 2 need no dialog
        if (paymentStatus == 1 || paymentStatus == 2) {
            return true
        } else {
            val paymentStatusCode = when (paymentStatus) {
                0 -> "SUCCESS"
                2 -> "CANCEL"
                -1 -> "FAILURE"
                else -> "UNKNOWN"
            }
            AlertDialog.Builder(this)
                .setTitle(paymentStatusCode)
                .setMessage(responseObject?.message)
                .setPositiveButton(vn.wellaren.core.R.string.py_text_close) { dialog, _ -> dialog.dismiss() }
                .show()
            return false
        }
    }

    override fun onBackPressed() {
        // From page 1 or 2, Back returns to the list page; only from page 0 does it leave the
        // activity.
        if (viewPager.currentItem == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: viewPager and mProgressDialog are lateinit and must be set before
        // setupViewPager and any request use them.
        viewPager = findViewById(R.id.viewpager)

        mProgressDialog = LoadingDialog.create(this)

        this.setupViewPager(viewPager)
        // Methods load only when the token extra is present and non-empty.
        if (intent.hasExtra("token")) {
            token = intent.getStringExtra("token").toString()
            if (token.isNotEmpty()) {
                fetchPaymentMethods();
            }

        }
        trackCheckoutView(null);

    }

    override fun onDestroy() {
        // Disposing stops a pending result from reaching this destroyed activity.
        requestDisposable?.dispose();
        requestDisposable = null

        // Cancelling stops the timer from writing into headStatus after destruction.
        countDownTimer?.cancel()

        // Cleared before unregistering, so startWellarenSdk can no longer start a payment.
        this.paymentCompleteListener = null;

        try {
            WellarenPaymentSDK.unregisterOnPaymentCompleteListener()

        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
        super.onDestroy();
    }

    /**
     * Forwards the tag to the list page's collapseAllExcept.
     */
    fun notifyFragmentTag(tag: String) {
        try {
            val fm: FragmentManager = supportFragmentManager
            var transaction = supportFragmentManager.beginTransaction()

            for (fragment in fm.fragments) {
                if (fragment.javaClass == NewPaymentFragment::class.java) {
                    (fragment as NewPaymentFragment).collapseAllExcept(tag);
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Records the choice that requestPayment later reads, then passes it to the list page through
     * bindSelection.
     */
    fun openPaymentFragment(payment: Payment, method: PaymentType) {
        this.payment = payment;
        this.paymentType = method;
        try {


            val fm: FragmentManager = supportFragmentManager
            var transaction = supportFragmentManager.beginTransaction()

            // payment
            for (fragment in fm.fragments) {
                if (fragment.javaClass == NewPaymentFragment::class.java) {
                    (fragment as NewPaymentFragment).bindSelection(payment, method);
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
    }

    fun openShopeePay(xml: PaymentOrderXml) {
        try {
            // The form's orderInfo is opened as a URI with ACTION_VIEW. A null value does nothing,
            // and a missing handler raises an exception that is reported.
            val orderInfoValue = xml.form.orderInfo;
            orderInfoValue?.let {
                var intent = Intent(Intent.ACTION_VIEW);
                var uri = Uri.parse(orderInfoValue);
                intent.data = uri;
                startActivity(intent);
            }
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
    }

    fun showPaymentMethods(result: GetListPaymentRespone) {
        try {
            orderInfo = result.data?.order
            // An already paid order closes the screen with a toast instead of listing the methods.
            if (orderInfo?.status == "done") {
                finish();
                Toast.makeText(this, "Bạn đã thanh toán thành công đơn hàng", Toast.LENGTH_SHORT).show()
            } else {
                // Null data throws and is reported, and the list page then receives nothing.
                result.data!!.paymentMethod.forEach {
                    if (it.paymentType == "ATM") {
                        paymentList = it.list
                    }
                }
                val fm: FragmentManager = supportFragmentManager
                var transaction = supportFragmentManager.beginTransaction()

                for (fragment in fm.fragments) {
                    if (fragment.javaClass == NewPaymentFragment::class.java) {
                        (fragment as NewPaymentFragment).onPaymentMethodsLoaded(result)
                    }
                }

                transaction.commit()
            }
        } catch (e: Exception) {
            AppUtils.reportError(e)
            e.printStackTrace()
        }
    }

    fun showPaymentList() {
        // Passes paymentList, which holds the ATM entry's list once methods have loaded.
        TravelDialogs.showPaymentMethods(this, paymentList)
    }

    fun showOrderStatusDialog(status: String?) {
        var builder = AlertDialog.Builder(this)
            .setTitle("Thông báo")
        // Maps the order status to a message; a null or unknown status uses the last branch.
        val message = when (status) {
            "created" -> {
                "Đơn hàng mới khởi tạo. Đang tiến hàng giữ chỗ. Bạn vui lòng đợi trong giây lát rồi thử lại."
            }
            "done" -> {
                "Đơn hàng đã thanh toán thành công!. Bạn không cần thanh toán nữa đâu ạ.:)"
            }
            "fail" -> {
                "Đơn hàng đã bị hủy. Bạn vui lòng đặt đơn khác. Hoặc gọi 19000000 để được hỗ trợ nhé."
            }
            "expired" -> {
                "Đơn hàng hết hạn thanh toán. Bạn vui lòng đặt lại đơn hàng khác."
            }
            else -> {
                "Đơn hàng hết hạn hoặc đã bị hủy"
            }
        }

        // Close ends the activity as well as the dialog. The other button opens the dialer with
        // the support number filled in, without placing a call.
        builder.setMessage(message)
            .setPositiveButton(vn.wellaren.core.R.string.py_text_close, { dialog, _ ->
                dialog.dismiss();
                finish();
            })
            .setNegativeButton("Gọi hỗ trợ", { _, _ ->
                Intent(Intent.ACTION_DIAL).let { intent ->
                    intent.data = Uri.parse("tel:19000000")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            })
            .show()
    }


    /////////// //////////////// ////////////////// //////////
    // Subscriptions
    ///////////////////////////// ///////////////////////////
    fun fetchPaymentMethods() {
        try {
            // No loading dialog is shown here, and errors are only reported. The result reaches
            // showPaymentMethods on the main thread.
            requestDisposable = repository.getPaymentMethods(
                token
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .doOnTerminate {
                }
                .subscribe({
                    showPaymentMethods(it)
                }, {
                    AppUtils.reportError(it)
                })
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.reportError(e)
        }
    }


    /**
     * Ticks once per 1000 ms. The first argument is the time left until the deadline; startTime is
     * 0, so Common.formatCountdown shows that time left on every tick.
     */
    class PaymentCountdownTimer(millisInFuture: Long, private val activity: NewPaymentActivity, private val startTime: Long) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Shows the remaining time on a blue background each second.
            activity.headStatus?.text = Common.fromHtmlText("Hạn thanh toán ${Common.formatCountdown(millisUntilFinished, startTime)} ⏱️")
            activity.headStatus?.setBackgroundColor(
                Color.parseColor("#ff0088cd")
            )


        }

        override fun onFinish() {
            // At the deadline the text switches to the expired message on a grey background.
            activity.headStatus?.text = "Hết hạn thanh toán ⏱️"

            activity.headStatus?.setBackgroundColor(
                Color.parseColor("#B1B1B1")
            )
        }
    }
}
