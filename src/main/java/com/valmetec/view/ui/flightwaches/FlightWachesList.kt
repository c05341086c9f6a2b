/*
 * Shows the signed-in user's flight price watches in a RecyclerView and lets them delete or add
 * watches. onCreate attaches the adapter to the flightWatches list. On every resume,
 * loadFlightWatches posts to the server. An empty or null "data" array switches the screen to the
 * footer, and anything else goes to showWatches, which parses it and refreshes the list in place.
 * deleteWatch posts a delete and then reloads the whole list, so rows always come from the
 * server's response and are never removed locally.
 */
package com.valmetec.view.ui.flightwaches

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FlightWatchesAdapter
import app.binding.ScreenBinding2
import com.android.volley.VolleyError
import com.valmetec.data.model.FlightWatches
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.HomeActivity
import org.json.JSONException
import org.json.JSONObject
import aircraft.svg.ApiRequester
import aircraft.svg.AppUtils as Common
import com.google.gson.reflect.TypeToken

class FlightWachesList : BaseActivityKt<ScreenBinding2>() {
    override val layoutId = R.layout.screen2

    lateinit var recyclerView: RecyclerView
    /**
     * The adapter holds this same instance, so it is only changed with clear/addAll and never
     * reassigned.
     */
    private var flightWatches = ArrayList<FlightWatches>()
    /**
     * Set in onCreate. The request callbacks and showWatches use it, so no load may start before
     * onCreate finishes.
     */
    private lateinit var mAdapter: FlightWatchesAdapter


    /**
     * Sends uid, email and the watch id to FlightWatches/Delete. The currentUser!! calls throw if
     * no user is present, and nothing catches that.
     */
    fun deleteWatch(id: Int) {
        val params = JSONObject().apply {
            try {
                put("uid", currentUser!!.uid)
                put("email", currentUser!!.email)
                put("id", id)
            } catch (e: JSONException) {
                e.printStackTrace()
                Common.reportError(e)
            }
        }
        showSnackbarWithColor(
            "Đang xóa thông báo giá",
            R.color.colorPrimary,
            1000, 2
        )

        val request = ApiRequester(this)
        request.post(
            false, "FlightWatches/Delete", params,
            object : ApiRequester.ResponseListener {
                override fun onError(error: VolleyError) {

                    AppUtils.showAlertDialog(
                        this@FlightWachesList,
                        "Thông báo",
                        "Không tìm thấy dữ liệu! Vui lòng thực hiện lại",
                        true, false
                    )

                }

                // After the server answers, the list is reloaded instead of the row being dropped,
                // so the screen matches the server's data.
                override fun onResponse(json: JSONObject, isCache: Boolean) {
                    loadFlightWatches()
                }
            })

    }

    /**
     * Uses the same payload as deleteWatch, but id is fixed at -1.
     */
    fun loadFlightWatches() {
        val params = JSONObject().apply {
            try {
                put("uid", currentUser!!.uid)
                put("email", currentUser!!.email)
                put("id", -1)
            } catch (e: JSONException) {
                e.printStackTrace()
                Common.reportError(e)
            }
        }

        val request = ApiRequester(this)
        request.post(
            false, "FlightWatches/List", params,
            object : ApiRequester.ResponseListener {
                override fun onError(error: VolleyError) {

                    AppUtils.showAlertDialog(
                        this@FlightWachesList,
                        "Thông báo",
                        "Không tìm thấy chuyến đi phù hợp! Vui lòng chọn lại chuyến đi khác",
                        true, false
                    )
                }

                override fun onResponse(json: JSONObject, isCache: Boolean) {
                    // A missing, null or zero-length "data" array empties the list and shows the
                    // footer in place of the header card.
                    if (json.isNull("data") || json.getJSONArray("data").length() <= 0) {
                        flightWatches.clear()
                        mAdapter.notifyDataSetChanged()
                        getViewBindding().headerCard.visibility = View.GONE
                        getViewBindding().shimmer.visibility = View.GONE
                        getViewBindding().footer.visibility = View.VISIBLE
                    } else {
                        // A JSONException thrown by showWatches is not caught in this callback.
                        showWatches(json)
                    }
                }
            })

    }

    /**
     * Only the USER error type triggers a reload; every other type is ignored.
     */
    override fun onNetworkEvent(type: Common.ErrorType) {
        if (type === Common.ErrorType.USER) {
            loadFlightWatches()
        }
    }

    @Throws(JSONException::class)
    fun showWatches(result: JSONObject) {
        // The TypeToken keeps the generic element type, so Gson builds FlightWatches objects; a
        // raw ArrayList class would lose that type.
        val listType = object : TypeToken<ArrayList<FlightWatches>>() {}.getType()
        val watchesResult = AppController.instance.gson.fromJson<ArrayList<FlightWatches>>(
            result.getJSONArray("data").toString(),
            listType
        )

        // The old rows are dropped and the new ones copied into the shared list before
        // notifyDataSetChanged, so the adapter redraws from the new contents.
        recyclerView.removeAllViews()
        flightWatches.clear()
        flightWatches.addAll(watchesResult)
        mAdapter.notifyDataSetChanged()
        getViewBindding().shimmer.stopShimmer()
        getViewBindding().shimmer.visibility = View.GONE
        getViewBindding().footer.visibility = View.GONE
        getViewBindding().headerCard.visibility = View.VISIBLE

        // The check uses the parsed list, so the alert appears on top of the header state that was
        // just shown.
        if (watchesResult.isEmpty()) {
            AppUtils.showAlertDialog(
                this,
                "Thông báo",
                "Chưa có thông báo giá. Vui lòng tạo",
                true, false
            )
        }
    }

    /**
     * Loading here instead of in onCreate means the list is fetched again on return from
     * NewFlightWatchesActivity or from sign-in. Signed-out users only see the footer.
     */
    override fun onResume() {
        if (isLoggedIn()) {
            loadFlightWatches()
        } else {
            getViewBindding().shimmer.visibility = View.GONE
            getViewBindding().footer.visibility = View.VISIBLE
        }
        super.onResume()
    }

    private fun bindClickListeners() {
        getViewBindding().loginButton.setOnClickListener { onLoginRequiredClick(it) }
        getViewBindding().secondButton.setOnClickListener { onActionButtonClick(it) }
        getViewBindding().fab.setOnClickListener { onAddWatchClick(it) }
    }

    private fun onLoginRequiredClick(view: View) {
        startSignIn()
    }

    /**
     * When signed in, this reuses the fab's click path, so both buttons share onAddWatchClick's
     * login check.
     */
    private fun onActionButtonClick(view: View) {
        if (isLoggedIn()) {
            getViewBindding().fab.performClick()
        } else {
            startSignIn()
        }
    }

    private fun onAddWatchClick(view: View) {
        if (isLoggedIn()) {
            val intent = Intent(this, NewFlightWatchesActivity::class.java)
            startActivity(intent)
        } else {
            startSignIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics.setCurrentScreen(this, "flight_watches_list", null)

        recyclerView = getViewBindding().recyclerView
        // The list is replaced as a whole and the view's size does not depend on its content, so
        // fixed size skips relayout when the data changes.
        recyclerView.setHasFixedSize(true)
        toolbar.setTitle("Thông báo giá vé")
        toolbar.setNavigationIcon(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        mAdapter = FlightWatchesAdapter(this, flightWatches)
        recyclerView.adapter = mAdapter

        bindClickListeners()
    }

    override fun onBackPressed() {
        // Opened without a back stack: go to the home screen instead of leaving the app
        if (isTaskRoot) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
