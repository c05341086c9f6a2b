/*
 * Shows the results of one flight search and lets the user pick a fare to book. onCreate wires the
 * list, the bottom sheet and the sort buttons, then initSearchRequest reads the search from the
 * launching Intent, fills the toolbar and makes one RxJava API call whose result refills the
 * shared fareList and refreshes its adapter. The floating sort buttons reorder that same list in
 * place through the two comparators. showFareDetail stores selectedFare and opens the bottom
 * sheet, whose search button turns the fare and the saved searchRequest into a BookingV2 for
 * BookingActivity.
 */
package com.valmetec.view.ui.flightSearch

import adapters.FareListAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.valmetec.data.model.Booking
import com.valmetec.data.model.BookingV2
import com.valmetec.data.model.request.FlightSearchRequest
import com.valmetec.data.model.response.FlightSearchResponse
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.PnrActivity
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivity
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.RewardActivity
import com.valmetec.view.ui.booking.BookingActivity
import app.binding.HomeBinding
import aircraft.svg.AppUtils as ErrorReporter
import aircraft.svg.TravelDialogs
import app.flight.model.FareData
import q.rorbin.badgeview.QBadgeView
import app.booking.ui2.FlightBookingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FlightSearchActivity() : BaseActivityKt<HomeBinding>() {

    /**
     * Handed to FareListAdapter in onCreate; it is cleared and refilled or sorted in place, never
     * replaced, so notifyDataSetChanged is enough to show changes.
     */
    private val fareList = arrayListOf<FareData>()

    private lateinit var adapter: FareListAdapter

    /**
     * Set only by showFareDetail; onSearchButtonClick dereferences it with !!, so booking assumes
     * a fare sheet was opened first.
     */
    var selectedFare: FareData? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private lateinit var searchRequest: FlightSearchRequest
    lateinit var emptyState: LinearLayout
    lateinit var viewModel: FlightBookingViewModel
    /**
     * Holds the search subscription so onDestroy can dispose it and a late response does not
     * update a destroyed screen.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Null until setupBottomSheet inflates it; setupBottomSheetButtons and showFareDetail read it
     * with !!, so they must run after that.
     */
    var sheetViewLayout: View? = null

    @LayoutRes
    override val layoutId = R.layout.home_activity3

    /**
     * Ignores the parcel and builds an empty instance; used by CREATOR.createFromParcel.
     */
    constructor(parcel: Parcel) : this()

    /**
     * The isInitialized guards skip both branches while viewModel is unassigned, which avoids
     * UninitializedPropertyAccessException; a USER event also rebinds viewModel so the layout sees
     * the new login state.
     */
    override fun onNetworkEvent(eventType: ErrorReporter.ErrorType) {
        if (eventType === ErrorReporter.ErrorType.INTERNET && ::viewModel.isInitialized) {
            viewModel.setInternetConnected(super.isInternetConnected)
        }
        if (eventType === ErrorReporter.ErrorType.USER && ::viewModel.isInitialized) {
            viewModel.setLoggedIn(super.isLoggedIn())
            getViewBindding().viewModel = viewModel
            if (super.isLoggedIn()) {
                AppController.instance.user
            }
        }
    }

    override fun onDataLoaded() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle("Kết quả tìm kiếm");
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace_white_24dp);

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The adapter is attached before initSearchRequest starts the call, because
        // onSearchSuccess notifies it.
        getViewBindding().recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        getViewBindding().lifecycleOwner = this
        adapter = FareListAdapter(this, fareList)
        getViewBindding().recyclerView.adapter = adapter

        initSearchRequest()

        // The sheet must be inflated before its buttons are looked up in sheetViewLayout.
        setupBottomSheet()
        setupBottomSheetButtons()

        // This also hides the sort menu; it stays hidden until onSearchSuccess shows it for a
        // non-empty result.
        setupSortListeners();

        // Assigned after the search starts, yet onSearchSuccess and onSearchError can use it:
        // results are delivered on the main thread, so they cannot arrive before onCreate returns.
        emptyState = showEmptyState(
            "Hiện tại không có chuyến bay phù hợp. <br>Bạn vui lòng chọn lại hoặc liên hệ 19000000 để được hỗ trợ ngay",
            R.drawable.airport24, -1, object : BaseActivity.ButtonBinder, BaseActivityKt.ButtonCallback  {
                override fun bindPrimaryButton(button: Button) {
                    button.text = "Liên hệ hỗ trợ"
                    button.setOnClickListener() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        val dialIntent = Intent(Intent.ACTION_DIAL)
                        dialIntent.data = Uri.parse("tel:19000000")
                        dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(dialIntent)
                        finish()
                    }
                }

                override fun bindSecondaryButton(button: Button) {
                    button.text = "Tìm ngày khác"
                    button.setOnClickListener() {
                        finish()
                    }
                }
            }


        )

    }

    override fun onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so booking update snackbars appear only
        // while this screen is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
            IntentFilter("bookingupdate")
        );
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onStop()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without a "message" extra throws here because of !!.
            val message = intent.getStringExtra("message")!!;

            // The snackbar lasts 60000 ms, one minute; its action opens PnrActivity and closes
            // this screen.
            val snackbar = Snackbar.make(getViewBindding().coordinator, message, 60000)
                .setAction(
                    "XEM CHI TIẾT",
                    View.OnClickListener { v ->
                        startActivity(Intent(applicationContext, PnrActivity::class.java));
                        finish();
                    }
                )
            snackbar.show()

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        try {
            // Delayed 1000 ms on the main looper, because showRewardBadge finds the reward item's
            // view by id, and that view exists only once the toolbar has laid out the inflated
            // menu.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                showRewardBadge()
            }, 1000)

        } catch (exception: Exception) {

        }
        return true
    }

    /**
     * Returns true for the reward and home items; any other item returns false so the framework
     * handles it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reward -> {
                //show reward page
                startActivity(Intent(this, RewardActivity::class.java))
                return true
            }
            android.R.id.home -> return true
        }


        return false;
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        searchDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Each sort button carries its sort key as its view tag, which sortFares receives as a string.
     */
    private fun onSortTagClick1(view: View) {
        val key = view.tag.toString()
        sortFares(key)
    }

    private fun onSortTagClick2(view: View) {
        val key = view.tag.toString()
        sortFares(key)
    }

    private fun onSortTagClick3(view: View) {
        val key = view.tag.toString()
        sortFares(key)
    }

    private fun onSortTagClick4(view: View) {
        val key = view.tag.toString()
        sortFares(key)
    }

    private fun onSortTagClick5(view: View) {
        val key = view.tag.toString()
        sortFares(key)
    }

    private fun onSortTagClick6(view: View) {
        val key = view.tag.toString()
        sortFares(key)
    }



    /**
     * Attaches a "!" badge to the reward menu item; dragging the badge calls onRewardBadgeClick.
     */
    private fun showRewardBadge() {
        val target = findViewById<View>(R.id.action_reward) as View
        val badge = QBadgeView(applicationContext)
        badge.setGravityOffset(0f, 0f, true)
            .bindTarget(target)
            .setBadgeText("!")
            .setOnDragStateChangedListener { _, _, _ ->
                onRewardBadgeClick()
            }

    }

    private fun onRewardBadgeClick() {

    }

    private fun onCloseSheetClick(view: View) {
        // hide keeps the dialog instance alive so showFareDetail can show it again with the next
        // fare.
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.hide()
        }
    }

    /**
     * Combines the chosen fare with the original search into a BookingV2 extra for
     * BookingActivity. The return date is copied only when the fare is round trip; the !! reads
     * throw if the Intent lacked dates or counts.
     */
    private fun onSearchButtonClick(view: View) {
        //move to booking screen

        val detail = BookingV2().apply {
            this.type = Booking.BookingType.INTER
            this.fareData = selectedFare
            this.departure_f = null
            if (selectedFare!!.isRoundTrip) {
                this.return_f = null
                this.return_date = searchRequest.returnDate!!
            }
            this.origin_code = searchRequest.originCode
            this.destination_code = searchRequest.destinationCode
            this.departure_date = searchRequest.departureDate!!
            val isRoundTrip = searchRequest.isRoundTrip!!
            this.is_round_trip = isRoundTrip
            this.adult = searchRequest.adultCount
            this.child = searchRequest.childCount!!
            this.infant = searchRequest.infantCount!!
            this.total = selectedFare!!.totalPrice!!
        }
        val i = Intent(applicationContext, BookingActivity::class.java)
        i.putExtra("bookingDetail", detail)
        i.putExtra("interBooking", true);
        startActivity(i)
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        // The route is the two codes joined with no separator: origin XXX and destination YYY give
        // XXXYYY.
        firebaseAnalytics.setUserProperty(
            "favorite_route",
            searchRequest.originCode + searchRequest.destinationCode
        )
        firebaseAnalytics.logEvent("click_search_button", null)
    }

    private fun onSearchStarted(disposable: Disposable) {
    }

    private fun onSearchSuccess(flightSearchResponse: FlightSearchResponse) {
        // A non-empty list replaces the fares and reveals the sort menu; an empty one shows the
        // empty state instead. In both cases the shimmer placeholder stops and is removed.
        if (flightSearchResponse.data!!.listFareData!!.size > 0) {
            fareList.clear()

            fareList.addAll(flightSearchResponse.data.listFareData!!)

            adapter.notifyDataSetChanged()

            getViewBindding().shimmerLayout.stopShimmer()
            getViewBindding().shimmerLayout.visibility = View.GONE
            getViewBindding().fabMenu.showMenuButton(true)
            emptyState.visibility = View.GONE

        } else {
            emptyState.visibility = View.VISIBLE
            getViewBindding().shimmerLayout.stopShimmer()
            getViewBindding().shimmerLayout.visibility = View.GONE

        }


    }

    /**
     * A failed request looks the same to the user as an empty result.
     */
    private fun onSearchError(throwable: Throwable) {
        throwable.printStackTrace()
        getViewBindding().shimmerLayout.stopShimmer()
        getViewBindding().shimmerLayout.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
    }

    fun setupSortListeners() {
        getViewBindding().fabMenu.setIconAnimated(false)
        getViewBindding().fabMenu.hideMenuButton(false)



        // The primary button goes through the same tag-driven path as the others; only the tag on
        // each view decides the sort.
        getViewBindding().fabPrimary.setOnClickListener(this::onSortTagClick6)

        getViewBindding().fabSecondary.setOnClickListener(this::onSortTagClick1)
        getViewBindding().fabTertiary.setOnClickListener(this::onSortTagClick2)
        getViewBindding().fabQuaternary.setOnClickListener(this::onSortTagClick3)
        getViewBindding().fabQuinary.setOnClickListener(this::onSortTagClick4)
        getViewBindding().fabSenary.setOnClickListener(this::onSortTagClick5)
    }






    /**
     * Cancel only hides the sheet; search books the currently selectedFare.
     */
    fun setupBottomSheetButtons() {
        sheetViewLayout!!.findViewById<Button>(R.id.button_cancel).setOnClickListener(this::onCloseSheetClick)
        sheetViewLayout!!.findViewById<Button>(R.id.button_search).setOnClickListener(this::onSearchButtonClick)
    }

    fun setupBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        sheetViewLayout = layoutInflater.inflate(R.layout.sheetview, null)
        bottomSheetDialog.setContentView(sheetViewLayout!!)
    }


    /**
     * Sheet contents come from TravelDialogs.showFareDetails filling the flightInfo group. The
     * sheet opens expanded and can be neither dragged nor swiped away, so its buttons are the way
     * out. Any exception, including a null fare hitting !!, is logged and the sheet is dismissed
     * if it is open.
     */
    fun showFareDetail(fare: FareData?) {
        try {
            this.selectedFare = fare
            val flightGroup = sheetViewLayout!!.findViewById<ViewGroup>(R.id.flightInfo)


            TravelDialogs.showFareDetails(
                this,
                fare!!, flightGroup
            )


            bottomSheetDialog.getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.getBehavior().isHideable = false
            bottomSheetDialog.getBehavior().isDraggable = false
            bottomSheetDialog.show()
            val total = sheetViewLayout!!.findViewById<TextView>(R.id.total_price)
            total.text =
                AppUtils.formatPriceVnd(fare.totalPrice!!)
        } catch (ex: Exception) {

            ErrorReporter.log("eeee", ex.toString())
            ex.printStackTrace()
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.dismiss()
            }
        }
    }


    /**
     * Parcelable creator: createFromParcel returns a fresh instance and newArray an array of
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<FlightSearchActivity> {
        override fun createFromParcel(parcel: Parcel): FlightSearchActivity {
            return FlightSearchActivity(parcel)
        }

        override fun newArray(size: Int): Array<FlightSearchActivity?> {
            return arrayOfNulls(size)
        }
    }



    /**
     * Picks one field per key; unknown keys fall back to totalPrice, the same field as
     * "fab_sortPrice". compareValues puts null values before non-null ones.
     */
    class SortAscComparator(private val sortKey: String) : Comparator<FareData> {

        override fun compare(fare1: FareData, fare2: FareData): Int {
            val first = when (sortKey) {
                "sortDuration" -> fare1.duration
                "fab_sortPrice" -> fare1.totalPrice
                "sortDepTime" -> fare1.depTime
                "sortArrTime" -> fare1.arrTime
                else -> fare1.totalPrice
            }
            val second = when (sortKey) {
                "sortDuration" -> fare2.duration
                "fab_sortPrice" -> fare2.totalPrice
                "sortDepTime" -> fare2.depTime
                "sortArrTime" -> fare2.arrTime
                else -> fare2.totalPrice
            }

            return compareValues(
                first,
                second
            )
        }
    }

    class SortDescComparator(private val sortKey: String) : Comparator<FareData> {


        /**
         * Passing the second fare's value first reverses the order: arrival values 5 and 9 give
         * compareValues(9, 5), a positive result, so the fare with 5 goes after the one with 9.
         * Keys other than the two Desc keys sort by totalPrice, and nulls end up last.
         */
        override fun compare(flight1: FareData, flight2: FareData): Int {
            return compareValues(
                    if (sortKey == "sortArrTimeDesc") flight2.arrTime else if (sortKey == "sortDepTimeDesc") flight2.depTime else flight2.totalPrice,
                    if (sortKey == "sortArrTimeDesc") flight1.arrTime else if (sortKey == "sortDepTimeDesc") flight1.depTime else flight1.totalPrice,
                )
        }

    }

    // Keys ending in "Desc" sort in descending order, all others ascending
    fun sortFares(key: String) {
        // Only these two exact keys take the descending path. Lists of zero or one fare skip
        // sorting, but the menu still closes and the adapter still refreshes.
        if (key == "sortArrTimeDesc" || key == "sortDepTimeDesc") {
            if (fareList.size > 1) {
                fareList.sortWith(SortDescComparator(key))
            }

        } else {
            if (fareList.size > 1) {
                fareList.sortWith(SortAscComparator(key))
            }
        }
        getViewBindding().fabMenu.close(true)

        adapter.notifyDataSetChanged()


    }


    /**
     * A null input gives an empty string; otherwise text in yyyy-MM-dd form is reformatted as day
     * and month, dd/MM.
     */
    fun formatDate(time: String?): String {
        if (time == null) return ""
        val date = AppUtils.parseCalendar(time, "yyyy-MM-dd")

        return AppUtils.formatDate(date.time, "dd/MM")
    }

    fun initSearchRequest() {
        val isRoundTrip = intent.getBooleanExtra("isRoundTrip", false)

        // put subtitle info to toolbar
        toolbar.subtitle = " "
        // The blank title and subtitle make Toolbar create its text views; if the child at index 3
        // is a TextView, it gets the icon font, white color and 16sp size.
        toolbar.title = " "
        toolbar.getChildAt(0)
        val labelTextView = toolbar.getChildAt(3)
        if (labelTextView is TextView) {
            labelTextView.setTypeface(
                Typeface.createFromAsset(
                    assets,
                    "fonts/fontawesome-webfont.ttf"
                )
            )

            labelTextView.setTextColor(Color.WHITE)
            labelTextView.textSize = 16f

        }

        // Only round trips add the return date segment; the passenger counts default to 1 adult, 0
        // children and 0 infants, the same defaults used for the request below.
        val subtitle = if (isRoundTrip)
            getString(R.string.return_date) + " " + formatDate(intent.getStringExtra("returnTime")) + " " else ""

        toolbar.title =
            AppUtils.getAirportName(intent.getStringExtra("originCode"), true) + " - " +
                    AppUtils.getAirportName(intent.getStringExtra("destinationCode"), true)
            toolbar.subtitle = (getString(R.string.departure_date) + " " + formatDate(
                intent.getStringExtra("departureTime")
            ) + "  " + subtitle + intent.getIntExtra(
                "adult",
                1
            ) + getString(R.string.adult) + " " + intent.getIntExtra(
                "child",
                0
            ) + getString(R.string.child) + " "
                    + intent.getIntExtra("infant", 0) + getString(R.string.infant))

        // Origin and destination codes are required: a missing extra throws through !! before any
        // call is made.
        searchRequest = FlightSearchRequest(
            isRoundTrip,
            intent.getStringExtra("departureTime"),
            intent.getStringExtra("returnTime"),
            intent.getIntExtra("adult", 1),
            intent.getIntExtra("child", 0),
            intent.getIntExtra("infant", 0),
            intent.getStringExtra("originCode")!!,
            intent.getStringExtra("destinationCode")!!

        )

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the view updates in onSearchSuccess and onSearchError are made.
        searchDisposable = AppController.instance.getApiService()
            .searchFlights(
                searchRequest.originCode, searchRequest.destinationCode,
                searchRequest
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> onSearchStarted(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { flightSearchResponse -> onSearchSuccess(flightSearchResponse) })
            { throwable -> onSearchError(throwable) }

    }


}
