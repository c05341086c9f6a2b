/*
 * Builds the app's travel screens out of data-binding layouts: bottom sheets for ticket images,
 * payment apps, booking support, flight status, loading and passenger entry, plus inline cards for
 * fares, flights, buses, trains, tours and baggage. Most entry points follow the same path:
 * inflate a layout, give the model to the binding, then attach click listeners that call small
 * handlers in this object to start an intent, toggle a view or close a sheet. The flight-status,
 * flight-history and saved-passenger views also send ApiRequester GETs and update the binding in
 * the callback, so their data arrives after the view is already on screen. Passenger editing spans
 * createPassengerView, createPassengerEditor, populateBaggageOptions and selectBaggage, which
 * share state through the Passenger object they change in place. The saved-passenger list goes
 * from fetchPassengers into PrefsCache and comes back out through loadSavedPassengers.
 */
package aircraft.svg

import app.adapter.PassengerAdapter
import app.adapter.SliderAdapter
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import animation.ProgressBarAnimation
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.reflect.TypeToken
import com.valmetec.data.model.Baggage
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingV2
import com.valmetec.data.model.BusSeatFare
import com.valmetec.data.model.Flight
import com.valmetec.data.model.FlightHistory
import com.valmetec.data.model.FlightHistoryItem
import com.valmetec.data.model.Passenger
import com.valmetec.data.model.PassengerTitle
import com.valmetec.data.model.PassengerType
import com.valmetec.data.model.Payment
import com.valmetec.data.model.SliderItem
import com.valmetec.data.model.Train
import com.valmetec.data.model.TrainSeatFare
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import aircraft.svg.AppUtils as AppHelper
import com.valmetec.util.AppController
import com.valmetec.view.ui.flighthistory.FlightHistoryActivity
import com.valmetec.view.ui.flighthistory.MapViewActivity
import com.valmetec.view.ui.flightwaches.NewFlightWatchesActivity
import com.valmetec.view.ui.tour.TourDetailActivity
import app.binding.AnimatedMessageBinding
import app.binding.BookingItemBinding
import app.binding.DurationCardBinding
import app.binding.FlexLayoutBinding
import app.binding.FlightBindingBase
import app.binding.FlightHistoryItemBinding4
import app.binding.FlightWatchItemBinding
import app.binding.HistoryItemBinding
import app.binding.ItemBinding
import app.binding.ItemButtonBinding
import app.binding.ItemIconsBinding
import app.binding.ListItemBinding
import app.binding.PassengerBaseBinding
import app.binding.PassengerFormBinding
import app.binding.SeatFareBinding
import app.binding.SingleTextBinding
import app.binding.TrainItemBinding
import app.binding.TrainSeatFareBinding
import app.binding.TwoPaneBinding
import app.binding.ViewModelBinding
import app.binding.ZoomImageBinding
import app.flight.model.FareData
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import permission.PermissionHelper
import app.model.DepartureDate
import app.model.SubCategory
import app.model.TourPlan
import app.model.TourSubInfo
import app.booking.ui2.PassengerFormModel
import app.util.dimen.DimensUtil

