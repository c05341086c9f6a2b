/*
 * Shows a pay-at-store order: onCreateView inflates the bound layout, sets up the toolbar, makes
 * the pay button share an SMS and attaches a chat widget. The host then calls bindOrder, which
 * needs binding from onCreateView. It binds the order into the included layout, puts its booking
 * id in the toolbar subtitle and starts the host's countdown to expiredDate. shareBookingSms reads
 * the lateinit orderInfo, so a tap before bindOrder throws UninitializedPropertyAccessException.
 */
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import aircraft.svg.AppUtils
import aircraft.svg.TravelDialogs
import app.binding.SwipeListScreenBinding
import com.valmetec.data.model.PaymentOrderXml
import com.valmetec.datvemaybay.R
import com.valmetec.datvemaybay.AppUtils as SmsHelper
import com.valmetec.view.ui.payment.NewPaymentActivity

class PayAtStoreFragment : Fragment()
{
    companion object {
    }
    lateinit var viewModel: PaymentViewModel
    lateinit var orderInfo:PaymentOrderXml
    lateinit var binding:SwipeListScreenBinding


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PaymentViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding =  DataBindingUtil.inflate(
            inflater,
            R.layout.swipe_list_screen, container, false)

        setupToolbar()

        binding.includedLayout.payButton.setOnClickListener { shareBookingSms(it) }

        TravelDialogs.showChatWidget(requireContext(),binding.includedLayout.summaryLayout)

        return binding.root
    }

    fun bindOrder(order:PaymentOrderXml) {
         orderInfo = order
        binding.includedLayout.setOrder(orderInfo)

        bindOrderHeader(orderInfo)
    }

    fun  bindOrderHeader(order: PaymentOrderXml) {
        binding.toolbar.subtitle="Đơn hàng #"+ order.bookingId
        // This cast is outside any try, so a host other than NewPaymentActivity makes bindOrder
        // throw ClassCastException.
        val mActivity = activity as NewPaymentActivity
        mActivity.startCountdown(order.expiredDate,binding.titleView)
     }



    fun setupToolbar() {
        // Any failure here, such as a host that is not an AppCompatActivity or a missing action
        // bar, is reported and printed, so onCreateView still returns the view.
        try {
            binding.toolbar.setTitle("Thanh toán sau tại cửa hàng")

            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.bringToFront()

            binding.toolbar.setNavigationOnClickListener{
                v :View? ->
                goBack(v)
            }

        } catch (ex: Exception) {
            AppUtils.reportError(ex)
            ex.printStackTrace()
        }
    }
    fun  goBack(v: View?) {
        val act = activity as AppCompatActivity
         act.onBackPressed()
    }



    fun shareBookingSms(v: View?) {
        // SmsHelper is an import alias for a second AppUtils class, not the one used for
        // reportError; the third argument is the "sms" string from apiService.
        SmsHelper.openSmsApp(context, "Hi Skybook. Toi da thanh toan xong don hang: " + orderInfo.bookingId,
            AppUtils.getInstance().apiService.getString("sms"))
    }

}
