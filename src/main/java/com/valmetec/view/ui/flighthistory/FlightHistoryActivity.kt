/*
 * Shows the recent flight history for a flight number typed by the user or taken from a launch
 * intent, by calling the Flight/History endpoint with that number and a day range.
 * fetchFlightHistory checks connectivity, shows the shimmer loading view, builds the request
 * parameters and sends them. An empty or failed reply switches to the empty view, and a non-empty
 * one goes to handleResponse. handleResponse parses the data with Gson, publishes it to the view
 * model, fills the score and logo block, refills the list and opens the map screen for every live
 * flight. The search button and network-recovery events both lead into fetchFlightHistory.
 */
package com.valmetec.view.ui.flighthistory

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils
import aircraft.svg.AppUtils.ErrorType
import aircraft.svg.TravelDialogs
import app.adapter.FlightHistoryAdapter
import app.binding.ScreenBinding
import app.booking.ui2.FlightHistoryViewModel
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.valmetec.data.model.FlightHistory
import com.valmetec.data.model.FlightHistoryItem
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.HomeActivity
import com.valmetec.view.ui.SearchActivity
import java.lang.reflect.Type
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject

class FlightHistoryActivity : BaseActivityKt<ScreenBinding>() {

    /**
     * Bound into the layout in onCreate; handleResponse posts each parsed result into its
     * flightHistory.
     */
    lateinit var viewModel: FlightHistoryViewModel
    private lateinit var adapter: FlightHistoryAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Given to the adapter when it is created; handleResponse clears and refills this same list in
     * place before calling notifyDataSetChanged, so the list object must never be reassigned.
     */
    private val historyItems = ArrayList<FlightHistoryItem>()

    /**
     * Concrete subclass that captures the generic FlightHistory type, so Gson can read it back
     * through getType in handleResponse.
     */
    class FlightHistoryTypeToken : TypeToken<FlightHistory>()

    override val layoutId: Int
        get() = R.layout.screen

    /**
     * An internet error event triggers a fresh fetch with the current input and day range, when
     * an input is present.
     */
    override fun onNetworkEvent(type: ErrorType) {
        if (type == ErrorType.INTERNET && !getViewBindding().flightNumberInput.text.isNullOrEmpty()) {
            fetchFlightHistory()
        }
    }

    /**
     * Does nothing but show a toast when offline; otherwise it hides the meta block and the empty
     * view, shows the shimmer, then sends the request asynchronously.
     */
    fun fetchFlightHistory() {
        if (!isInternetConnected) {
            Toast.makeText(
                this@FlightHistoryActivity,
                "Không có kết nối internet !", Toast.LENGTH_SHORT
            ).show()
            return
        }
        getViewBindding().metaLayout.visibility = View.GONE
        getViewBindding().loadingView.visibility = View.VISIBLE
        getViewBindding().loadingView.startShimmer()
        getViewBindding().emptyView.visibility = View.GONE

        // The spinner label carries a " ngày" suffix that is stripped, so "7 ngày" becomes "7"; a
        // label that is empty after stripping falls back to "14".
        var days = getViewBindding().daysSpinner.selectedItem.toString()
        days = days.replace(" ngày", "")
        if (days.isEmpty()) {
            days = "14"
        }
        val params = JSONObject()
        try {
            params.put("flightNumber", getViewBindding().flightNumberInput.text.toString())
            params.put("days", days)
        } catch (e: JSONException) {
            AppUtils.reportError(e)
        }
        // Each reply lands in one of two listener callbacks, and each callback sets the visibility
        // of the list, loading and empty views itself.
        ApiRequester(this@FlightHistoryActivity).get(false, "Flight/History", params,
            object : ApiRequester.ResponseListener {
                override fun onResponse(response: JSONObject, isCached: Boolean) {
                    // A missing, null or key-less "data" object counts as no result: the list and
                    // loader are hidden, the empty view is shown and handleResponse is skipped.
                    if (response.isNull("data") || response.getJSONObject("data").length() <= 0) {
                        getViewBindding().recyclerView.visibility = View.GONE
                        getViewBindding().loadingView.visibility = View.GONE
                        getViewBindding().emptyView.visibility = View.VISIBLE
                        showSnackbarWithColor(
                            "Không tìm thấy thông tin chuyến bay.",
                            R.color.statusFailure, 2000, 2
                        )
                        return
                    }
                    handleResponse(response)
                }

                // Network or server errors get the same empty-state treatment as an empty reply,
                // with a different snackbar message.
                override fun onError(error: VolleyError) {
                    getViewBindding().recyclerView.visibility = View.GONE
                    getViewBindding().loadingView.visibility = View.GONE
                    getViewBindding().emptyView.visibility = View.VISIBLE
                    showSnackbarWithColor(
                        "Không tìm thấy thông tin lịch sử chuyến bay.",
                        R.color.statusFailure, 2000, 2
                    )
                }
            })
    }

