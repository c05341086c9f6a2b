/*
 * Shows one pager page per QR code from the payment info, with a centred name toolbar, a page
 * indicator, and a grid of supported apps that follows the selected page. Setup pushes each QR
 * code with its position into a replaying subject, and pushes the selected page index into a
 * subject that keeps its latest value. Both are exposed as event streams, alongside throttled
 * share and guide clicks. Actions reach execute, which shows help, shares the current QR image or
 * fills in loaded app logos. A SUCCESS order status reaching render finishes the payment. Pager
 * pages, appLists and the QR list share one index.
 */
package qrcode

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.payment.mvp.BaseMvpFragment
import app.payment.mvp.ConditionalAction
import app.payment.mvp.Presenter
import app.payment.mvp.StateExecutor
import app.payment.state.InputPaymentInfo
import app.payment.state.PaymentResult
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_payment_qr_code.*
import qrcode.state.QrCodeAction
import qrcode.state.QrCodeReducer
import qrcode.state.QrCodeState
import app.methods.AppListAdapter
import ui.carousel.CenterSnapHelper
import ui.carousel.IndicatorAdapter
import app.adapter.TabPagerAdapter
import ui.carousel.ToolbarNameAdapter
import ui.carousel.CenterItemDecoration
import ui.decoration.GridSpacingDecoration
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.BehaviorSubject
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.service.FileManager
import vn.wellaren.core.util.Ln
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.model.CommonException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.OrderStatus
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SupportedQR

