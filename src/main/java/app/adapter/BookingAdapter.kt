/*
 * Lists booking summaries in a RecyclerView, binding each row through the trip summary layout and
 * a BookingDetails view model. Tapping a row's verify button opens a booking screen chosen by
 * booking type. For bookings waiting for payment, a one-second CountDownTimer rewrites the summary
 * text until the payment expires. Each holder keeps the last booking it bound: when its view is
 * attached to the window again, it binds that booking again, which restarts the countdown from the
 * current time. When the view is detached, the timer is cancelled.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingBus
import com.valmetec.data.model.BookingJson
import com.valmetec.data.model.BookingTrain
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.PnrActivity
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.bus.BusBookingViewActivity
import com.valmetec.view.ui.train.TrainBookingViewActivity
import app.binding.TripSummaryBinding
import aircraft.svg.AppUtils as ErrorLogger
import app.booking.ui2.BookingDetails
import java.util.Calendar

class BookingAdapter(mContext: Context, contents: List<BookingJson>) : RecyclerView.Adapter<BookingAdapter.BookingViewHolder>() {
    companion object

    var context: Context = mContext
    var bookings: List<BookingJson> = contents

    /**
     * A failure while binding is caught so that one bad booking does not stop the list. The
     * booking is serialized with the app's Gson and stored under the custom key "data" before the
     * exception is logged, so the report shows which item failed.
     */
    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        try {
            holder.bind(bookings[position])
        }catch (e: Exception) {
            ErrorLogger.getInstance().setCustomKey("data", AppController.instance.gson.toJson(bookings[position]))
            ErrorLogger.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        return BookingViewHolder(context, DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.trip_summary, parent, false))
    }

    override fun getItemCount(): Int {
        return bookings.size
    }

    override fun getItemId(position: Int): Long {
        val json = bookings[position];
        return position.toLong();
    }

    /**
     * Returning the position as the view type gives every row its own type, so a recycled holder
     * is only handed back to the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class BookingViewHolder(var context: Context, val binding: TripSummaryBinding) : RecyclerView.ViewHolder(binding.root) {
        private var countDownTimer: CountDownTimer? = null
        /**
         * The last booking passed to bind, read by the attach listener to bind the row again.
         */
        private var boundBooking: BookingJson? = null

        /**
         * Attaching binds the stored booking again, so the countdown restarts from the real time
         * left. Detaching cancels the timer, so it stops writing to a view that is off screen.
         */
        init {
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    boundBooking?.let { bind(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    countDownTimer?.cancel()
                }
            })
        }

        fun bind(bookingJson: BookingJson) {
            binding.viewModel = BookingDetails(context, bookingJson)
            // Train and bus bookings go to their own view screens, each with a new BookingTrain or
            // BookingBus under "BookingInfo" that carries the token and contact email. Any other
            // type opens PnrActivity with the booking id and token as separate extras.
            binding.verifyBook.setOnClickListener { view: View?->
                if(bookingJson.type == Booking.BookingType.TRAIN) {
                    val booking = BookingTrain()
                    booking.token = bookingJson.token
                    booking.contact_email = bookingJson.contact_email
                    booking.id = ""
                    val intent = Intent(context, TrainBookingViewActivity::class.java)
                    intent.putExtra("BookingInfo", booking)
                    context.startActivity(intent)
                }
                else if(bookingJson.type == Booking.BookingType.BUS) {
                    val booking = BookingBus()
                    booking.token = bookingJson.token
                    booking.contact_email = bookingJson.contact_email
                    booking.id = ""
                    val intent = Intent(context, BusBookingViewActivity::class.java)
                    intent.putExtra("BookingInfo", booking)
                    context.startActivity(intent)
                }
                else {
                    val bookingActivity = Intent(context, PnrActivity::class.java)
                    bookingActivity.putExtra("bookingId", bookingJson.id)
                    bookingActivity.putExtra("token", bookingJson.token)
                    context.startActivity(bookingActivity)
                }
            }

            // Clears any timer left from an earlier bind of this holder, so two timers never write
            // to summaryText.
            if (countDownTimer != null) {
                countDownTimer?.cancel()
            }

            val expiredTime = AppUtils.parseDateTime(bookingJson.expired_date)
            // The countdown runs only for waiting_payment with a parsed expiry still in the
            // future. Otherwise summaryText keeps what the view model bound.
            if (bookingJson.status == "waiting_payment" && expiredTime != null && expiredTime.after(Calendar.getInstance().time)) {
                val currentTimeMillis = System.currentTimeMillis()
                // The timer runs for the time left until expiry.
                countDownTimer = object : CountDownTimer(expiredTime.time - currentTimeMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.summaryText.text = "Đợi thanh toán • " + AppUtils.formatCountdown(millisUntilFinished, 0)
                    }

                    // When the time runs out, the text switches to the expired message and the
                    // rate view gets the rounded_end background.
                    override fun onFinish() {
                        binding.summaryText.text = "Hết hạn thanh toán"
                        binding.viewRate.background = ContextCompat.getDrawable(context, R.drawable.rounded_end)
                    }
                }.start()
            } else {
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                }
            }
            // This is stored after the timer is set up, so a later attach binds this same booking
            // again.
            boundBooking = bookingJson
        }
    }
}
