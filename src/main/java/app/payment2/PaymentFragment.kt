/*
 * Shows the payment-method list for an order and sends the chosen method to the host
 * NewPaymentActivity. onCreateView builds the list, the swipe-to-refresh, the submit button, the
 * booking-detail tap and the view-model binding. The host then fetches the methods and passes them
 * to onPaymentMethodsLoaded. That method stores the order, publishes it to the view model, starts
 * the countdown, builds a fresh adapter from the enabled methods and hides the shimmer
 * placeholder. Pulling to refresh asks the host to fetch again. collapseAllExcept and the detail
 * tap both depend on state set by that first load.
 */
package app.payment2

import aircraft.svg.AppUtils as AppController
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PaymentMethodAdapter
import app.binding.ScrollableToolbarBinding
import com.valmetec.data.model.Booking
import com.valmetec.data.model.OrderInfo
import com.valmetec.data.model.Payment
import com.valmetec.data.model.PaymentType
import com.valmetec.data.model.response.GetListPaymentRespone
import com.valmetec.datvemaybay.PnrActivity
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.bus.BusBookingViewActivity
import com.valmetec.view.ui.payment.NewPaymentActivity
import com.valmetec.view.ui.train.TrainBookingViewActivity
import views.RecyclerViewUtils

class PaymentFragment : Fragment() {

    private lateinit var viewModel: PaymentViewModel
    /**
     * Public and lateinit, assigned in onCreateView; bindSelection and onPaymentMethodsLoaded both
     * write through it.
     */
    lateinit var binding: ScrollableToolbarBinding
    /**
     * Replaced by a new instance on every load; it stays uninitialized until the first
     * onPaymentMethodsLoaded.
     */
    private lateinit var adapter: PaymentMethodAdapter
    /**
     * Null until the first load, so a detail tap before then hits the !! operators and ends in the
     * catch block.
     */
    private var orderInfo: OrderInfo? = null

    /**
     * The list of payment methods
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Called when the list is pulled to refresh.
     */
    private fun onRefreshPayment() {
        val newPaymentActivity = activity as NewPaymentActivity
        newPaymentActivity.fetchPaymentMethods()
        // The spinner is cleared after a fixed 1500 ms on the main thread, whether or not the
        // fetch has finished.
        Handler(Looper.getMainLooper())
            .postDelayed({ this.stopRefreshing() }, 1500)
    }

    private fun stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false)
    }

    private fun onBookingDetailClick(view: View) {
        try {
            val booking = Booking()
            // A missing session id, contact or email throws here; the catch below reports it and
            // the click does nothing else.
            booking.token = orderInfo!!.sessionId!!
            booking.contact_email = orderInfo!!.contact!!.contactEmail!!
            booking.id = orderInfo!!.bookingId
            var intent: Intent

            // Type "TRAIN" opens the train view and "BUS" opens the bus view, each with the
            // Booking extra; any other type, including null, opens PnrActivity without it.
            if (orderInfo!!.type == "TRAIN") {
                intent = Intent(context, TrainBookingViewActivity::class.java)
                intent.putExtra("BookingInfo", booking)
            } else if (orderInfo!!.type == "BUS") {
                intent = Intent(context, BusBookingViewActivity::class.java)
                intent.putExtra("BookingInfo", booking)
            } else {
                intent = Intent(context, PnrActivity::class.java)
            }

            // These extras go to all three targets; the contact email lookup repeats the earlier
            // !! chain, which has already succeeded at this point.
            intent.putExtra("token", orderInfo!!.sessionId)
            intent.putExtra("bookingId", orderInfo!!.bookingId)
            intent.putExtra("email", orderInfo!!.contact!!.contactEmail)
            intent.putExtra("onyInfoView", true)
            startActivity(intent)
        } catch (e: Exception) {
            AppController.reportError(e)
            e.printStackTrace()
        }

    }

    /**
     * Called when the Up button is pressed.
     */
    private fun onNavigationBack(view: View) {
        (activity as AppCompatActivity).onBackPressed()
    }

    private fun onCloseClick(view: View) {
        val newPaymentActivity = activity as NewPaymentActivity
        // The submit button calls this, and it asks the host to request payment, not to close
        // anything.
        newPaymentActivity.requestPayment()
    }

    /**
     * Called by the host with the chosen method; the values go into the included bank layout, so
     * this must come after onCreateView.
     */
    fun bindSelection(selectPayment: Payment, selectMethod: PaymentType) {
        binding.includedBank.payment = selectPayment
        binding.includedBank.paymentType = selectMethod
    }

    private fun showOrderInfo(info: OrderInfo) {
        // A missing time limit throws at the countdown call; the subtitle has already been set by
        // then.
        binding.toolbar.subtitle = "Đơn hàng #" + info.bookingId
        (activity as NewPaymentActivity?)!!.startCountdown(info.timeLimit!!, binding.titleText)
    }

    private fun setupToolbar() {

        try {
            binding.toolbar.title = "Thanh toán"
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.bringToFront()
            binding.toolbar.setNavigationOnClickListener { view -> onNavigationBack(view) }
        } catch (e: Exception) {
            AppController.reportError(e)
            e.printStackTrace()
        }

    }

    /**
     * Nothing here is caught, so a response with no data or no order throws to the caller.
     * orderInfo and the LiveData are already updated with the possibly null order before
     * showOrderInfo fails.
     */
    fun onPaymentMethodsLoaded(response: GetListPaymentRespone) {
        orderInfo = response.data!!.order
        binding.viewModel!!.orderInfo.setValue(response.data!!.order)

        showOrderInfo(response.data!!.order!!)
        val paymentMethods = response.data!!.paymentMethod
        val paymentTypes = ArrayList<PaymentType>()

        // Only methods with on set to true are kept; for example, four methods with two switched
        // on give two rows. An empty result still hides the shimmer.
        for (paymentType in paymentMethods) {
            if (paymentType.on) {
                paymentTypes.add(paymentType)
            }
        }

        // A new adapter is attached instead of updating the old one; if recyclerView is null it is
        // created but never attached.
        adapter = PaymentMethodAdapter(paymentTypes)
        recyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.shimmerLayout.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(inflater, R.layout.payment_main_fragment, container, false)
        // The same owner gives back the same instance that onCreate stored.
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)

        recyclerView = binding.includedContent.recyclerView
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.setHasFixedSize(true)

        binding.includedBank.submitButton.setOnClickListener { view -> onCloseClick(view) }
        binding.swipeRefresh.setOnRefreshListener { onRefreshPayment() }
        binding.includedContent.container.setOnClickListener { view -> onBookingDetailClick(view) }
        // Needed so LiveData fields such as orderInfo update the bound views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setupToolbar()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clicks the header of every item whose tag differs from [tag].
     */
    fun collapseAllExcept(tag: String) {
        try {
            // If no load has happened yet, reading the lateinit adapter throws and the catch
            // reports it. With tags A, B and C and tag B, the headers of A and C are clicked; a
            // null item tag never equals tag, so that item is clicked.
            val nrGroups = adapter.itemCount
            for (i in 0 until nrGroups) {
                val item = RecyclerViewUtils.childAt(recyclerView!!, i)
                if (!item.tag.equals(tag))
                    item.findViewById<LinearLayout>(R.id.detail_header).performClick()
            }
        } catch (e: Exception) {
            // Only reported here, not printed, unlike the other catch blocks.
            AppController.reportError(e)
        }

    }

    companion object

}
