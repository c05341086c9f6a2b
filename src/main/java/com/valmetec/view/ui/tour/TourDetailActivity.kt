/*
 * Shows one tour's details. onCreate derives an id from the launching intent, either from a
 * serialized tour item or from a link string, and passes it to loadTourDetail. loadTourDetail
 * fetches the detail on an IO thread and delivers the result on the main thread to the companion
 * handlers. On success, bindTourDetail fills the slider, plans, notes and departure schedule, and
 * then the shimmer placeholder is swapped for the content and footer; failures and null data only
 * hide the shimmer and footer. The pending request lives in tourDisposable until onDestroy
 * disposes it.
 */
package com.valmetec.view.ui.tour

import app.adapter.SliderAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.valmetec.data.model.SliderItem
import com.valmetec.data.model.response.tour.GetTourDetailResponse
import com.valmetec.datvemaybay.AppUtils
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.BaseActivityKt
import com.valmetec.view.ui.RewardActivity
import aircraft.svg.AppUtils as AppConfig
import aircraft.svg.TravelDialogs
import app.binding.HomeScreenBinding
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import app.model.DepartureDate
import app.model.TourDetail
import app.model.TourItem
import app.model.TourSummary
import app.booking.ui2.FlightBookingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Tour Detail Activity - Detailed view of a specific tour
 */
class TourDetailActivity : BaseActivityKt<HomeScreenBinding>() {

  /**
   * In this file it is read only by onNetworkEvent, which checks isInitialized first, so a network
   * event that arrives before assignment is ignored rather than throwing.
   */
  lateinit var viewModel: FlightBookingViewModel

  /**
   * Set by loadTourDetail and disposed in onDestroy, so a response that arrives after the activity
   * is gone does not reach the handlers that touch its views.
   */
  private var tourDisposable: Disposable? = null
  lateinit var sliderAdapter: SliderAdapter

  /**
   * Set only when the intent carries a serialized item; bindTourDetail and the SMS text prefer its
   * title over the fetched or toolbar title.
   */
  private var tourItem: TourItem? = null
  private var selectedDeparture: DepartureDate? = null
  private val tours: ArrayList<TourSummary> = ArrayList()

  public override val layoutId: Int get() {
    return R.layout.home_screen
  }

  /**
   * bindTourDetail preselects the first date through bookingView.setItem directly, so
   * selectedDeparture stays null until this method is called.
   */
  fun setDepartureDate(departureDate: DepartureDate) {
    selectedDeparture = departureDate
    binding.bookingView.setItem(departureDate)
  }