    /**
     * Logs the flight number under the "flight_history_view" event and marks the current screen
     * for Firebase Analytics.
     */
    fun trackFlightView(flightNumber: String) {
        val bundle = Bundle()
        bundle.putString("flight_number", flightNumber)

        firebaseAnalytics.logEvent("flight_history_view", bundle)
        firebaseAnalytics.setCurrentScreen(this, "flight_history_list", null)
    }

    /**
     * When this activity is the root of its task, Back starts HomeActivity before finishing, so
     * that leaving this screen does not close the app.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The binding, list and click listeners are all set up before the launch intent is read,
     * because the intent branch relies on the search button's listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        recyclerView = getViewBindding().recyclerView
        recyclerView.setHasFixedSize(true)

        toolbar.title = "Theo dõi chuyến bay"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        viewModel = ViewModelProviders.of(this).get(
            FlightHistoryViewModel::class.java
        )

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FlightHistoryAdapter(this, historyItems)
        recyclerView.adapter = adapter
        // Giving the binding a lifecycle owner lets layout expressions observe the view model's
        // LiveData.
        getViewBindding().viewModel = viewModel
        getViewBindding().setLifecycleOwner(this)

        setClickListeners()

        // With neither extra present, the user types a number; otherwise the number is filled in
        // and a search starts automatically.
        if (!intent.hasExtra("flightNumber") && !intent.hasExtra("link")) {
            getViewBindding().flightNumberInput.requestFocus()
        } else {
            // The flight number is the last "-" part of the link's first path segment
            try {
                var flightNumber = ""
                if (intent.hasExtra("flightNumber")) {
                    // A present but null extra throws here, and the catch below reports it.
                    flightNumber = intent.getStringExtra("flightNumber")!!
                }
                // When both extras are present, the number taken from the link replaces the
                // "flightNumber" extra; a segment such as "abc-vn110" yields "vn110".
                if (intent.hasExtra("link")) {
                    val link = intent.getStringExtra("link")!!
                    val parts = link.replace("https://booking.example/lich-bay/", "").split("/")
                    if (parts.size > 0) {
                        val subParts = parts[0].split("-")
                        flightNumber = subParts[subParts.size - 1]
                    }
                }
                // Uppercasing turns "vn110" into "VN110" before it is placed in the input.
                flightNumber = flightNumber.uppercase(Locale.getDefault())
                getViewBindding().flightNumberInput.setText(flightNumber)
                // The click is posted to the main looper so that it runs after onCreate returns,
                // and it goes through the same validation, fetch, keyboard hiding and tracking as
                // a user tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    getViewBindding().searchButton.performClick()
                }, 100)
            } catch (e: java.lang.Exception) {
                AppUtils.reportError(e)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    fun setClickListeners() {

        getViewBindding().openSearchButton.setOnClickListener {
            startActivity(
                Intent(
                    this@FlightHistoryActivity,
                    SearchActivity::class.java
                )
            )
        }
        // A blank input only shows a warning and refocuses the field; otherwise the fetch starts,
        // the keyboard closes and the search is tracked.
        getViewBindding().searchButton.setOnClickListener {
            val trackNumberString = getViewBindding().flightNumberInput.text
            if (trackNumberString == null || trackNumberString.isEmpty()) {
                showSnackbarWithColor(
                    "Vui lòng nhập mã chuyến bay (vd: VN110)",
                    R.color.statusWarning, 2000, 2
                )
                getViewBindding().flightNumberInput.requestFocus()
            } else {
                fetchFlightHistory()

                //Close keyboard if open
                val focusedView = this@FlightHistoryActivity.currentFocus
                if (focusedView != null) {
                    val inputManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }

                // Hit tracking
                trackFlightView(getViewBindding().flightNumberInput.text.toString())
            }
        }

        getViewBindding().scoreView.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

        getViewBindding().inputLayout.setOnClickListener {
            getViewBindding().flightNumberInput.requestFocus()
        }
    }

    /**
     * Any exception from parsing or view updates in the outer block stops the shimmer and shows
     * the empty view; errors inside the score and logo block only hide that block, and the list is
     * still filled.
     */
    fun handleResponse(json: JSONObject) {
        try {
            val theType: Type = FlightHistoryTypeToken().getType()
            val data =
                AppController.instance.gson.fromJson(json.getJSONObject("data").toString(), theType) as FlightHistory
            viewModel.flightHistory.postValue(data)
            if (data.meta != null) {
                try {
                    // The score is scaled to a percentage, so 0.87 sets the progress to 87.0 and
                    // the label to "87".
                    val performance: Float = data.meta!!.score * 100
                    getViewBindding().scoreView.setProgress(performance)
                    getViewBindding().scoreView.setText("" + performance.roundToInt())
                    getViewBindding().metaLayout.setVisibility(View.VISIBLE)
                    // The logo load is skipped when the context is no longer usable, so Glide is
                    // not started on a finishing activity.
                    if (TravelDialogs.isContextAlive(this)) {
                        Glide.with(this)
                            .load(data.meta!!.logo)
                            .apply(RequestOptions().centerInside())
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.logo_background)
                            .into(getViewBindding().airlineLogo)
                    }
                    getViewBindding().metaLayout.setVisibility(View.VISIBLE)
                } catch (ex: java.lang.Exception) {
                    getViewBindding().metaLayout.setVisibility(View.GONE)
                    AppUtils.reportError(ex)
                    AppUtils.logEvent("E", ex.message)
                }
            }
            getViewBindding().recyclerView.setVisibility(View.VISIBLE)
            val itemsList = data.history
            // Replaces the shared list in place instead of appending, so each search shows only
            // its own results.
            historyItems.clear()
            historyItems.addAll(itemsList)
            adapter.notifyDataSetChanged()
            getViewBindding().loadingView.stopShimmer()
            getViewBindding().loadingView.visibility = View.GONE
            getViewBindding().emptyView.visibility = View.GONE
            // Every item whose status is live starts its own MapViewActivity with that item's id
            // and camera movement turned on, so several live flights open several map screens in
            // turn.
            for (item in itemsList) {
                if (item.status.live) {
                    val mapIntent =
                        Intent(this, MapViewActivity::class.java)
                    mapIntent.putExtra("flightId", item.id)
                    mapIntent.putExtra("onMoveCamera", true)
                    if (!item.status.live) mapIntent.putExtra("isHistory", true)
                    mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(mapIntent)
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
                }
            }
        } catch (exception: java.lang.Exception) {
            AppUtils.reportError(exception)

            getViewBindding().loadingView.stopShimmer()
            getViewBindding().loadingView.visibility = View.GONE
            getViewBindding().emptyView.visibility = View.VISIBLE
        }
    }
}