class QrCodeFragment : BaseMvpFragment<QrCodeView, Presenter<QrCodeView>>(), QrCodeView,
    StateExecutor<QrCodeState> {

    /**
     * Position of the page on screen; it starts at 0, changes only in onPageSelected, and picks
     * the share image and the visible app list.
     */
    private var selectedIndex = 0

    /**
     * Holds one adapter per QR code, in pager order, so a page position or an AppsLoaded index can
     * index it directly.
     */
    private val appLists: MutableList<AppListAdapter>
            by lazy { mutableListOf<AppListAdapter>() }

    private val toolbarHelper: CenterSnapHelper by lazy { CenterSnapHelper() }

    private var indicatorAdapter: IndicatorAdapter? = null

    private lateinit var centerToolbarAdapter: ToolbarNameAdapter

    /**
     * Because BehaviorSubject keeps the latest index, a subscriber that arrives after setupViews
     * still receives the current selection.
     */
    private val orderInfoSubject: BehaviorSubject<Int>
            by lazy { BehaviorSubject.create<Int>() }

    /**
     * QR codes are pushed during setupViews, and ReplaySubject hands every one of them, in order,
     * to any subscriber however late it subscribes.
     */
    private val loadImageSubject: ReplaySubject<Pair<Int, SupportedQR>>
            by lazy { ReplaySubject.create<Pair<Int, SupportedQR>>() }

    override fun getLayoutResId(): Int
        = R.layout.fragment_payment_qr_code

    override fun getTitleResId(): Int = R.string.text_qr_code_title

    override val orderInfoEvents: Observable<Int>
        get() = orderInfoSubject

    override val loadImageEvents: Observable<Pair<Int, SupportedQR>>
        get() = loadImageSubject.hide()

    /**
     * throttleFirst passes only the first click in each 150 ms window, so a double tap yields one
     * event.
     */
    override val shareClicks: Observable<Boolean>
        get() = btn_share.clicks().throttleFirst(150, TimeUnit.MILLISECONDS)

    override val guideClicks: Observable<Boolean>
        get() = btn_guide.clicks().throttleFirst(150, TimeUnit.MILLISECONDS)

    override val paymentInfoStream: Observable<InputPaymentInfo>
        get() = Observable.just(paymentInfo)

    /**
     * Read from the arguments on every access; null when there are no arguments or nothing under
     * that key.
     */
    private val paymentInfo: InputPaymentInfo?
        get() = arguments?.getParcelable("py_payment_process_payment_info")

    override fun createPresenter(): Presenter<QrCodeView> {
        // Built from the SDK singleton when the presenter is created; transactionType is taken
        // from the same payment option passed alongside it.
        val dependencies = QrCodeDependencies(
            paymentRepo = WellarenPaymentSDK.getCoreComponent().repository,
            transactionType = WellarenPaymentSDK.getInstance().getPaymentOption().transactionType,
            imageService = WellarenPaymentSDK.getCoreComponent().imageService,
            paymentOption = WellarenPaymentSDK.getInstance().getPaymentOption()
        )

        return QrCodePresenter(QrCodeReducer(), dependencies)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun releaseViews() {}

    private fun setupViews() {
        // Three columns; the spacing decoration below uses the same span count so the gaps line
        // up.
        rcv_supported_apps.layoutManager = GridLayoutManager(localizedContext, 3)
        rcv_supported_apps.addItemDecoration(
            GridSpacingDecoration(
                spanCount = 3,
                spacing = resources.getDimensionPixelSize(R.dimen.py_bankItemSpacing),
                includeEdge = false,
                toScrollHorizontal = false
            )
        )
        // Pages, toolbar and indicator are set up only when the payment info holds at least one QR
        // code.
        val qrCodes = paymentInfo?.preOrderResponse?.supportedQRs
        if (!qrCodes.isNullOrEmpty()) {
            view_pager.adapter = TabPagerAdapter(childFragmentManager).also { adapter ->
                qrCodes.forEachIndexed { index, item ->
                    adapter.addFragment(
                        ItemQrCodeFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("py_payment_process_item_qr_code", item)
                            }
                        },
                        item.providerName.orEmpty()
                    )
                    appLists += AppListAdapter(spanCount = 3).apply {
                        // Each app starts paired with null in place of its logo; AppsLoaded later
                        // replaces these pairs.
                        items += item.supportedApps.orEmpty().map { it to null }
                    }
                    // The position travels with the QR code, so loaded logos can be matched back
                    // to this adapter and page.
                    loadImageSubject.onNext(index to item)
                }
            }

            rcv_toolbar.addItemDecoration(CenterItemDecoration(0))
            toolbarHelper.attachToRecyclerView(rcv_toolbar)

            centerToolbarAdapter = ToolbarNameAdapter(
                qrCodes.mapTo(mutableListOf()) { it.providerName.orEmpty() },
                { adapterPosition: Int ->
                    if (view_pager.currentItem != adapterPosition) {
                        // Runs only for a tap on a different page; setCurrentItem then fires
                        // onPageSelected, which updates the rest of the selection.
                        toolbarHelper.snapToPosition(adapterPosition, true)
                        view_pager.setCurrentItem(adapterPosition, true)
                    }
                }
            )
            rcv_toolbar.adapter = centerToolbarAdapter
            rcv_toolbar.addOnItemTouchListener(ScrollStateTouchListener())

            // Emits the starting index 0, so order-info events start before any page change.
            orderInfoSubject.onNext(selectedIndex)
            indicatorAdapter = IndicatorAdapter(qrCodes.size)
            rcv_indicator.adapter = indicatorAdapter
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectedIndex = position
                // Switches the grid to this page's app list; until the first page change or
                // AppsLoaded, the grid has no adapter.
                rcv_supported_apps.adapter = appLists[position]
                orderInfoSubject.onNext(selectedIndex)
                indicatorAdapter?.also {
                    it.selectedPosition = selectedIndex
                    it.notifyDataSetChanged()
                }
                toolbarHelper.snapToPosition(selectedIndex, true)
                // The toolbar is redrawn only when its selection is out of step, so no redraw
                // happens when it already matches.
                if (centerToolbarAdapter.selectedPosition != selectedIndex) {
                    centerToolbarAdapter.selectedPosition = selectedIndex
                    centerToolbarAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun execute(action: ConditionalAction, state: QrCodeState) {
        when (action) {
            is QrCodeAction.ShowDialog -> {
                QrHelpDialog(sdkActivity).show()
            }

            is QrCodeAction.SaveImage -> {
                // Finds the page fragment at the selected position through the pager adapter;
                // requireView throws if that fragment has no view.
                val qrCodeFragment =
                    (view_pager.adapter as TabPagerAdapter)
                        .getItem(selectedIndex) as ItemQrCodeFragment

                val qrCodeImage: WellarenImageView = qrCodeFragment.requireView().findViewById(R.id.iv_qr_code)
                val drawable: Drawable? = qrCodeImage.drawable
                // Null when there is no drawable or the drawable is not a BitmapDrawable; both
                // cases show the error dialog below.
                val bitmap = (drawable as? BitmapDrawable)?.bitmap

                if (bitmap == null) {
                    showMessageDialog(throwable = CommonException())
                    return
                }

                // An IOException while saving or sharing is only logged, and no message is shown.
                try {
                    paymentComponent.shareImage(FileManager.INSTANCE.saveBitmap(localizedContext, bitmap))
                } catch (e: IOException) {
                    Ln.e(e)
                }
            }

            is QrCodeAction.AppsLoaded -> {
                // action.index must be a valid position in both the QR list and appLists, or the
                // lookups throw.
                val supportedQR = paymentInfo?.preOrderResponse?.supportedQRs.orEmpty()[action.index]
                val adapter = appLists[action.index]

                // Pairs each app with the entry at the same position in action.bitmaps. For
                // example, with three apps and bitmaps [(0,b0), null, (2,b2)], apps 0 and 2 get
                // logos and app 1 gets null. bitmaps needs at least as many entries as there are
                // apps.
                val supportedApps = supportedQR.supportedApps.orEmpty().mapIndexed { index, app ->
                    app to action.bitmaps[index]?.second
                }

                adapter.items.clear()
                adapter.items.addAll(supportedApps)
                adapter.notifyDataSetChanged()
                // Reattaches the list for the page on screen, which may not be the one just
                // updated, so the grid shows it even before any page change.
                rcv_supported_apps.adapter = appLists[selectedIndex]
            }
        }
    }

    override fun render(state: QrCodeState) {
        if (state is QrCodeState.OrderInfo) {
            // Only a SUCCESS status is acted on; other statuses and other states leave the screen
            // as it is.
            if (state.response?.orderStatus == OrderStatus.SUCCESS) {
                // -1 replaces the page index held by orderInfoSubject, so later subscribers no
                // longer receive a page position.
                orderInfoSubject.onNext(-1)
                // Cash amount falls back to 0.0 when the payment info or the pre-order response is
                // missing.
                val response = ResponseObject(OrderStatus.SUCCESS.code, ResponseData(cashAmount = state.paymentInfo?.preOrderResponse?.cashAmount ?: 0.0 ), "")
                // When the method disables the result screen, the payment completes directly with
                // code 0 and the result screen is skipped.
                if (state.paymentInfo?.method?.disabledPaymentResult == true) {
                    WellarenPaymentSDK.getInstance().completePayment(
                        requireActivity(),
                        0,
                        response)
                    return
                }
                paymentComponent.showPaymentResult(PaymentResult(0, state.paymentInfo?.preOrderResponse?.cashAmount.orZero(), response))
            }
        }
    }

    companion object {

        // Keeps touches from reaching the toolbar items while the list is being dragged
        private class ScrollStateTouchListener : RecyclerView.SimpleOnItemTouchListener() {

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning true makes the RecyclerView keep the event itself, so its item views
                // do not get it.
                return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
            }
        }
    }
}
