/*
 * Shows the bank-transfer step of a payment for one order. onCreateView inflates the layout, sets
 * up the toolbar, and wires the cancel button, the confirm button and a chat widget. The host
 * NewPaymentActivity then calls showBankPayment with the chosen bank and the order, which stores
 * them, binds them into the layout and starts the expiry countdown. showBankPayment must run after
 * onCreateView because it writes to binding. The SMS button needs the order stored by
 * showBankPayment first, or the lateinit access throws.
 */
package app.payment2

import aircraft.svg.AppUtils as AppController
import aircraft.svg.TravelDialogs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ToolbarBinding
import com.valmetec.data.model.Payment
import com.valmetec.data.model.PaymentOrderXml
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.payment.NewPaymentActivity

class BankTransferFragment : Fragment() {

    private var deepLink: String = ""
    private lateinit var viewModel: PaymentViewModel
    /**
     * Public and lateinit; it is assigned only in onCreateView, so callers such as showBankPayment
     * must wait for the view.
     */
    lateinit var binding: ToolbarBinding
    /**
     * Set only by showBankPayment; reading it earlier, for example from the SMS button, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderInfo: PaymentOrderXml

    /**
     * Called when the Up button is pressed.
     */
    private fun onBackClick(view: View) {
        (activity as AppCompatActivity).onBackPressed()
    }

    private fun onCloseClick(view: View) {
        // The host must be a NewPaymentActivity or this cast throws ClassCastException; cancel
        // hands control back to the host's payment list.
        val newPaymentActivity = activity as NewPaymentActivity
        newPaymentActivity.showPaymentList()
    }

    private fun onShareSmsClick(view: View) {
        // The message is a fixed prefix followed by the booking id, and the recipient is whatever
        // the API service returns for the key "sms".
        AppUtils.openSmsApp(context, "Hi Farebird. Toi da thanh toan xong don hang: " + orderInfo.bookingId, AppController.getInstance().apiService.getString("sms"))
    }

    private fun bindOrderInfo(order: PaymentOrderXml) {

        // The expiry arrives as text in the pattern yyyy-MM-dd HH:mm:ss and is reformatted with
        // the time first, so a time of 09:05:00 is shown as 09:05 followed by day-month-year.
        val expiredDate = AppUtils.parseCalendar(order.expiredDate, "yyyy-MM-dd HH:mm:ss")
        binding.content.subtitleText.text = AppUtils.formatDate(expiredDate.time, "HH:mm dd-MM-yyyy")
        // The subtitle is a fixed order label followed by the booking id; the countdown below
        // writes into titleView and needs a NewPaymentActivity host.
        binding.toolbar.subtitle = "Đơn hàng #" + order.bookingId
        (activity as NewPaymentActivity?)!!.startCountdown(order.expiredDate, binding.titleView)
    }

    private fun setupToolbar() {

        // If any step fails, for instance because the host is not an AppCompatActivity or has no
        // action bar, the error is reported and printed, and the later steps are skipped.
        try {
            binding.toolbar.title = "Chuyển khoản ngân hàng"
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // Raises the toolbar above its sibling views in the parent's drawing order.
            binding.toolbar.bringToFront()
            binding.toolbar.setNavigationOnClickListener { view -> onBackClick(view) }
        } catch (e: Exception) {
            AppController.reportError(e)
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.payment_paylate_fragment, container, false)

        setupToolbar()
        binding.content.cancelButton.setOnClickListener { view -> onCloseClick(view) }
        binding.content.confirmButton.setOnClickListener { view -> onShareSmsClick(view) }
        TravelDialogs.showChatWidget(requireContext(), binding.content.detailsLayout)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Called by the host once a bank is chosen; the order, bank and payment order are bound into
     * the included content layout.
     */
    fun showBankPayment(selectedBank: Payment, order: PaymentOrderXml) {

        orderInfo = order
        // A bank without a deep link throws NullPointerException here, after orderInfo is set but
        // before anything is bound.
        deepLink = selectedBank.deepLink!!
        binding.content.payment = selectedBank
        binding.content.setPaymentOrder(orderInfo)
        bindOrderInfo(orderInfo)
    }

    companion object

}
