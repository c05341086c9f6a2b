/*
 * Lists tours in a RecyclerView. onCreate wires an adapter over the activity's tours list and then
 * starts one of two loads: a single category when a "link" extra is present, or all tours
 * otherwise. Both loads run on an IO thread, deliver results on the main thread and store their
 * subscription in tourDisposable, which onDestroy disposes. The companion success handlers replace
 * the list contents in place, notify the adapter, and swap the shimmer for the list; errors and
 * null data only stop and hide the shimmer. Menu handling and the help badge work as on the detail
 * screen.
 */
package com.valmetec.view.ui.tour

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmetec.data.model.response.tour.GetTourListResponse
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.RewardActivity
import aircraft.svg.AppUtils as AppConfig
import app.binding.ShimmerAppBarBinding
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import app.model.TourCategoryAdapter
import app.model.TourSummary
import app.booking.ui2.FlightBookingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Tour List Activity - Displays a list of tours
 */
class TourListActivity : BaseActivityKt<ShimmerAppBarBinding>() {

    /**
     * In this file it is read only by onNetworkEvent, which checks isInitialized first, so an
     * early network event is ignored instead of throwing.
     */
    lateinit var viewModel: FlightBookingViewModel
    public override val layoutId: Int get() {
        return R.layout.shimmer_appbar
    }

    // Tours shown by the adapter
    private val tours: ArrayList<TourSummary> = ArrayList<TourSummary>()
    /**
     * The adapter keeps a reference to tours, so the handlers change that list in place and then
     * notify the adapter rather than giving it a new list.
     */
    lateinit var mAdapter: TourCategoryAdapter

    /**
     * Both load paths store their subscription here; onCreate starts only one of them, so a single
     * field is enough for onDestroy to cancel it.
     */
    private var tourDisposable: Disposable? = null

