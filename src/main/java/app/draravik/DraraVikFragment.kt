/*
 * Shows a monthly price board for routes built from an origin and a destination list stored in
 * PrefsCache, and refreshes it on a timer. onCreateView sets up the toolbar for one of two host
 * activities. After short delays it calls bindAirports, which fills the titles and the routes
 * array, and then loadPrices, which posts the routes with a DraraVikCallback. The callback passes
 * the response's data.full object to showPriceTable, which fills the adapter and starts the
 * refresh timer once. The timer, setRoutes and resetRoutes all reload through loadPrices, whose
 * isOnline, resumed and flag checks decide whether a request is sent.
 */
package app.draravik

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.valmetec.data.model.Airport
import com.valmetec.data.model.DraraVikTable
import com.valmetec.datvemaybay.AirportSearch
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.BaseActivity
import com.valmetec.view.ui.HomeActivity
import com.valmetec.view.ui.draravik.DraraVikActivity
import app.binding.TableScreenBinding2
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tableview.PriceBoardAdapter
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as Logger
import aircraft.svg.PrefsCache
import com.google.gson.reflect.TypeToken

class DraraVikFragment : Fragment() {
    lateinit var binding: TableScreenBinding2;
    lateinit var toolbar: Toolbar;
    /**
     * Application context, assigned in onCreateView; it is null before then, and loadPrices and
     * the click listeners use it.
     */
    private var context: Context? = null
    private var origin: Airport? = null
    /**
     * Non-null while a countdown exists; startTimer creates one only when this is null, and
     * cancelTimer clears it.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * Read once from the host activity in onCreateView; for any other host it stays false, so
     * every loadPrices only shows a toast.
     */
    private var isOnline = false
    private var adapter = PriceBoardAdapter()
    private val table = DraraVikTable()
    /**
     * Directional route codes sent as the routes parameter; when it is empty, loadPrices uses the
     * /Full endpoint instead.
     */
    private var routes = JSONArray()
    private val requestCode = 2
    /**
     * Mirrors onPause/onResume and blocks timer-driven reloads while the fragment is paused.
     */
    private var resumed = true

    @SuppressLint("SetTextI18n")
    fun bindAirports(): Boolean {
        origin = PrefsCache.getInstance().get("DRARAVIK_ORIGIN", Airport::class.java)
        if (origin != null) {
            binding.subtitleView.text = origin?.city
        } else {
            binding.subtitleView.text = "Chọn nơi đi"
        }

        // A TypeToken keeps the generic ArrayList<Airport> type, which erasure would otherwise
        // lose, for deserializing the stored list.
        val airportTypeToken: Type = object : TypeToken<ArrayList<Airport>>() {}.type
        val destinations: MutableList<Airport>? =
            PrefsCache.getInstance()
                .getList("DRARAVIK_DESTINATION", airportTypeToken, Airport::class.java)
        if (destinations != null) {
            var index = 0
            routes = JSONArray()
            // For cities P and Q this builds "P " and then "P  - Q": the first city gets a
            // trailing space, and each later city is appended after " - ".
            var routeText = ""
            for (airport in destinations) {
                if (index > 0) {
                    routeText = "$routeText - ${airport.city}"
                } else {
                    routeText = routeText + airport.city + " "
                }
                index++

                if (origin != null) {
                    // Both directions are added for each destination, so origin A with
                    // destinations B and C gives [BA, AB, CA, AC]; without an origin, routes stays
                    // empty.
                    routes.put(airport.code + origin?.code)
                    routes.put(origin?.code + airport.code)
                }
            }
            binding.titleView.text = routeText
            // Returns true whenever a destination list is stored, even when no origin is set.
            return true
        } else {
            binding.titleView.text = "Chọn nơi đến"
        }
        return false
    }