  override fun onNetworkEvent(type: AppConfig.ErrorType) {
    if (type == AppConfig.ErrorType.INTERNET && ::viewModel.isInitialized) {
      viewModel.setInternetConnected(isInternetConnected)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This title is overwritten by the item's title when an item extra is present, and again by
    // bindTourDetail once data arrives.
    toolbar.title = "Bạn muốn đi đâu"
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray)
    val actionBar: ActionBar? = supportActionBar
    actionBar!!.setDisplayHomeAsUpEnabled(true)


    binding.setLifecycleOwner(this)

    // Make status bar white
    setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
    window.statusBarColor = ContextCompat.getColor(this, R.color.white)

    sliderAdapter = SliderAdapter(this, false)
    binding.imageSlider.setSliderAdapter(sliderAdapter)

    // The serialized item takes priority and its id is turned into a string. Otherwise the link
    // extra has a fixed URL prefix removed, so a link ending in the detail path plus "123" yields
    // "123", and a link without that prefix is passed whole. With neither extra, no request is
    // made.
    if (intent.hasExtra("tourItemExtra")) {
      tourItem = intent.getSerializableExtra("tourItemExtra") as TourItem
      loadTourDetail(tourItem!!.id.toString())
      toolbar.title = tourItem!!.title
      toolbar.subtitle = tourItem!!.extra
    } else if (intent.hasExtra("link")) {
      val link = intent.getStringExtra("link")!!.replace("https://booking.example/tour/detail/", "")
      loadTourDetail(link)
    }
    styleToolbarTitle()


    // The dialog is built by the companion, which receives this activity explicitly because
    // companion functions have no instance of their own.
    binding.bookingView.contactButton.setOnClickListener { v: View? ->
      showContactDialog(this@TourDetailActivity, v)
    }
    logScreenView()
  }


  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.mb_home_screen, menu)
    try {
      // The badge is attached one second later on the main looper, once the inflated menu item has
      // a view that findViewById can locate.
      Handler(Looper.getMainLooper()).postDelayed({ showHelpBadge(this) }, 1000L)
    } catch (e: Exception) {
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
    // Disposing before super.onDestroy stops the subscription first, so no success or error
    // handler runs against a destroyed activity.
    tourDisposable?.dispose()
    super.onDestroy()
  }

  /**
   * Bind tour detail data to UI
   */
  fun bindTourDetail(f: TourDetail) {
    // A single try covers every step, so the first failure skips all later sections; a null note
    // is skipped and does not count as a failure.
    try {
      val sliderItems = ArrayList<SliderItem>()
      toolbar.setTitle(f.title)

      for (b in f.photos) {
        sliderItems.add(SliderItem(b.path, "", b.path))
      }
      // An empty photo list leaves the slider with no items.
      sliderAdapter.setItems(sliderItems)

      for (c in f.plans) {
          // Plan views are appended to plansContainer, not replacing what is already there.
          TravelDialogs.showPlanItem(this, c, binding.plansContainer)
      }

      // The title from the launching item wins; the fetched title is used only for link launches,
      // where tourItem is null.
      binding.tourTitle.text = tourItem?.title ?: f.title
      binding.tourInfoView.setViewModel(f.tourInfo)

      // Setup WebView for tour notes
      val tourWebInfoView = WebView(this)
      // The note is loaded as a URL into a fresh WebView; a null note leaves it empty.
      f.note?.let { tourWebInfoView.loadUrl(it) }
      // Each call adds a new WebView to the container.
      binding.webViewContainer.addView(tourWebInfoView)

      // Load departure dates
      for (a in f.departureDates) {
        TravelDialogs.showDepartureDate(this, a, binding.scheduleView.scheduleTable)
      }

      // With three dates, all three rows go into the schedule table and the first is preselected
      // in the booking view. With none, the schedule container is hidden and the booking view
      // keeps whatever item it had.
      if (f.departureDates.size > 0) {
        binding.scheduleContainer.setVisibility(View.VISIBLE)
        // Set default
        binding.bookingView.setItem(f.departureDates[0])
      } else {
        binding.scheduleContainer.setVisibility(View.GONE)
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

  /**
   * Load tour details from API
   */
  fun loadTourDetail(tourId: String) {
    val activity = this
    // subscribeOn moves the network call to the IO scheduler, and observeOn returns the results to
    // the main thread, because both handlers change views.
    tourDisposable = AppController.instance
      .getApiService()
      .getTourDetail(tourId)
      .subscribeOn(Schedulers.io())
      .doOnSubscribe { c: Disposable? ->
        onRequestStarted(
          c
        )
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { response: GetTourDetailResponse -> onTourDetailLoaded(activity, response) },
        { e: Throwable -> onTourDetailError(activity, e) }
      )
  }

  /**
   * Log screen view event for Firebase Analytics
   */
  fun logScreenView() {
    // Analytics failures are swallowed so that logging can never stop the screen from opening; the
    // event carries an empty bundle.
    try {
      val bundle = Bundle()
      firebaseAnalytics.logEvent("activity_view", bundle)
      firebaseAnalytics.setCurrentScreen(this, "tour_detail_view", null)
    } catch (ignored: Exception) {
    }
  }

  companion object {
    /**
     * Show help badge in toolbar
     */
    private fun showHelpBadge(activity: TourDetailActivity) {
      val target = activity.findViewById<View?>(R.id.action_request_help) as View
      QBadgeView(activity.applicationContext)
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
     * Handle tour detail successfully loaded
     */
    private fun onTourDetailLoaded(activity: TourDetailActivity, response: GetTourDetailResponse) {
      // Null data is handled like an error, hiding the shimmer and footer without making
      // contentLayout visible; data is bound before the content is revealed.
      if (response.data != null) {
        activity.bindTourDetail(response.data)
        activity.binding.shimmerViewContainer.stopShimmer()
        activity.binding.shimmerViewContainer.setVisibility(View.GONE)
        activity.binding.contentLayout.setVisibility(View.VISIBLE)
        activity.binding.footerLayout.setVisibility(View.VISIBLE)
      } else {
        activity.binding.shimmerViewContainer.stopShimmer()
        activity.binding.shimmerViewContainer.setVisibility(View.GONE)
        activity.binding.footerLayout.setVisibility(View.GONE)
      }
    }

    /**
     * Handle tour detail loading error
     */
    private fun onTourDetailError(activity: TourDetailActivity, e: Throwable) {
      // The stack trace is the only record of the failure; the content stays hidden and nothing is
      // shown to the user.
      activity.binding.shimmerViewContainer.stopShimmer()
      activity.binding.shimmerViewContainer.setVisibility(View.GONE)
      activity.binding.footerLayout.setVisibility(View.GONE)
      e.printStackTrace()
    }

    /**
     * Show contact options dialog (call, Zalo, SMS)
     */
    private fun showContactDialog(activity: TourDetailActivity, v: View?) {
      // Positive dials the hotline, negative opens the chat link and neutral prepares an SMS; all
      // three receive the activity so they can start intents.
      AlertDialog.Builder(activity)
        .setIcon(R.drawable.logo_lifebooker)
        .setTitle("Bạn cần hỗ trợ đặt tour du lịch")
        .setMessage("Liên hệ với Skyhop để được hỗ trợ tư vấn tốt nhất nhé !.")
        .setPositiveButton(
          "Gọi điện thoại"
        ) { di: DialogInterface?, i: Int -> this.callHotline(activity, di, i) }
        .setNegativeButton("Nhắn Zalo") { di: DialogInterface?, i: Int -> this.openZalo(activity, di, i) }
        .setNeutralButton("Gửi Tin Nhắn") { di: DialogInterface?, i: Int ->
          this.onSmsOptionClicked(activity, di, i)
        }.show()
    }

    private fun callHotline(activity: TourDetailActivity, di: DialogInterface?, i: Int) {
      val intent = Intent(Intent.ACTION_DIAL)
      // ACTION_DIAL opens the dialer with the number filled in rather than placing the call; the
      // number is read from configuration at click time under the "hotline" key.
      intent.setData(Uri.parse("tel:" + AppConfig.getInstance().apiService.getString("hotline")))
      activity.startActivity(intent)
    }

    private fun onSmsOptionClicked(activity: TourDetailActivity, di: DialogInterface?, i: Int) {
      // The message names the item's title, or the toolbar title for link launches, and accents
      // are removed before it is handed over; the recipient comes from the "sms" key.
      AppUtils.openSmsApp(
        activity.applicationContext,
        AppUtils.removeVietnameseAccents("Hi Skyhop. Minh can ho tro dat tour: ${activity.tourItem?.title ?: activity.toolbar.title}"),
        AppConfig.getInstance().apiService.getString("sms")
      )
    }


    private fun openZalo(activity: TourDetailActivity, di: DialogInterface?, i: Int) {
      val uri = Uri.parse("https://zalo.me/YOUR_ZALO_OA_ID")
      val intent = Intent(Intent.ACTION_VIEW, uri)
      // FLAG_ACTIVITY_NEW_TASK starts the handling app in its own task instead of stacking it on
      // this one.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      activity.startActivity(intent)
    }
  }
}