    override fun onNetworkEvent(type: AppConfig.ErrorType) {
        if (type == AppConfig.ErrorType.INTERNET && ::viewModel.isInitialized) {
            viewModel.setInternetConnected(this.isInternetConnected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In category mode this is replaced by the "title" extra; in all-tours mode it stays as
        // the screen title.
        toolbar.title = "Bạn muốn đi đâu"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray)
        val actionBar: ActionBar? = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // Setup RecyclerView from the binding instance
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        binding.setLifecycleOwner(this)

        // Initialize and set the adapter
        mAdapter = TourCategoryAdapter(this, tours)
        // The adapter is attached before any load starts, so the lateinit mAdapter is always set
        // by the time a handler calls notifyDataSetChanged.
        binding.recyclerView.setAdapter(mAdapter)

        // Make status bar white
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        if (intent.hasExtra("link")) {
            // The link has a fixed URL prefix stripped, so a category link ending in "beach" sends
            // "beach"; a link without that prefix is passed whole as the category id.
            val link = intent.getStringExtra("link")!!.replace("https://booking.example/tour/cat/", "")
            val title = intent.getStringExtra("title")
            toolbar.setTitle(title)
            loadToursByCategory(link)
        } else {
            loadAllTours()
        }

        logScreenView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.mb_home_screen, menu)
        try {
            // The badge is attached one second later on the main looper, once the menu item's view
            // exists for findViewById to find.
            Handler(Looper.getMainLooper()).postDelayed({ showHelpBadge(this) }, 1000L)
        } catch (e: java.lang.Exception) {
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and any unrecognised item finish the activity and return false; only the help item
        // opens RewardActivity and returns true.
        when (item.getItemId()) {
            android.R.id.home -> finish()
            R.id.action_request_help -> {
                val intent = Intent(this, RewardActivity::class.java)
                startActivity(intent)
                return true
            }
            else -> finish()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy keeps a late response from updating the views of a
        // finished activity.
        tourDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Load tours by category link
     */
    fun loadToursByCategory(id: String) {
        val activity = this
        // The network call runs on the IO scheduler and results return on the main thread, because
        // the handlers update the adapter and views; category loads use their own start and result
        // handlers.
        tourDisposable = AppController.instance
            .getApiService()
            .getToursByCategory(id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { c: Disposable? ->
                onSearchRequestStarted(
                    c
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: GetTourListResponse -> onCategoryListLoaded(activity, response) },
                { e: Throwable -> onCategoryListError(activity, e) }
            )
    }

    /**
     * Load all tours from API
     */
    fun loadAllTours() {
        val activity = this
        // Same pipeline as the category load, but without an id; it runs when no "link" extra was
        // supplied.
        tourDisposable = AppController.instance
            .getApiService()
            .getTours()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { c: Disposable? ->
                onRequestStarted(
                    c
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: GetTourListResponse -> onTourListLoaded(activity, response) },
                { e: Throwable -> onTourListError(activity, e) }
            )
    }

    /**
     * Log screen view event for Firebase Analytics
     */
    fun logScreenView() {
        // Analytics failures are swallowed so they cannot block the screen; the event carries an
        // empty bundle.
        try {
            val bundle = Bundle()
            firebaseAnalytics.logEvent("activity_view", bundle)
            firebaseAnalytics.setCurrentScreen(this, "tour_list_view", null)
        } catch (ignored: java.lang.Exception) {
        }
    }

    companion object {

        /**
         * Show help badge on menu item
         */
        private fun showHelpBadge(activity: TourListActivity) {
            val target: View = activity.findViewById<View?>(R.id.action_request_help) as View
            QBadgeView(activity.getApplicationContext())
                .setGravityOffset(0f, 0f, true)
                .bindTarget(target)
                .setBadgeText("!")
                .setOnDragStateChangedListener { dragState: Int, badge: Badge?, targetView: View? -> onHelpBadgeClicked(dragState, badge, targetView) }
        }

        /**
         * Help badge callback, does nothing
         */
        private fun onHelpBadgeClicked(dragState: Int, badge: Badge?, targetView: View?) {
        }

        /**
         * Handle request started
         */
        private fun onRequestStarted(c: Disposable?) {
        }

        /**
         * Handle search request started
         */
        private fun onSearchRequestStarted(c: Disposable?) {
        }

        /**
         * Handle successful tour category list load
         */
        private fun onCategoryListLoaded(activity: TourListActivity, response: GetTourListResponse) {
            // Clearing before addAll replaces the old rows instead of appending to them. An empty
            // data list still shows the RecyclerView, with no rows.
            if (response.data != null) {
                activity.tours.clear()
                activity.tours.addAll(response.data)
                activity.mAdapter.notifyDataSetChanged()
                // Show/hide states
                activity.binding.shimmerViewContainer.stopShimmer()
                activity.binding.shimmerViewContainer.setVisibility(View.GONE)
                activity.binding.recyclerView.setVisibility(View.VISIBLE)
            } else {
                // Null data hides the shimmer but never reveals the RecyclerView, so the screen
                // shows neither placeholder nor list.
                activity.binding.shimmerViewContainer.stopShimmer()
                activity.binding.shimmerViewContainer.setVisibility(View.GONE)
            }
        }

        /**
         * Handle tour category list loading error
         */
        private fun onCategoryListError(activity: TourListActivity, e: Throwable) {
            // The list is left hidden and the error is only printed, so a failed category load
            // shows an empty screen.
            activity.binding.shimmerViewContainer.stopShimmer()
            activity.binding.shimmerViewContainer.setVisibility(View.GONE)
            e.printStackTrace()
        }

        /**
         * Handle successful tour list load
         */
        private fun onTourListLoaded(activity: TourListActivity, response: GetTourListResponse) {
            // Mirrors onCategoryListLoaded: the rows are replaced in place and the list is shown
            // only for non-null data.
            if (response.data != null) {
                activity.tours.clear()
                activity.tours.addAll(response.data)
                activity.mAdapter.notifyDataSetChanged()
                activity.binding.shimmerViewContainer.stopShimmer()
                activity.binding.shimmerViewContainer.setVisibility(View.GONE)
                activity.binding.recyclerView.setVisibility(View.VISIBLE)
            } else {
                activity.binding.shimmerViewContainer.stopShimmer()
                activity.binding.shimmerViewContainer.setVisibility(View.GONE)
            }
        }

        /**
         * Handle tour list loading error
         */
        private fun onTourListError(activity: TourListActivity, e: Throwable) {
            // As with the category error, the shimmer is removed and the list stays hidden; the
            // stack trace is the only record.
            activity.binding.shimmerViewContainer.stopShimmer()
            activity.binding.shimmerViewContainer.setVisibility(View.GONE)
            e.printStackTrace()
        }
    }
}