object TravelDialogs {
    /**
     * Shows the printed ticket for a booking token in a full-height sheet that cannot be dragged
     * or swiped away. The only way to close it is to tap contentContainer. Glide loads the image
     * straight from the API each time, because both the memory cache and the disk cache are turned
     * off.
     */
    @JvmStatic
    fun showTicketImage(
        mContext: Context,
        token: String,
        isRoundTrip: Boolean
    ) {
        val bottomSheetDialog = BottomSheetDialog(mContext)
        val binding = DataBindingUtil.inflate<ZoomImageBinding>(
            LayoutInflater.from(mContext),
            R.layout.flight_ticket_print,
            null,
            false
        )

        // The two URLs differ only in the path segment after the token. For token abc, a one-way
        // ticket ends in TicketImage/abc/?view=true&rotate=true and a round trip ends in
        // TicketImage/abc/true?view=true&rotate=true.
        var imageUrl =
            ApiRequester.getBaseUrl() + "/api/v1/AirLines/Booking/TicketImage/" + token + "/?view=true&rotate=true"
        val roundTripImageUrl =
            ApiRequester.getBaseUrl() + "/api/v1/AirLines/Booking/TicketImage/" + token + "/true?view=true&rotate=true"
        if (isRoundTrip)
            imageUrl = roundTripImageUrl

        // The timeout is 60000 ms, so a slow ticket render has a full minute to load before Glide
        // gives up and shows the error drawable. The placeholder drawable stays on screen while
        // the request runs.
        Glide.with(mContext)
            .load(imageUrl)
            .centerInside()
            .skipMemoryCache(true)
            .timeout(
                60000
            )
            .error(2131231118)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(2131231435)
            .into(binding.photoView)
        // setContentView has to run first, because root.parent is the sheet's container view and
        // that container exists only once the content is attached. BottomSheetBehavior.from needs
        // the container, not the inflated root. parent and parent2 refer to the same view.
        bottomSheetDialog.setContentView(binding.root)
        val parent =
            binding.root.parent as View
        val behavior = BottomSheetBehavior.from(
            parent
        )
        val parent2 =
            binding.root.parent as View
        // Without the MATCH_PARENT height set by expandBottomSheet, STATE_EXPANDED would only open
        // the sheet as tall as its content.
        expandBottomSheet(
            parent2
        )
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setHideable(false)
        behavior.setDraggable(false)
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }
        // hide() only makes the window invisible and leaves the dialog itself alive, so no dismiss
        // listeners run when the sheet is closed this way.
        binding.contentContainer.setOnClickListener { view: View? ->
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.hide()
            }
        }
    }

    /**
     * Lists one tappable bank logo per Payment in a flex row and returns the dialog so the caller
     * can close it later. This sheet starts collapsed and can be dragged or swiped away. If
     * anything in the try throws, the exception is swallowed, and the dialog returned may never
     * have been shown.
     */
    @JvmStatic
    fun showPaymentMethods(
        mContext: Context,
        paymentMethod: ArrayList<Payment>
    ): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(
            mContext
        )
        try {
            val binding = DataBindingUtil.inflate<FlexLayoutBinding>(
                LayoutInflater.from(mContext),
                R.layout.layout_select_bank_app,
                null,
                false
            )
            bottomSheetDialog.setContentView(binding.root)
            val parent =
                binding.root.parent as View
            val behavior = BottomSheetBehavior.from(
                parent
            )
            val parent2 =
                binding.root.parent as View
            expandBottomSheet(
                parent2
            )
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            behavior.setHideable(true)
            behavior.setDraggable(true)
            var params: FlexboxLayout.LayoutParams?
            binding.tagsFlex.removeAllViews()
            binding.tagsContainer.setOnClickListener { view: View? ->
                if (bottomSheetDialog.isShowing) {
                    bottomSheetDialog.hide()
                }
            }
            // An empty list still shows the sheet, just with no logos in it.
            if (paymentMethod.size > 0) {
                for (payment in paymentMethod) {
                    val img = ImageView(mContext)
                    // Each tile is sized 120 x 40 dp, converted to pixels. Its flex basis of 0.25
                    // gives it a quarter of the row's width, so a wide enough row holds four logos
                    // per line. The 10 of top and bottom padding is in raw pixels, not dp.
                    params = FlexboxLayout.LayoutParams(
                        DimensUtil.dpToPx(
                            mContext, 120.0f
                        ).toInt(), DimensUtil.dpToPx(
                            mContext, 40.0f
                        ).toInt()
                    )
                    params.setFlexBasisPercent(0.25f)
                    img.setPadding(0, 10, 0, 10)
                    img.layoutParams = params
                    img.background = ContextCompat.getDrawable(
                        mContext,
                        2131230902
                    )
                    // The tag carries the payment's bank so that code reading the view can tell
                    // which tile is which.
                    img.tag = payment.bank
                    val options = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                    Glide.with(mContext)
                        .load(payment.logo)
                        .apply(
                            RequestOptions.fitCenterTransform()
                        )
                        .placeholder(2131231237)
                        .transition(
                            DrawableTransitionOptions.withCrossFade(
                                options
                            )
                        )
                        .into(img)
                    binding.tagsFlex.addView(img)
                    // The deep link is copied into a local on each pass, so every tile's listener
                    // opens the link of its own payment. The ACTION_VIEW intent is left for the
                    // system to resolve, and any failure to start it is caught and ignored.
                    val deepLink = payment.deepLink
                    img.setOnClickListener { view: View? ->
                        try {
                            mContext.startActivity(
                                Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(
                                        deepLink
                                    )
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                    binding.tagsContainer.setOnClickListener { view: View? ->
                        if (bottomSheetDialog.isShowing) {
                            bottomSheetDialog.hide()
                        }
                    }
                }
            }
            if (!bottomSheetDialog.isShowing) {
                bottomSheetDialog.show()
            }
        } catch (e: Exception) {
        }
        return bottomSheetDialog
    }

    /**
     * Shows support actions for one booking. The title dials the hotline, the SMS button prefills
     * a support text, the subtitle closes the sheet, and a tap on the container copies the booking
     * id. Any exception while building the sheet is reported through AppHelper instead of crashing
     * the caller.
     */
    fun showBookingSheet(mContext: Context, bookingDetail: Booking) {
        try {
            val dialogPromotionView = BottomSheetDialog(
                mContext
            )
            val binding = DataBindingUtil.inflate<BookingItemBinding>(
                LayoutInflater.from(mContext),
                R.layout.bottom_sheet_contact_tip,
                null,
                false
            )
            binding.booking = bookingDetail
            dialogPromotionView.setContentView(binding.root)
            binding.titleText.setOnClickListener { view: View -> dialSupportHotline(mContext, view) }
            binding.smsButton.setOnClickListener { view: View ->
                sendBookingSupportSms(
                    mContext,
                    bookingDetail,
                    view
                )
            }
            binding.subtitleText.setOnClickListener { view: View ->
                dismissPromotionDialog(
                    dialogPromotionView,
                    view
                )
            }
            binding.container.setOnClickListener { view: View ->
                openBookingChat(
                    mContext,
                    bookingDetail,
                    view
                )
            }
            dialogPromotionView.show()
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Checking isShowing first means a second tap, or a tap after the sheet is already gone, does
     * nothing.
     */
    @JvmStatic
    fun dismissPromotionDialog(
        dialogPromotionView: BottomSheetDialog,
        view: View
    ) {
        if (dialogPromotionView.isShowing) {
            dialogPromotionView.dismiss()
        }
    }

    /**
     * Copies the booking id to the clipboard through AppUtils and does nothing else; the view
     * argument is not read.
     */
    @JvmStatic
    fun openBookingChat(mContext: Context, bookingDetail: Booking, view: View) {
        AppUtils.copyToClipboard(
            mContext,
            bookingDetail.id
        )
    }

    /**
     * The phone number comes from the API service's "hotline" string, so it can change without a
     * new build. ACTION_DIAL only opens the dialer with the number filled in and does not place
     * the call, so no call permission is involved.
     */
    @JvmStatic
    fun dialSupportHotline(mContext: Context, view: View) {
        val dialIntent = Intent("android.intent.action.DIAL")
        dialIntent.data =
            Uri.parse("tel:" + AppHelper.getInstance().apiService.getString(
                "hotline"
            ))
        mContext.startActivity(dialIntent)
    }

    /**
     * Builds the support text from the booking, then strips Vietnamese accents before handing it
     * to the SMS app. For booking id 42, the text contains "#42, Cua hanh khach " followed by the
     * contact name. The recipient is the API service's "sms" string.
     */
    @JvmStatic
    fun sendBookingSupportSms(mContext: Context, bookingDetail: Booking, view: View) {
        val message = AppUtils.removeVietnameseAccents(
            "Chao SKYTRIP. Toi can ho tro don hang #" + bookingDetail.id + ", Cua hanh khach " + bookingDetail.contact_name
        )
        AppUtils.openSmsApp(
            mContext, message, AppHelper.getInstance().apiService.getString(
                "sms"
            )
        )
    }

    /**
     * Replaces whatever parent holds with the chat widget, inflated straight into parent. The
     * first icon dials, the second opens Messenger, the third prefills an SMS and the fourth opens
     * Zalo. Failures are reported rather than thrown.
     */
    @JvmStatic
    fun showChatWidget(
        mContext: Context,
        parent: ViewGroup
    ) {
        try {
            parent.removeAllViews()
            val binding = DataBindingUtil.inflate<ItemIconsBinding>(
                LayoutInflater.from(mContext),
                R.layout.widget_chat,
                parent,
                true
            )
            binding.firstIcon.setOnClickListener { view: View? -> callHotlineFromWidget(mContext, view) }
            binding.thirdIcon.setOnClickListener { view: View? -> smsSupportFromWidget(mContext, view) }
            binding.secondIcon.setOnClickListener { view: View? ->
                openMessengerSupport(
                    mContext,
                    view
                )
            }
            binding.fourthIcon.setOnClickListener { view: View? -> openZaloSupport(mContext, view) }
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Dials a fixed number instead of the configured hotline. FLAG_ACTIVITY_NEW_TASK lets the
     * dialer start even when mContext is not an Activity.
     */
    private fun callHotlineFromWidget(mContext: Context, view: View?) {
        val dialIntent = Intent("android.intent.action.DIAL")
        dialIntent.data = Uri.parse("tel:19000000")
        dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(dialIntent)
    }

    /**
     * Unlike sendBookingSupportSms, the text carries no booking id. The user fills it in inside
     * the SMS app.
     */
    private fun smsSupportFromWidget(mContext: Context, view: View?) {
        val message = "Hi skytrip. Toi can ho tro don hang "
        AppUtils.openSmsApp(
            mContext, message, AppHelper.getInstance().apiService.getString(
                "sms"
            )
        )
    }

    /**
     * Tries the Messenger app through its own URI scheme first. If no installed app handles that
     * scheme, startActivity throws ActivityNotFoundException and the catch opens the web page in a
     * browser instead. The toast shows before either path.
     */
    private fun openMessengerSupport(mContext: Context, view: View?) {
        try {
            Toast.makeText(
                mContext,
                "Gửi hỗ trợ facebook",
                Toast.LENGTH_LONG
            ).show()
            val uri = Uri.parse(
                "fb-messenger://user/000000000000000"
            )
            val intent = Intent(
                "android.intent.action.VIEW",
                uri
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } catch (e1: ActivityNotFoundException) {
            val uri = Uri.parse(
                "https://www.facebook.com/skytrip/"
            )
            val intent = Intent("android.intent.action.VIEW", uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }
    }

    /**
     * Opens the Zalo link as an ordinary VIEW intent with a short greeting in EXTRA_TEXT. There is
     * no fallback here, unlike the Messenger handler.
     */
    private fun openZaloSupport(mContext: Context, view: View?) {
        Toast.makeText(
            mContext,
            "Gửi hỗ trợ Zalo",
            Toast.LENGTH_LONG
        ).show()
        val uri: Uri = Uri.parse(
            "https://zalo.me/0000000000000000000"
        )
        val intent = Intent(
            "android.intent.action.VIEW",
            uri
        )
        intent.putExtra("android.intent.extra.TEXT", "Hello")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(intent)
    }

    /**
     * Fills parent with a two-pane fare summary: outbound segments on the left and, for a round
     * trip, return segments on the right. Each pane's header toggles its own expandable section. A
     * null outbound flight makes the !! throw; the catch reports it, and the panes are left
     * without segment rows.
     */
    @JvmStatic
    fun showFareDetails(
        mContext: Context,
        fare: FareData,
        parent: ViewGroup
    ) {
        try {
            parent.removeAllViews()
            val inflater = LayoutInflater.from(
                mContext
            )
            val binding = DataBindingUtil.inflate<TwoPaneBinding>(
                inflater,
                R.layout.widget_fare_detail_info,
                parent,
                true
            )
            binding.model = fare
            binding.leftPane.headerLayout.setOnClickListener { view: View? -> onFareInfoClick(binding, view) }
            // Both segment containers are cleared before rows are added. Without that, calling
            // again on a reused binding would repeat the rows, even though parent itself was
            // cleared.
            binding.leftPane.segmentContainer.removeAllViews()
            if (fare.takeOutboundFlight()?.listSegment!!.size > 0) {
                for (segment in fare.takeOutboundFlight()!!.listSegment) {
                    val segmentView = DataBindingUtil.inflate<ItemBinding>(
                        inflater,
                        R.layout.widget_flight_segment_detail_item,
                        binding.leftPane.segmentContainer,
                        true
                    )
                    segmentView.itemModel = segment
                }
            }
            // On a one-way fare the right pane gets no click handler and no rows. On a round trip
            // with no return segments, the header is wired but the pane stays empty.
            if (fare.isRoundTrip) {
                binding.rightPane.headerLayout.setOnClickListener { view: View? -> onReturnFareInfoClick(binding, view) }
                binding.rightPane.segmentContainer.removeAllViews()
                if (fare.takeReturnFlight() != null && fare.takeReturnFlight()!!.listSegment.size > 0) {
                    for (segment in fare.takeReturnFlight()!!.listSegment) {
                        val segmentView = DataBindingUtil.inflate<ItemBinding>(
                            inflater,
                            R.layout.widget_flight_segment_detail_item,
                            binding.rightPane.segmentContainer,
                            true
                        )
                        segmentView.itemModel = segment
                    }
                }
            }
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }
    }

    private fun onFareInfoClick(binding: TwoPaneBinding, view: View?) {
        binding.leftPane.expandableLayout.toggle()
    }

    private fun onReturnFareInfoClick(binding: TwoPaneBinding, view: View?) {
        binding.rightPane.expandableLayout.toggle()
    }

    /**
     * Puts the price-alert card into parent, replacing what was there. Its watch button leads to
     * creating a flight watch for this booking's route.
     */
    @JvmStatic
    fun showFlightWatchItem(
        mContext: AppCompatActivity,
        booking: BookingV2,
        parent: ViewGroup
    ) {
        try {
            parent.removeAllViews()
            val binding = DataBindingUtil.inflate<FlightWatchItemBinding>(
                LayoutInflater.from(mContext),
                R.layout.widget_price_alert_info,
                parent,
                true
            )
            binding.booking = booking
            binding.watchButton.setOnClickListener { view: View? ->
                openFlightWatch(
                    mContext,
                    booking,
                    view
                )
            }
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. Only then does the watch screen open,
     * prefilled with the route, departure date and passenger counts, and with autoSaved set.
     * Without the permission the user only sees the explanation and the request, and this tap does
     * not open the screen.
     */
    private fun openFlightWatch(mContext: AppCompatActivity, booking: BookingV2, view: View?) {
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.POST_NOTIFICATIONS") == 0) {
            val intent = Intent(mContext, NewFlightWatchesActivity::class.java)
            intent.putExtra("origin", booking.origin_code)
            intent.putExtra("destination", booking.destination_code)
            intent.putExtra("departureDate", booking.departure_date)
            intent.putExtra("adult", booking.adult)
            intent.putExtra("child", booking.child)
            intent.putExtra("infant", booking.infant)
            intent.putExtra("autoSaved", true)
            mContext.startActivity(intent)
        } else {
            // Ask for the notification permission before a flight watch can be saved
            PermissionHelper.showPermissionInfo(mContext)
            PermissionHelper.requestPermission(mContext, 9999, "android.permission.POST_NOTIFICATIONS", false)
        }
    }

    /**
     * Shows one flight's status in an expanded sheet, then fills it in from two independent
     * requests: aircraft photos by registration, and a live track refresh when the status is live.
     * Both callbacks ignore errors, so on failure the sheet just keeps its first data. The map
     * button is shown only when isDetail is false.
     */
    fun showFlightStatus(
        mContext: Context,
        flightHistory: FlightHistoryItem,
        isDetail: Boolean
    ) {
        try {
            val dialogPromotionView = BottomSheetDialog(
                mContext
            )
            val binding = DataBindingUtil.inflate<HistoryItemBinding>(
                LayoutInflater.from(mContext),
                R.layout.flight_history_detail,
                null,
                false
            )
            binding.historyItem = flightHistory
            // The adapter is attached to the slider before any photos exist. The image callback
            // later fills it with setItems, and the sheet shows with an empty slider until then.
            val sliderAdapter = SliderAdapter(
                mContext,
                true
            )
            binding.slider.setSliderAdapter(
                sliderAdapter
            )
            dialogPromotionView.setContentView(
                binding.root
            )
            val parent =
                binding.root.parent as View
            val behavior =
                BottomSheetBehavior.from(
                    parent
                )
            behavior.setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
            behavior.setHideable(true)
            behavior.setDraggable(true)
            // Without a registration no photo request is sent, and (below) no map button appears.
            if (flightHistory.aircraft?.registration != null) {
                val requester = ApiRequester(
                    mContext
                )
                requester.get(
                    false,
                    "Flight/Images/" + flightHistory.aircraft?.registration,
                    JSONObject(),
                    object : ApiRequester.ResponseListener {
                        override fun onResponse(response: JSONObject, success: Boolean) {
                            if (!response.isNull(
                                    "data"
                                )
                            ) {
                                val dataJSON =
                                    response.getJSONArray(
                                        "data"
                                    )
                                sliderAdapter.setItems(
                                    parseSliderItems(
                                        dataJSON
                                    )
                                )
                            }
                        }

                        override fun onError(er: VolleyError) {}
                    })
            }
            if (!isDetail) {
                if (flightHistory.aircraft?.registration != null) {
                    val swipeView =
                        binding.actionButton
                    swipeView
                        .visibility =
                        android.view.View.VISIBLE
                    swipeView.setOnClickListener { view: View ->
                        openFlightMap(
                            flightHistory,
                            mContext,
                            view
                        )
                    }
                }
            }
            if (!dialogPromotionView.isShowing) {
                dialogPromotionView.show()
            }
            binding.titleText.setOnClickListener { view: View ->
                dismissFlightSheet(
                    dialogPromotionView,
                    view
                )
            }
            // params is built outside the live check but is only used by the track request.
            val params =
                JSONObject()
            params.put(
                "flightId",
                flightHistory.id
            )
            if (flightHistory.status.live) {
                val trackRequester = ApiRequester(
                    mContext
                )
                trackRequester.get(
                    false,
                    "Flight/Track",
                    params,
                    object : ApiRequester.ResponseListener {
                        override fun onResponse(
                            response: JSONObject,
                            success: Boolean
                        ) {
                            if (!response.isNull(
                                    "data"
                                )
                            ) {
                                // The anonymous TypeToken subclass gives Gson the full target
                                // type. The parsed item replaces historyItem, so every bound field
                                // refreshes to the tracked values. When live data is present, the
                                // progress bar animates from 0 to its progress over 500 ms.
                                val type: Type =
                                    object : TypeToken<FlightHistoryItem>(
                                    ) {}.type
                                val deserializedObject =
                                    AppController.instance.gson
                                        .fromJson<FlightHistoryItem>(
                                            response.getJSONObject(
                                                "data"
                                            ).toString(),
                                            type
                                        )
                                binding.historyItem = deserializedObject
                                if (deserializedObject.live != null) {
                                    val animation: Animation = ProgressBarAnimation(
                                        binding.progressSeekBar,
                                        0,
                                        deserializedObject.live!!.progress
                                    )
                                    animation.duration = 500
                                    binding.progressSeekBar.startAnimation(
                                        animation
                                    )
                                }
                            }
                        }

                        override fun onError(er: VolleyError) {}
                    })
            }
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Binds a compact flight-status card. If holder is given, that binding is reused as is;
     * otherwise a new card is inflated into parent. It returns the binding for the caller to pass
     * back as holder next time, or null if setup threw. On reuse the click listeners are set again
     * and replace the old ones.
     */
    fun bindFlightStatus(
        mContext: Context,
        parent: ViewGroup,
        flightHistory: FlightHistoryItem,
        holder: FlightHistoryItemBinding4?
    ): FlightHistoryItemBinding4? {
        try {
            val inflater = LayoutInflater.from(
                mContext
            )
            val binding = holder ?: DataBindingUtil.inflate<FlightHistoryItemBinding4>(
                inflater,
                R.layout.flight_history_detail_mini,
                parent,
                true
            )
            binding.flightHistoryItem = flightHistory
            val sliderAdapter = SliderAdapter(
                mContext,
                false
            )
            // Unlike showFlightStatus, this uses isNullOrEmpty, so an empty registration also
            // skips the photo request. Small images are asked for through the "size" parameter.
            if (!flightHistory.aircraft?.registration.isNullOrEmpty()) {
                val params =
                    JSONObject()
                params.put(
                    "size",
                    "small"
                )
                val requester = ApiRequester(
                    mContext
                )
                requester.get(
                    false,
                    "Flight/Images/" + flightHistory.aircraft?.registration,
                    params,
                    object : ApiRequester.ResponseListener {
                        override fun onResponse(response: JSONObject, success: Boolean) {
                            if (!response.isNull(
                                    "data"
                                )
                            ) {
                                // The adapter is attached only once data arrives, so a card
                                // without photos never gets a slider adapter. The label shows the
                                // registration over the images.
                                binding.slider.setSliderAdapter(
                                    sliderAdapter
                                )
                                sliderAdapter.setItems(
                                    parseSliderItems(
                                        response.getJSONArray(
                                            "data"
                                        )
                                    )
                                )
                                sliderAdapter.label = flightHistory.aircraft?.registration
                            }
                        }

                        override fun onError(er: VolleyError) {}
                    })
            }
            // Tapping the title only sets the card to GONE. It stays a child of parent, so a later
            // call with the same holder can show it again.
            binding.titleText.setOnClickListener { view: View? ->
                hideItem(
                    binding,
                    view
                )
            }
            // The progress bar animates only when the status is live and live data came with the
            // item. Otherwise it keeps whatever the layout binds.
            if (flightHistory.status.live && flightHistory.live != null) {
                binding.progressSeekBar.startAnimation(ProgressBarAnimation(binding.progressSeekBar, 0, flightHistory.live!!.progress).apply { duration = 500 })
            }
            // Opens the full status sheet with isDetail true, so the sheet opened from a card
            // never shows the map button.
            binding.detailLayout.setOnClickListener { view: View? ->
                showFlightHistory(
                    mContext,
                    flightHistory,
                    view
                )
            }
            return binding
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }
        return null
    }

    private fun hideItem(
        binding: FlightHistoryItemBinding4,
        view: View?
    ) {
        binding.root.visibility = android.view.View.GONE
    }

    private fun showFlightHistory(mContext: Context, flightHistory: FlightHistoryItem, view: View?) {
        showFlightStatus(
            mContext,
            flightHistory,
            true
        )
    }

    /**
     * Adds one schedule row to parent without clearing it, so callers build the list by calling
     * once per date. The button works only when mContext is a TourDetailActivity, because
     * openTourDetail casts to that type.
     */
    fun showDepartureDate(
        mContext: Context,
        departureDate: DepartureDate,
        parent: ViewGroup
    ) {
        val binding = DataBindingUtil.inflate<ItemButtonBinding>(
            LayoutInflater.from(mContext),
            R.layout.widget_tour_schedule_row_item,
            parent,
            true
        )
        binding.item = departureDate
        binding.button.setOnClickListener { view: View? ->
            openTourDetail(
                mContext,
                departureDate,
                view
            )
        }
    }

    /**
     * Hands the chosen date back to the hosting tour screen instead of starting anything new. Any
     * other context type makes the cast throw ClassCastException.
     */
    private fun openTourDetail(mContext: Context, departureDate: DepartureDate, view: View?) {
        (mContext as TourDetailActivity).
        setDepartureDate(departureDate)
    }

    /**
     * Like showInfoItem and showSubItem, this adds one row per call and leaves existing children
     * in place.
     */
    fun showPlanItem(mContext: Context, plan: TourPlan, parent: ViewGroup) {
        val binding = DataBindingUtil.inflate<ListItemBinding>(
            LayoutInflater.from(mContext),
            R.layout.widget_tour_plan_detail_item,
            parent,
            true
        )
        binding.viewModel = plan
    }

    fun showInfoItem(mContext: Context, info: TourSubInfo, parent: ViewGroup) {
        val binding = DataBindingUtil.inflate<ViewModelBinding>(
            LayoutInflater.from(mContext),
            R.layout.widget_tour_short_info_item,
            parent,
            true
        )
        binding.viewModel = info
    }

    fun showSubItem(mContext: Context, sub: SubCategory, parent: ViewGroup) {
        val binding = DataBindingUtil.inflate<SingleTextBinding>(
            LayoutInflater.from(mContext),
            R.layout.widget_tour_sub_info_item,
            parent,
            true
        )
        binding.textView.text = sub.text
        binding.textView.setOnClickListener { view: View? ->
            openSubLink(mContext, sub, view)
        }
    }

    /**
     * AppUtils turns the link into an Intent; the sub-item's text goes along as the "title" extra
     * for the screen it opens.
     */
    private fun openSubLink(mContext: Context, sub: SubCategory, view: View?) {
        val intent = AppUtils.buildIntentFromLink(
            mContext,
            Uri.parse(sub.link)
        )
        intent.putExtra("title", sub.text)
        mContext.startActivity(intent)
    }

    /**
     * Replaces parent's content with a flight detail card and returns the card's root, or null if
     * binding threw (the error is reported).
     */
    @JvmStatic
    fun createFlightFareView(
        mContext: Context,
        flight: app.flight.model.Flight,
        parent: ViewGroup
    ): View? {
        try {
            parent.removeAllViews()
            val binding = DataBindingUtil.inflate<DurationCardBinding>(
                LayoutInflater.from(mContext),
                R.layout.view_flight_inter_detail,
                parent,
                true
            )
            binding.item = flight
            return binding.root
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
            return null
        }
    }

    /**
     * Adds a bus fare card to parent and returns its root. Tapping childContainer shows or hides
     * adultContainer. With isDetail true, childContainer is GONE, so that toggle can't be reached.
     */
    fun createBusTripView(
        fare: BusSeatFare,
        mContext: Context,
        parent: ViewGroup,
        isDetail: Boolean
    ): View {
        val binding = DataBindingUtil.inflate<SeatFareBinding>(
            LayoutInflater.from(
                mContext
            ), R.layout.bus_trip_view, parent, true
        )
        binding.contentLayout.visibility =
            android.view.View.VISIBLE
        binding.seatFare = fare
        if (isDetail) {
            binding.childContainer.visibility =
                android.view.View.GONE
        }
        binding.childContainer.setOnClickListener { view: android.view.View? ->
            toggleDetails(
                binding,
                view
            )
        }
        return binding.root
    }

    private fun toggleDetails(binding: SeatFareBinding, view: android.view.View?) {
        if (binding.adultContainer.visibility == android.view.View.GONE) {
            binding.adultContainer.visibility =
                android.view.View.VISIBLE
        } else {
            binding.adultContainer.visibility =
                android.view.View.GONE
        }
    }

    /**
     * Mirrors createBusTripView: tapping rightColumn toggles leftColumn, and isDetail hides
     * rightColumn. isDetail defaults to false.
     */
    fun createTrainSeatView(
        fare: TrainSeatFare,
        mContext: Context,
        parent: ViewGroup,
        isDetail: Boolean = false
    ): View {
        val binding = DataBindingUtil.inflate<TrainSeatFareBinding>(
            LayoutInflater.from(
                mContext
            ), R.layout.train_trip_view, parent, true
        )
        binding.rootLayout.visibility =
            android.view.View.VISIBLE
        binding.trainSeatFare = fare
        if (isDetail) {
            binding.rightColumn.visibility =
                android.view.View.GONE
        }
        binding.rightColumn.setOnClickListener { view: android.view.View? ->
            toggleTrainFareDetails(
                binding,
                view
            )
        }
        return binding.root
    }

    private fun toggleTrainFareDetails(
        binding: TrainSeatFareBinding,
        view: android.view.View?
    ) {
        if (binding.leftColumn.visibility == android.view.View.GONE) {
            binding.leftColumn.visibility =
                android.view.View.VISIBLE
        } else {
            binding.leftColumn.visibility =
                android.view.View.GONE
        }
    }

    /**
     * Fills parent with one flight's card. The airline logo is found by matching flight.logo to a
     * drawable name; getIdentifier returns 0 when nothing matches. The description is rendered as
     * HTML only when present. The history block is filled in asynchronously by loadFlightHistory.
     */
    @JvmStatic
    fun showFlightCard(
        mContext: Context,
        flight: Flight,
        parent: ViewGroup
    ) {
        try {
            parent.removeAllViews()
            val binding = DataBindingUtil.inflate<FlightBindingBase>(
                LayoutInflater.from(mContext),
                R.layout.widget_flight_info,
                parent,
                true
            )
            binding.flight = flight
            binding.logoImage.setImageResource(
                mContext.resources.getIdentifier(
                    flight.logo, "drawable", mContext.packageName
                )
            )
            if (!flight.description.isNullOrEmpty()
            ) {
                binding.descriptionText.text = AppUtils.fromHtmlText(
                    flight.description
                )
            }
            binding.historyLayout.setOnClickListener { view: android.view.View? ->
                openFlightHistory(
                    mContext,
                    flight,
                    view
                )
            }
            loadFlightHistory(
                mContext,
                flight,
                binding
            )
        } catch (e: Exception) {
            AppHelper.reportError(e)
            e.printStackTrace()
        }
    }

    /**
     * Opens the flight history screen, keyed only by flight number.
     */
    private fun openFlightHistory(mContext: Context, flight: Flight, view: android.view.View?) {
        val intent = Intent(
            mContext, FlightHistoryActivity::class.java
        )
        intent.putExtra(
            "flightNumber",
            flight.flightNumber
        )
        mContext.startActivity(intent)
    }

    /**
     * Adds a train card to parent. The layout is given by its numeric resource id instead of an R
     * name.
     */
    fun createTrainView(train: Train, parent: ViewGroup, mContext: Context): View {
        val binding = DataBindingUtil.inflate<TrainItemBinding>(
            LayoutInflater.from(
                mContext
            ), 2131558635, parent, true
        )
        binding.train = train
        return binding.root
    }

    /**
     * The chosen flights of a booking in parent, as on the booking screen: the outbound leg, then
     * the return leg on a round trip.
     */
    @JvmStatic
    fun showBookingCard(mContext: Context, booking: BookingV2, parent: ViewGroup) {
        parent.removeAllViews()
        // A vertical container of its own keeps the return leg stacked under the outbound leg,
        // whatever layout parent uses.
        val legs = LinearLayout(mContext)
        legs.orientation = LinearLayout.VERTICAL
        parent.addView(legs)
        ViewHelper.createFlightView(booking.departure_f, legs, mContext, false, booking.adult, booking.child, booking.infant)
        // A round-trip booking whose return_f is null shows only the outbound leg.
        if (booking.is_round_trip && booking.return_f != null) {
            ViewHelper.createFlightView(booking.return_f, legs, mContext, true, booking.adult, booking.child, booking.infant)
        }
    }

    /**
     * Turns the API's image array into slider items. Each element needs imageUrl, description and
     * link. A missing key throws JSONException and stops the loop, and the items parsed before it
     * are kept. For example, if the second of three entries lacks link, one item is returned.
     */
    fun parseSliderItems(jsonImages: JSONArray): List<SliderItem> {
        val sliderItems = ArrayList<SliderItem>()
        try {
            for (i in 0 until jsonImages.length()) {
                val jsonObject =
                    jsonImages.getJSONObject(i)
                sliderItems.add(
                    SliderItem(
                        jsonObject.getString(
                            "imageUrl"
                        ),
                        jsonObject.getString(
                            "description"
                        ),
                        jsonObject.getString(
                            "link"
                        )
                    )
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return sliderItems
    }

    /**
     * Decides whether a callback may still touch views. Null is false and an Application is always
     * alive. Any Activity, FragmentActivity included, counts as alive until it is destroyed, and
     * every other context counts as alive. FragmentActivity is itself an Activity, so the two
     * branches give the same answer.
     */
    fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        if (context is Application) {
            return true
        } else if (context is FragmentActivity) {
            return !(context
                .isDestroyed)
        } else if (context is Activity) {
            return !context.isDestroyed
        }
        return true
    }

    /**
     * Asks the server for the last 14 days of a flight's history and fills the punctuality block
     * of a flight card. Whatever the outcome, the loading view is replaced by historyLayout. On
     * success that happens only while the context is still alive.
     */
    fun loadFlightHistory(
        context: Context,
        flight: Flight,
        viewBinding: FlightBindingBase
    ) {
        val params =
            JSONObject()
        try {
            params.put(
                "flightNumber",
                flight.flightNumber
            )
            params.put(
                "days",
                14
            )
            val requester = ApiRequester(
                context
            )
            requester.get(
                false,
                "Flight/History",
                params,
                object : ApiRequester.ResponseListener {
                    override fun onResponse(response: JSONObject, success: Boolean) {
                        if (isContextAlive(
                                context
                            )
                        ) {
                            // An empty data object skips parsing, but the layout is still revealed
                            // below. A parse failure is reported and logged, and it too reaches
                            // the reveal.
                            if (response.has(
                                    "data"
                                ) && response.getJSONObject(
                                    "data"
                                ).length() > 0
                            ) {
                                try {
                                    val type: Type =
                                        object : TypeToken<FlightHistory>(
                                        ) {
                                        }.type
                                    val deserializedObject =
                                        AppController.instance.gson
                                            .fromJson<FlightHistory>(
                                                response.getJSONObject(
                                                    "data"
                                                ).toString(),
                                                type
                                            )
                                    if (deserializedObject.meta != null) {
                                        val meta = deserializedObject.meta!!
                                        // The score is scaled to a percentage for the progress
                                        // ring, and the label shows it rounded. For example, a
                                        // score of 0.873 becomes 87.3 on the ring and the text
                                        // "87".
                                        val score = meta.score * 100
                                        viewBinding.scoreProgress.setProgress(
                                            score
                                        )
                                        viewBinding.scoreProgress.setText("" + score.roundToInt())
                                        viewBinding.flightNumberText.text = deserializedObject.meta?.flight
                                        viewBinding.greenCountText.text = deserializedObject.meta?.green?.total.toString()
                                        viewBinding.redCountText.text = deserializedObject.meta?.red?.total.toString()
                                        viewBinding.yellowCountText.text = deserializedObject.meta?.yellow?.total.toString()
                                        viewBinding.totalCountText.text =
                                            deserializedObject.meta?.total.toString()
                                    }
                                } catch (e: Exception) {
                                    AppHelper.reportError(e)
                                    AppHelper.logEvent("E", e.message)
                                }
                            }
                            viewBinding.historyLayout.visibility = android.view.View.VISIBLE
                            viewBinding.loadingView.visibility = android.view.View.GONE
                        }
                    }

                    override fun onError(er: VolleyError) {
                        viewBinding.historyLayout.visibility = android.view.View.VISIBLE
                        viewBinding.loadingView.visibility = android.view.View.GONE
                    }
                })
        } catch (e: JSONException) {
            AppHelper.reportErrorWithMessage(e, params.toString())
            e.printStackTrace()
            viewBinding.historyLayout.visibility = android.view.View.VISIBLE
            viewBinding.loadingView.visibility = android.view.View.GONE
        }
    }

    /**
     * Adds a passenger row to parent and returns it. The sheet is created here, but
     * createPassengerEditor only fills it when the row is tapped, and each tap replaces its
     * content. A read-only row toggles its container on tap only when noBaggage is true, and it is
     * marked validated immediately.
     */
    @JvmStatic
    fun createPassengerView(
        noBaggage: Boolean,
        pax: Passenger,
        isRoundTrip: Boolean,
        mContext: Context,
        parent: ViewGroup,
        editable: Boolean
    ): View {
        val dialogPromotionView = BottomSheetDialog(
            mContext
        )
        val viewBinding = DataBindingUtil.inflate<PassengerBaseBinding>(
            LayoutInflater.from(
                mContext
            ), R.layout.pax_input_item_list, parent, true
        )
        viewBinding.setPassenger(pax)
        viewBinding.setSelected(editable)
        viewBinding.root.setOnClickListener { view: android.view.View? ->
            if (editable) {
                createPassengerEditor(noBaggage, pax, isRoundTrip, mContext, dialogPromotionView)
            } else if (noBaggage) {
                if (viewBinding.container.visibility == android.view.View.GONE) {
                    viewBinding.container.visibility =
                        android.view.View.VISIBLE
                } else {
                    viewBinding.container.visibility =
                        android.view.View.GONE
                }
            }
        }
        if (!editable) {
            pax.isValidated = true
        }
        // The editor changes pax in place. Rebinding on dismiss shows the new values, and clicking
        // parent lets the parent's own listener react to the change.
        dialogPromotionView.setOnDismissListener { di: DialogInterface? ->
            viewBinding.setPassenger(pax)
            parent.performClick()
        }
        return viewBinding.root
    }

    /**
     * Fills dialogPromotionView with the passenger form and shows it. The form reuses view names:
     * inputPaxFullName holds the full name, firstNameInput the birthday and emailInput the ID
     * number. The passenger object changes only through fillPassengerFromForm and selectBaggage,
     * which writes a tapped baggage choice straight away.
     */
    fun createPassengerEditor(
        noBaggage: Boolean,
        passenger: Passenger,
        isRoundTrip: Boolean,
        mContext: Context,
        dialogPromotionView: BottomSheetDialog
    ): View {
        val binding = DataBindingUtil.inflate<PassengerFormBinding>(
            LayoutInflater.from(
                mContext
            ), R.layout.pax_input_layout, null, false
        )
        binding.passenger = passenger
        val model = PassengerFormModel(
            passenger, noBaggage
        )
        binding.viewModel = model
        binding.root.findViewById<Toolbar>(R.id.toolbar).title = "Thông tin hành khách"
        var showYear = false
        // Starts the picker at the saved birthday. If there is none, or it can't be parsed as
        // yyyy-MM-dd, it starts at today and sets showYear, so the picker opens on its year list.
        var mCurentBirthDay: Calendar? = AppUtils.parseCalendar(
            passenger.birthday, "yyyy-MM-dd"
        )
        if (mCurentBirthDay == null) {
            mCurentBirthDay = Calendar.getInstance()
            showYear = true
        }
        // DatePicker and Calendar both count months from 0, so month is stored as is. Picking 5
        // March 1990 arrives as month 2 and is written to the field as "1990-03-05".
        val dateListener =
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                mCurentBirthDay!!.set(Calendar.YEAR, year)
                mCurentBirthDay!!.set(Calendar.MONTH, month)
                mCurentBirthDay!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                binding.firstNameInput.setText(
                    AppUtils.formatDate(
                        mCurentBirthDay!!.time, "yyyy-MM-dd"
                    )
                )
            }
        // Baggage is shown only when it is offered and the passenger is not an infant. The block
        // at the end of this method sets visibility again.
        if (!noBaggage && passenger.type != PassengerType.INFANT) {
            binding.baggageSelectLayout.visibility =
                android.view.View.VISIBLE
        } else {
            binding.baggageSelectLayout.visibility =
                android.view.View.GONE
        }
        binding.firstNameInput.setOnClickListener { view: View ->
            showBirthdayPicker(
                mContext,
                dateListener,
                mCurentBirthDay!!,
                passenger,
                noBaggage,
                showYear,
                view
            )
        }
        // Like the ticket sheet, it opens fully expanded and cannot be dragged closed. It closes
        // through the submit path, the confirm dialog or the avatar tap.
        dialogPromotionView.setContentView(binding.root)
        val parent =
            binding.root.parent as View
        val behavior = BottomSheetBehavior.from(
            parent
        )
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setHideable(false)
        behavior.setDraggable(false)
        dialogPromotionView.show()
        // Checks run in order: title, full name, birthday (from firstNameInput), then ID number
        // (from emailInput). The first failure stops the chain and the sheet stays open. Each
        // field passes when validate returns null on the typed text, or when the passenger\'s saved
        // value passes validate. The passenger still holds its old values here, because
        // fillPassengerFromForm runs only after all checks pass.
        binding.submitButton.setOnClickListener { view: View? ->
            if (binding.spinner.selectedItem == null) {
                binding.spinner.error =
                    "Vui lòng chọn danh xưng"
            } else if (InputValidator.validate(
                    binding.inputPaxFullName.text.toString(),
                    InputValidator.PassengerField.FULLNAME.pattern
                ) == null || InputValidator.validate(
                    passenger,
                    InputValidator.PassengerField.FULLNAME,
                    noBaggage
                )
            ) {
                if (InputValidator.validate(
                        java.lang.String.valueOf(
                            binding.firstNameInput.text
                        ), InputValidator.PassengerField.BIRTDATE.pattern
                    ) == null || InputValidator.validate(
                        passenger,
                        InputValidator.PassengerField.BIRTDATE,
                        noBaggage
                    )
                ) {
                    if (InputValidator.validate(
                            java.lang.String.valueOf(
                                binding.emailInput.text
                            ), InputValidator.PassengerField.IDNUMBER.pattern
                        ) == null || InputValidator.validate(
                            passenger,
                            InputValidator.PassengerField.IDNUMBER,
                            noBaggage
                        )
                    ) {
                        fillPassengerFromForm(binding, passenger, model)
                        AppHelper.logEvent(
                            "passss", passenger.fullName
                        )
                        // Compares the two name parts in upper case using the root locale. If
                        // either contains the other, the user confirms the name and birthday
                        // before the sheet closes. For example, first name THANH and last name HA
                        // match, because THANH contains HA. Otherwise the sheet closes straight
                        // away.
                        if (passenger.firstName.uppercase(Locale.ROOT)
                                .contains(passenger.lastName.uppercase(Locale.ROOT)) || passenger.lastName.uppercase(
                                Locale.ROOT
                            )
                                .contains(passenger.firstName.uppercase(Locale.ROOT))
                        ) {
                            MaterialAlertDialogBuilder(
                                mContext
                            )
                                .setIcon(2131231086).setTitle(
                                    "Kiểm tra thông tin hành khách"
                                ).setMessage(
                                    AppUtils.fromHtmlText(
                                        "<strong> &emsp;" + passenger.fullNameDetail + "</strong><br/><strong> &emsp;Ngày sinh:  " + passenger.birthday + "</strong>"
                                    )
                                ).setPositiveButton(
                                    "Đúng rồi",
                                    DialogInterface.OnClickListener { di: DialogInterface, which: Int ->
                                        dismissOnConfirm(dialogPromotionView, di, which)
                                    }).setNegativeButton(
                                    "Nhập lại",
                                    null
                                ).show()
                        } else {
                            dialogPromotionView.dismiss()
                        }
                    } else {
                        // Writing the field's own text back leaves the value unchanged but fires
                        // its text-change listeners. Then focus moves to it.
                        binding.emailInput.setText(
                            java.lang.String.valueOf(binding.emailInput.text)
                        )
                        binding.emailInput.requestFocus()
                    }
                } else {
                    binding.firstNameInput.setText(
                        java.lang.String.valueOf(binding.firstNameInput.text)
                    )
                }
            } else {
                binding.inputPaxFullName.setText(binding.inputPaxFullName.text.toString())
                binding.inputPaxFullName.requestFocus()
            }
        }
        // The avatar tap always closes the sheet. It saves the form only when a title is chosen
        // and the name and birthday pass validate. The ID number isn't checked on this path.
        binding.avatarImage.setOnClickListener { view: View? ->
            if (binding.spinner.selectedItem != null &&
                InputValidator.validate(
                    binding.inputPaxFullName.text.toString(),
                    InputValidator.PassengerField.FULLNAME.pattern
                ) == null &&
                InputValidator.validate(
                    java.lang.String.valueOf(
                        binding.firstNameInput.text
                    ), InputValidator.PassengerField.BIRTDATE.pattern
                ) == null
            ) {
                fillPassengerFromForm(binding, passenger, model)
            }
            dialogPromotionView.dismiss()
        }
        // Suggestions for the full-name box come from the saved passenger list. Picking one
        // rebinds the form to that saved passenger, so fields fill from it. The passenger being
        // edited takes those values only when the form is saved.
        val adapter = PassengerAdapter(
            mContext,
            R.layout.pax_input_item_list,
            loadSavedPassengers(),
            false
        )
        val autoCompleteTextPass =
            binding.inputPaxFullName
        autoCompleteTextPass.setAdapter(
            adapter
        )
        autoCompleteTextPass.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val selectedPassenger =
                    parent.getItemAtPosition(
                        position
                    ) as Passenger
                binding.passenger = selectedPassenger
                var useSecondTitle = false
                // The spinner's first entry is used for MR and MSTR, and the second for every
                // other title. Focus then jumps to the ID field.
                if (selectedPassenger.title != PassengerTitle.MR && selectedPassenger.title != PassengerTitle.MSTR) {
                    useSecondTitle = true
                }
                binding.spinner.setSelection(
                    if (useSecondTitle) 1 else 0
                )
                binding.emailInput.requestFocus()
            }
        // This runs after the earlier visibility choice and overrides it for every non-infant.
        // With noBaggage the block is shown but no options are added. On a round trip the return
        // options are filled and footerLayout is shown.
        if (passenger.type != PassengerType.INFANT) {
            binding.baggageSelectLayout.visibility =
                android.view.View.VISIBLE
            if (!noBaggage) {
                populateBaggageOptions(
                    passenger,
                    mContext,
                    binding.baggageSelectLayout,
                    false
                )
                if (isRoundTrip) {
                    populateBaggageOptions(
                        passenger,
                        mContext,
                        binding.baggageSelectLayout,
                        true
                    )
                    binding.footerLayout.visibility =
                        android.view.View.VISIBLE
                }
            }
        }
        return binding.root
    }

    /**
     * Reads the cached passenger list. When nothing is stored, the default text is not a JSON
     * array, so Gson throws; the catch logs it and an empty list is returned.
     */
    @JvmStatic
    fun loadSavedPassengers(): List<Passenger> {
        var users: List<Passenger>
        users = ArrayList<Passenger>()
        try {
            val userStr =
                PrefsCache.getInstance(
                ).getWithDefault(
                    "PASSENGERLIST",
                    String::class.java,
                    "{[]}"
                )
            val listType: Type =
                object : TypeToken<ArrayList<Passenger>>(
                ) {
                }.type
            users = AppController.instance.gson
                .fromJson<List<Passenger>>(userStr, listType)
        } catch (e: Exception) {
            AppHelper.logEvent(
                "e",
                e.message
            )
        }
        return users
    }

    /**
     * Sends no request without a user id. The passenger list is cached only when the response has
     * a non-empty data array, so an empty or failed response keeps the earlier cache.
     */
    @JvmStatic
    fun fetchPassengers(mContext: Context, userId: String?) {
        if (userId != null) {
            val requester = ApiRequester(
                mContext
            )
            requester.get(
                false, "users/passengers/$userId",
                JSONObject(),
                object : ApiRequester.ResponseListener {
                    override fun onResponse(response: JSONObject, success: Boolean) {
                        if (response.has(
                                "data"
                            ) && response.getJSONArray(
                                "data"
                            ).length() > 0
                        ) PrefsCache.getInstance(
                            ).put(
                            "PASSENGERLIST",
                            response.getJSONArray(
                                "data"
                            )
                        )
                    }

                    override fun onError(er: VolleyError) {
                    }
                })
        }
    }

    /**
     * Lists one tappable option per baggage fee for one leg. The departure and return legs each
     * have their own container, fee list and saved choice. The option whose value equals the
     * passenger's saved baggage value starts highlighted. For example, with fee values 0, 15 and
     * 20 and a saved value of 20, the third option is marked.
     */
    fun populateBaggageOptions(passenger: Passenger, context: Context, baggageLayout: LinearLayout, isReturn: Boolean) {
        var baggageData = AppUtils.departureBagFees
        var selectedBaggage: Baggage? = passenger.baggage
        var baggageContainer = baggageLayout.findViewById<LinearLayout>(R.id.bagSelectContainer)
        if (isReturn) {
            baggageContainer = baggageLayout.findViewById<LinearLayout>(R.id.bagSelectContainerRt)
            baggageData = AppUtils.returnBagFees
            selectedBaggage = passenger.returnBaggage
        }
        baggageContainer!!.removeAllViews()
        val listBagView = ArrayList<View>()
        for (i in 0 until baggageData.length()) {
            val baggageItem =
                baggageData.getJSONObject(i)
            val bagView =
                ViewHelper.createBaggageView(
                    i,
                    baggageItem,
                    context
                )
            val currentBaggage = selectedBaggage
            if (currentBaggage != null && currentBaggage.value == baggageItem.getInt("value")) {
                bagView.findViewById<View>(R.id.bagViewBg)
                    .setSelected(true)
                bagView.findViewById<TextView>(R.id.txtBagValue)
                    .setTextColor(
                        context.resources.getColor(
                            R.color.primary_dark
                        )
                    )
                bagView.findViewById<TextView>(R.id.txtBagPrice)
                    .setTextColor(
                        context.resources.getColor(
                            R.color.primary_dark
                        )
                    )
            } else {
                bagView.findViewById<View>(R.id.bagViewBg)
                    .setSelected(false)
                bagView.findViewById<TextView>(R.id.txtBagValue)
                    .setTextColor(
                        context.resources.getColor(
                            R.color.textDark
                        )
                    )
                bagView.findViewById<TextView>(R.id.txtBagPrice)
                    .setTextColor(
                        context.resources.getColor(
                            R.color.textDark
                        )
                    )
            }
            // By the time the user taps, listBagView holds every option of this leg. selectBaggage
            // can then clear the others before marking the tapped one.
            bagView.setOnClickListener { view: View ->
                selectedBaggage = selectBaggage(
                    listBagView,
                    context,
                    baggageItem,
                    isReturn,
                    passenger,
                    view
                )
            }
            listBagView.add(bagView)
            baggageContainer.addView(bagView)
        }
    }

    /**
     * The full name is set first, because splitPaxName derives the first and last names from it.
     * The spinner text is turned into a title through the model. Setting isValidated marks the
     * passenger as complete.
     */
    fun fillPassengerFromForm(binding: PassengerFormBinding, passenger: Passenger, model: PassengerFormModel) {
        passenger.fullName = binding.inputPaxFullName.text.toString()
        passenger.splitPaxName()
        passenger.birthday = java.lang.String.valueOf(binding.firstNameInput.text)
        passenger.idNumber = java.lang.String.valueOf(binding.emailInput.text)
        passenger.title = model.titleFromText(
            java.lang.String.valueOf(
                binding.spinner.selectedItem
            )
        )
        passenger.isValidated = true
    }

    @JvmStatic
    fun showBirthdayPicker(mContext: Context, dateSetListener: DatePickerDialog.OnDateSetListener, mCurentBirthDay: Calendar, newPax: Passenger, noBaggage: Boolean, showYear: Boolean, view: View) {
        // The allowed date range comes from the passenger's own min and max birth dates for this
        // noBaggage setting, and the picker opens on the date in mCurentBirthDay.
        val dialog = DatePickerDialog(
            mContext,
            dateSetListener,
            mCurentBirthDay.get(Calendar.YEAR),
            mCurentBirthDay.get(Calendar.MONTH),
            mCurentBirthDay.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.maxDate = newPax.getMaxBirthDate(noBaggage).timeInMillis
        dialog.datePicker.minDate = newPax.getMinBirthDate(noBaggage).timeInMillis
        // The dialog must be shown before its header can be looked up, because its views are
        // created on show.
        dialog.show()
        try {
            if (showYear) {
                // Open the year list directly when no birthday was entered yet
                val resources = mContext.resources
                // The year header is looked up by name among the framework ids. If the platform
                // has no such id, the lookup gives 0 and findViewById finds nothing. The exception
                // from the click is caught, and the picker stays on its day view.
                val headerId = resources?.getIdentifier(
                    "android:id/date_picker_header_year", null, null
                ) ?: -1

                dialog.findViewById<TextView>(headerId).performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * bottomSheet must already have layout params, which holds for a sheet container after
     * setContentView. Without MATCH_PARENT, expanding a sheet only reaches its content height.
     */
    fun expandBottomSheet(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Returns every option to the unselected background and dark text, so at most one option looks
     * chosen after selectBaggage marks its own.
     */
    fun resetBaggageSelection(listBagView: List<View>) {
        for (view in listBagView) {
            val baggageKilo = view.findViewById<TextView>(R.id.txtBagPrice)
            baggageKilo
                .setTextColor(
                    view.context.resources.getColor(
                        R.color.textDark
                    )
                )
            view.findViewById<TextView>(R.id.txtBagValue)
                .setTextColor(
                    view.context.resources.getColor(
                        R.color.textDark
                    )
                )
            view.findViewById<View>(R.id.bagViewBg)
                .setSelected(false)
        }
    }

    /**
     * Used as the alert's positive-button listener: closing the passenger sheet fires its dismiss
     * listener from createPassengerView.
     */
    @JvmStatic
    fun dismissOnConfirm(dialogPromotionView: BottomSheetDialog, di: DialogInterface, which: Int) {
        dialogPromotionView.dismiss()
    }

    /**
     * Highlights the tapped option and builds a fresh Baggage from its JSON text, value and price.
     * It stores the Baggage on the passenger's return or departure slot and also returns it. For
     * example, {"text":"20kg","value":20,"price":200000} becomes a Baggage with value 20 and price
     * 200000. A missing key throws JSONException.
     */
    @JvmStatic
    fun selectBaggage(listBagView: ArrayList<View>, mContext: Context, baggageItem: JSONObject, isReturn: Boolean, newPax: Passenger, bagView: View): Baggage {
        resetBaggageSelection(listBagView)
        val baggageValue = bagView.findViewById<TextView>(R.id.txtBagValue)
        val baggageKilo = bagView.findViewById<TextView>(R.id.txtBagPrice)
        bagView.findViewById<View>(R.id.bagViewBg).setSelected(true)
        baggageValue.setTextColor(mContext.resources.getColor(R.color.primary_dark))
        baggageKilo.setTextColor(mContext.resources.getColor(R.color.primary_dark))
        val baggage = Baggage()
        baggage.text = baggageItem.getString("text")
        baggage.value = baggageItem.getInt("value")
        baggage.price = baggageItem.getInt("price")
        if (isReturn) {
            newPax.returnBaggage = baggage
        } else {
            newPax.baggage = baggage
        }
        return baggage
    }

    @JvmStatic
    fun dismissFlightSheet(dialogPromotionView: BottomSheetDialog, view: View) {
        if (dialogPromotionView.isShowing) {
            dialogPromotionView.dismiss()
        }
    }

    /**
     * Opens the map for this flight in history mode, with the camera following it. mContext must
     * be an Activity, because the custom transition is applied through a cast.
     */
    @JvmStatic
    fun openFlightMap(flightHistory: FlightHistoryItem, mContext: Context, view: View) {
        if (flightHistory.aircraft?.registration != null) {
            val intent = Intent(
                mContext, MapViewActivity::class.java
            )
            intent.putExtra(
                "flightId",
                flightHistory.id
            )
            intent.putExtra(
                "onMoveCamera",
                true
            )
            intent.putExtra(
                "isHistory",
                true
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
            (mContext as Activity).overridePendingTransition(
                2130771997, 2130771998
            )
        }
    }

    /**
     * Like openZaloSupport, but it passes its text under a "message" extra and sets no NEW_TASK
     * flag.
     */
    @JvmStatic
    fun openZaloChat(mContext: Context, view: View?) {
        val uri: Uri =
            Uri.parse("https://zalo.me/0000000000000000000")
        val openSmartChat = Intent(
            "android.intent.action.VIEW",
            uri
        )
        openSmartChat.putExtra("message", "xxxxx")
        mContext.startActivity(openSmartChat)
    }

    /**
     * Dials the same fixed number as callHotlineFromWidget, and can be called from outside this
     * object.
     */
    @JvmStatic
    fun dialHotline(mContext: Context, view: View?) {
        val dialIntent = Intent("android.intent.action.DIAL")
        dialIntent.data = Uri.parse("tel:19000000")
        dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(dialIntent)
    }

    /**
     * Shows the loading layout as a full-height sheet that can't be dragged or swiped away, and
     * returns it so the caller can close it. The text dials the hotline, the button opens Zalo,
     * and actionContainer hides the sheet. Any exception while building is swallowed.
     */
    @JvmStatic
    fun showSupportSheet(
        mContext: Context
    ): BottomSheetDialog {
        val dialogPromotionView = BottomSheetDialog(
            mContext
        )
        try {
            val itemDialogBinding =
                DataBindingUtil.inflate<AnimatedMessageBinding>(
                    LayoutInflater.from(
                        mContext
                    ), R.layout.layout_loading, null, false
                )
            dialogPromotionView
                .setContentView(itemDialogBinding.root)
            val behavior = BottomSheetBehavior.from(
                itemDialogBinding.root.parent as View
            )
            expandBottomSheet(
                itemDialogBinding.root.parent as View
            )
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setHideable(false)
            behavior.setDraggable(false)
            if (!dialogPromotionView.isShowing) {
                dialogPromotionView.show()
            }
            itemDialogBinding.messageText.setOnClickListener { view ->
                dialHotline(
                    mContext,
                    view
                )
            }
            itemDialogBinding.zaloButton.setOnClickListener { view ->
                openZaloChat(
                    mContext,
                    view
                )
            }
            itemDialogBinding.actionContainer.setOnClickListener { view ->
                hideDialog(
                    dialogPromotionView,
                    view
                )
            }
        } catch (e: Exception) {
        }
        return dialogPromotionView
    }

    /**
     * hide() keeps the dialog alive, so a caller holding the returned sheet can still show or
     * dismiss it.
     */
    private fun hideDialog(dialogPromotion: BottomSheetDialog, view: View?) {
        if (dialogPromotion.isShowing) {
            dialogPromotion.hide()
        }
    }
}

/*
 * Views of the bindings above under the names this file gives them; each binding names them by
 * kind. The fare pane lists its segments in contentLayout; the passenger sheet's baggage block is
 * the view with id baggageSelectLayout and its full-name box the one bound to fullName; the
 * loading sheet's remaining button is the Zalo one.
 */
private val app.binding.ExpandableCardBinding.segmentContainer get() = contentLayout
private val PassengerFormBinding.baggageSelectLayout get() = contactLayout
private val PassengerFormBinding.inputPaxFullName get() = titleInput
private val AnimatedMessageBinding.zaloButton get() = iconView