    /**
     * Receives the price-board response and updates the fragment it holds.
     */
    internal class DraraVikCallback(
        private val showLoading: Boolean,
        private val fragment: DraraVikFragment
    ) :
        ApiRequester.ResponseListener {
        @Throws(JSONException::class)
        private fun showResponse(
            instance: DraraVikFragment,
            response: JSONObject,
            showLoading: Boolean
        ) {
            val body = response.getJSONObject("data")
            val priceMonth = body.getJSONObject("full")
            instance.showPriceTable(priceMonth, showLoading)
        }

        override fun onResponse(response: JSONObject, unsafe: Boolean) {
            // A missing or empty data object hides the shimmer and shows the content without
            // changing the table.
            if (response.isNull("data") || response.getJSONObject(
                    "data"
                ).length() <= 0
            ) {
                if (showLoading) {
                    fragment.binding.shimmerLayout.visibility = View.GONE;
                    fragment.binding.contentLayout.visibility = View.VISIBLE
                }
                return
            }
            // The 800 ms delay is posted to the main looper, so showPriceTable updates views on
            // the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({
                showResponse(
                    fragment,
                    response,
                    showLoading
                )
            }, 800)
        }

        override fun onError(error: VolleyError) {
            if (showLoading) {
                fragment.binding.shimmerLayout.stopShimmer()
                fragment.binding.shimmerLayout.visibility = View.GONE
                fragment.binding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun loadPrices(showLoading: Boolean, flag: Boolean) {
        if (!isOnline) {
            Toast.makeText(context, "Không có kết nối internet !", Toast.LENGTH_SHORT).show()
            return
        }
        // A request goes ahead when flag is true, or when the fragment is resumed and
        // AppUtils.isFlagEnabled is set; the timer passes false, so it reloads only under the
        // second condition.
        if (!(resumed && AppUtils.isFlagEnabled || flag)) return
        if (showLoading) {
            binding.shimmerLayout.visibility = View.VISIBLE;
            binding.shimmerLayout.startShimmer()
            binding.contentLayout.visibility = View.GONE
        }
        val calendar = Calendar.getInstance()
        val fromDate = AppUtils.formatDate(calendar.time, "yyyyMMdd")
        // The range runs from today to seven months ahead; the end pattern puts a literal 28 in
        // place of the day field.
        calendar.add(Calendar.MONTH, 7)
        val toDate = AppUtils.formatDate(calendar.time, "yyyyMM28")
        val param = JSONObject()

        try {
            param.put("type", "month")
            param.put("startDate", fromDate)
            param.put("endDate", toDate)
            param.put("token", AppUtils.buildDailyKey())
            param.put("routes", routes)
        } catch (e: JSONException) {
            Logger.reportError(e)
        }
        // With routes, the request goes to the base PricesBoard path; with none, "/Full" is
        // appended.
        val liveUri = if (routes.length() > 0) "" else "/Full"
        val apiRequester = ApiRequester(context)
        apiRequester.post(
            false,
            "AirLines/PricesBoard$liveUri",
            param,
            DraraVikCallback(showLoading, this)
        )
    }

    fun getAdapter(): PriceBoardAdapter {
        return adapter
    }

    fun bindClickListeners() {
        binding.subtitleView.setOnClickListener(View.OnClickListener { view: View? ->
            val intent = Intent(context, AirportSearch::class.java)
            intent.putExtra("DRARAVIK_ORIGIN", true)
            // The request is started on the host activity with requestCode 2, so the host activity
            // receives the result.
            getActivity()?.startActivityForResult(intent, requestCode)
        })
        binding.titleView.setOnClickListener(View.OnClickListener { view: View? ->
            val intent = Intent(context, AirportSearch::class.java)
            intent.putExtra("DRARAVIK_DESTINATION", true)
            if (origin != null) {
                // The current origin code goes along so the search screen knows the departure
                // point.
                intent.putExtra("dep", origin?.code)
            }
            getActivity()?.startActivityForResult(intent, requestCode)
        })
    }

    fun cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            // Clearing the field lets a later startTimer create a new countdown.
            refreshTimer = null
        }
    }

    @Throws(JSONException::class)
    fun showPriceTable(src: JSONObject, showLoading: Boolean) {
        val rows = table.getRowHeaderList(src)
        val columns = table.getColumnHeaderList()
        // The cell list is sized by the column count, so getColumnHeaderList must not return null
        // here.
        val cells = table.getCellList(columns!!.size, src)
        adapter.setData(columns, rows, cells)
        if (showLoading) {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
        // Has no effect when a timer already exists, so repeated loads share one countdown.
        startTimer()
    }

    fun setRoutes(routes: JSONArray) {
        try {
            this.routes = routes
            Logger.logEvent("listRoute", routes.toString())
            // Passing flag as true forces the reload even when the resume and flag check would
            // block it.
            loadPrices(true, true)
        } catch (ignored: Exception) {
        }
    }

    fun resetRoutes(fullReset: Boolean) {
        if (fullReset) {
            // Clearing routes makes the reload request the /Full endpoint; the header text is
            // reset after the request has been sent.
            routes = JSONArray()
            loadPrices(true, true)
            binding.subtitleView.text = "Chọn nơi đi"
            binding.titleView.text = "Chọn nơi đến"
        } else if (bindAirports()) {
            loadPrices(true, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.table_screen, container, false
            )
            toolbar = binding!!.toolbar

            // The exact class names are compared, so a subclass of either host gets no toolbar
            // setup and isOnline stays false.
            if (activity?.javaClass?.name == HomeActivity::class.java.name) {
                val baseActivity = activity as BaseActivity
                baseActivity.setSupportActionBar(toolbar)
                baseActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
                toolbar.setNavigationOnClickListener(View.OnClickListener { v: View? ->
                    (activity as HomeActivity?)!!.selectTab(
                        0
                    )
                })
                isOnline = baseActivity.canShowNotice
            } else if (activity?.javaClass?.name == DraraVikActivity::class.java.name) {
                val draraVikActivity = activity as DraraVikActivity
                draraVikActivity.setSupportActionBar(toolbar)
                draraVikActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
                toolbar.setNavigationOnClickListener(View.OnClickListener { v: View? -> draraVikActivity.onBackPressed() })
                isOnline = draraVikActivity.isInternetConnected
            }
            context = activity?.applicationContext
            toolbar.inflateMenu(R.menu.filter)
            toolbar.title = "Săn vé"
            // A new adapter is created on each view creation and replaces the one from the field
            // initializer.
            adapter = PriceBoardAdapter()
            binding.tableView.setAdapter(adapter)
            // After 200 ms the shimmer starts and the airports are bound; 500 ms later the first
            // forced load runs, so routes is filled before it is sent.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    binding.shimmerLayout.startShimmer()
                    bindAirports()
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadPrices(true, true)
                    }, 500)
                },
                200
            )
            bindClickListeners()
            return binding!!.root
        } catch (e: Exception) {
            Logger.reportError(e)
            e.printStackTrace()
        }
        // Reached only when setup threw; the exception has already been reported.
        return null
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        // Resuming re-enables the flag that timer-driven reloads check.
        AppUtils.isFlagEnabled = true
        super.onResume()
    }

    fun startTimer(): Boolean {
        if (refreshTimer == null) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 1)
            val dayEnd = calendar.timeInMillis
            // Ticks show 30 down to 0, then reset to 30, reload and decrement, so later cycles
            // show 29 to 0: a reload every 30 ticks after the first 31.
            var liveText = 30
            // Counts down from 30 every second and reloads the prices when it reaches zero
            refreshTimer = object : CountDownTimer(dayEnd, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // While the fragment is not resumed, ticks skip everything, so the count
                    // pauses instead of advancing.
                    if (!isResumed) {
                        return
                    }
                    adapter.setLiveText("Live $liveText")
                    if (liveText == 0) {
                        liveText = 30
                        // Passes false for both arguments, so this reload shows no shimmer and
                        // runs only if the fragment is resumed and AppUtils.isFlagEnabled is set.
                        loadPrices(false, false)
                    }
                    liveText--
                }

                override fun onFinish() {}
            }.start()
            return true
        }
        return false
    }
}
