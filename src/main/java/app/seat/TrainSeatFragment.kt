/*
 * Shows one train leg's coaches and seat map and lets the user pick seats for the outbound or
 * return leg, checking each pick with the server. The host must be a TrainSelectActivity: it
 * supplies booking info and analytics and receives confirm and reset requests. onTrainLoaded fills
 * the horizontal coach strip and opens the first coach. Opening a coach, either there or by
 * tapping it, calls loadSeatMap, which fetches that coach's seats and rebuilds the grid through
 * renderSeatLayout. handleSeatClick checks the passenger limit, then selectSeat posts the choice,
 * and onSeatSelectResponse updates selectedSeats, repaints the seat views and refreshes the price
 * summary.
 */
package app.seat

import app.adapter.TrainCoachAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmetec.data.model.BookingTrain
import com.valmetec.data.model.Train
import com.valmetec.data.model.TrainCoach
import com.valmetec.data.model.request.TrainsSelectSeatRequest
import com.valmetec.data.model.response.GetTrainSeatMapResponse
import com.valmetec.data.model.response.PostTrainSelectSeatResponse
import com.valmetec.data.model.response.TrainSeatDetail
import com.valmetec.datvemaybay.R
import com.valmetec.util.AppController
import com.valmetec.view.ui.train.TrainSeatView
import com.valmetec.view.ui.train.TrainSelectActivity
import app.binding.BaseFlexInfoBinding
import app.binding.FlexLayoutBinding2
import app.binding.FlexTagsBinding
import app.binding.TrainCoachBinding2
import aircraft.svg.AppUtils as ErrorReporter
import app.booking.ui2.TrainCoachViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TrainSeatFragment() : Fragment() {
    // Kept in the arguments, so the fragment the system restores keeps it.
    constructor(returnTrip: Boolean) : this() { arguments = Bundle().apply { putBoolean("returnTrip", returnTrip) } }
    /**
     * Read from the arguments on every access; requireArguments throws if no arguments were ever
     * set, and a missing key reads as false.
     */
    private val returnTrip get() = requireArguments().getBoolean("returnTrip")

    lateinit var binding: TrainCoachBinding2
    /**
     * Holds the latest seat-select request; each one is also added to disposables, so overwriting
     * this field does not stop onDestroyView from cancelling earlier ones.
     */
    private var disposable: Disposable? = null
    /**
     * Kept out of disposables so loadSeatMap can cancel just the previous seat-map fetch when
     * another coach is chosen.
     */
    private var seatMapDisposable: Disposable? = null
    /**
     * Collects the coach click subscription and every seat-select request; cleared in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()
    lateinit var toolbar: Toolbar
    lateinit var viewModel: TrainCoachViewModel
    lateinit var recyclerView: RecyclerView

    /**
     * Seat views drawn with a seat from the current coach; onSeatSelectResponse searches it by
     * seat id to repaint. showSeatMapLoading empties it before each redraw.
     */
    private var seatViews: ArrayList<TrainSeatView> = ArrayList()
    private lateinit var mAdapter: TrainCoachAdapter
    /**
     * This same list instance is handed to TrainCoachAdapter, so onTrainLoaded changes it in place
     * and notifies; assigning a new list would leave the adapter on the old one.
     */
    private var coaches: ArrayList<TrainCoach> = java.util.ArrayList()
    /**
     * Seats the server accepted for this leg, kept across coach switches so renderSeatLayout can
     * mark them again; passed as is to confirmSeats.
     */
    var selectedSeats: ArrayList<TrainSeatDetail> = ArrayList()
    /**
     * Set by updateToolbarSubtitle; handleSeatClick reads totalPax from it, so that call must come
     * before any seat click.
     */
    private lateinit var booking: BookingTrain
    private lateinit var coachList: List<TrainCoach>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<TrainCoachBinding2>(inflater, R.layout.train_coach, container, false)
        val view = binding.root
        toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.menu_change_seat)
        toolbar.setTitle(if (returnTrip) "Chọn ghế lượt về" else "Chọn ghế lượt đi")
        toolbar.setNavigationIcon(R.drawable.external_back)
        toolbar.bringToFront()
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        // supportActionBar cannot be null here because setSupportActionBar was just called with
        // the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Back navigation goes to the host activity; any host other than TrainSelectActivity makes
        // this cast throw.
        toolbar.setNavigationOnClickListener {
            val trainSelectActivity = activity as TrainSelectActivity
            trainSelectActivity.onBackPressed()
        }
        // setupToolbarTitle picks a toolbar child by position, so it runs after the title and
        // navigation icon have been added above.
        setupToolbarTitle()
        // The view model is scoped to this fragment, not shared with the activity.
        this.viewModel = ViewModelProvider(this).get(TrainCoachViewModel::class.java)
        binding.lifecycleOwner = this
        binding.setViewModel(this.viewModel)
        observeViewModel()
        // Besides the subtitle this sets booking, which handleSeatClick needs.
        updateToolbarSubtitle()
        trackScreen()
        recyclerView = binding.recyclerView
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        mAdapter = TrainCoachAdapter(coaches)
        recyclerView!!.setAdapter(mAdapter)

        // Each coach tap binds that coach to the header and reloads the grid; the subscription
        // lives in disposables and ends in onDestroyView.
        disposables.add(mAdapter.getItemClickStream().subscribe { coach ->
            binding.trainCoach = coach
            loadSeatMap(coach)
        })

        binding.headerLayout.findViewById<Button>(R.id.confirm_seat_button).setOnClickListener(View.OnClickListener {

            val trainSelectActivity = this@TrainSeatFragment.activity as TrainSelectActivity
            trainSelectActivity.confirmSeats(this@TrainSeatFragment.selectedSeats, this@TrainSeatFragment.returnTrip)
        })
        // Reset is done by the host; this fragment's selectedSeats is not cleared here.
        binding.headerLayout.findViewById<Button>(R.id.reset_seat_button).setOnClickListener(View.OnClickListener {
            // Handle reset button click
            val trainSelect = this@TrainSeatFragment.activity as TrainSelectActivity
            trainSelect!!.resetSelection()
        })
        return view
    }

    override fun onDestroyView() {
        // The seat-map fetch is disposed on its own because it is not in disposables; clear rather
        // than dispose keeps the composite usable for a new view.
        seatMapDisposable?.dispose()
        disposables.clear()
        super.onDestroyView()
    }

    fun setupToolbarTitle() {
        // Any exception from the child lookups is printed and ignored so view creation carries on.
        try {
            // Styling applies only if the child at position 1 is a TextView; otherwise nothing
            // changes.
            val childAt = toolbar.getChildAt(1)
            if (childAt is TextView) {
                childAt.setTextSize(18f)
                childAt.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                // -1 makes the marquee repeat without end; setSelected(true) is what starts a
                // single-line marquee scrolling.
                childAt.setMarqueeRepeatLimit(-1)
                childAt.setSingleLine(true)
                childAt.setSelected(true)
            }
            val window: Window? = activity?.window
            window?.setStatusBarColor(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackScreen() {
        val analytics: FirebaseAnalytics = (activity as TrainSelectActivity).firebaseAnalytics
        // Logs this screen under a fixed name against the host activity.
        analytics.setCurrentScreen(activity as TrainSelectActivity, "train_select_train", null)
    }

    fun observeViewModel() {
        this.viewModel.loading.observe(viewLifecycleOwner) { }
    }

    /**
     * Called once the train is known. It copies the coaches into the adapter's list, hides the
     * shimmer and opens the first coach. An empty coach list makes coachList[0] throw.
     */
    fun onTrainLoaded(trains: Train) {

        coachList = trains.coachs
        coaches.clear()
        coaches.addAll(coachList)
        if (coaches.isEmpty()) {
            coaches.addAll(coachList);
        }
        mAdapter.notifyDataSetChanged();
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(View.GONE)
        updateToolbarSubtitle()

        binding.trainCoach = coachList[0]
        loadSeatMap(coachList[0])
    }

    fun loadSeatMap(coach: TrainCoach) {
        // Disposing the previous fetch means a slow answer for an earlier coach can never
        // overwrite the grid of a coach chosen later.
        seatMapDisposable?.dispose()
        // doOnSubscribe sits below subscribeOn, so showSeatMapLoading runs on the subscribing
        // thread rather than an io thread, and results come back on the main thread for the view
        // updates.
        seatMapDisposable = AppController.instance.getApiService()
            .getTrainSeatMap(coach.selectKey).subscribeOn(Schedulers.io())
            .doOnSubscribe { showSeatMapLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onSeatMapLoaded(coach, response) }, { throwable -> onSeatMapError(throwable) })
    }

    /**
     * Clears both containers and seatViews so renderSeatLayout always draws into empty layouts and
     * seatViews never holds another coach's views.
     */
    private fun showSeatMapLoading() {
        binding.shimmerLayout.startShimmer()
        binding.shimmerLayout.setVisibility(View.VISIBLE)
        binding.flexLayout.removeAllViews()
        binding.emptyLayout.removeAllViews()
        seatViews.clear()
    }

    /**
     * A null data field only hides the shimmer, leaving the cleared grid empty and the header as
     * it was.
     */
    private fun onSeatMapLoaded(coach: TrainCoach, response: GetTrainSeatMapResponse) {
        if (response.data != null) {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.setVisibility(View.GONE)
            binding.headerLayout.setVisibility(View.VISIBLE)
            renderSeatLayout(coach, response.data)
        } else {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.setVisibility(View.GONE)
        }
    }

    /**
     * The grid stays empty after a failure; the error is only printed.
     */
    private fun onSeatMapError(throwable: Throwable) {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.setVisibility(View.GONE)
        throwable.printStackTrace()
    }

    /**
     * Builds one coach's grid, as seat rows in flexLayout or as compartments in emptyLayout. The
     * arrangement is chosen by seat count (51 to 99, or exactly 108) and by coach.layout (5 or 27
     * for four-berth rooms, 7 for six-berth rooms). seatViewIndex is a 1-based position in
     * listSeat shared by every branch and never reset, so a later branch continues where an
     * earlier matching one stopped. Any exception goes to ErrorReporter, and whatever was drawn so
     * far stays.
     */
    fun renderSeatLayout(coach: TrainCoach, listSeat: List<TrainSeatDetail>) {
        try {
            // Seats already in selectedSeats get status 6, the value a successful select sets, so
            // a reloaded coach shows earlier picks and handleSeatClick still allows cancelling
            // them.
            for (i in listSeat) {
                for (value in selectedSeats) {
                    if (value.id == i.id) {
                        i.status = 6
                    }
                }
            }
            var seatViewIndex: Int = 1
            // Rows of five cells: seat, seat, aisle, seat, seat. Only size/4 rows are drawn, so 64
            // seats give 16 rows showing seats 1 to 64, while 62 seats give 15 rows showing seats
            // 1 to 60.
            if (listSeat.size >= 51 && listSeat.size < 100) {
                for (i in 1..listSeat.size / 4) {//4 dãy ghế hai bên
                    for (j in 0..4) {
                        when (j) {
                            2 -> {//ngăn giữa
                                val spaceView =
                                    TrainSeatView(requireContext(), TrainSeatView.SeatStyle.WAY_SPACE)
                                binding.flexLayout.addView(spaceView)
                            }
                            else -> {
                                var seatStyle = TrainSeatView.SeatStyle.SEAT
                                // Seats past the midpoint face the other way. With 64 seats, 1 to
                                // 32 use SEAT and 33 to 64 use REVERT_SEAT, and a CENTER_SPACE
                                // follows seat 32.
                                if (seatViewIndex > listSeat.size / 2) {
                                    seatStyle = TrainSeatView.SeatStyle.REVERT_SEAT
                                }
                                val seatView = TrainSeatView(requireContext(), seatStyle)
                                seatView.setSeat(listSeat.get(seatViewIndex - 1))
                                seatViews.add(seatView)

                                binding.flexLayout.addView(seatView)
                                if (seatViewIndex == listSeat.size / 2) {
                                    val emptyView =
                                        TrainSeatView(requireContext(), TrainSeatView.SeatStyle.CENTER_SPACE)
                                    binding.flexLayout.addView(emptyView)
                                }
                                seatViewIndex++
                            }
                        }
                    }
                }
            }


            // Fixed plan over 28 rows of four seat cells, which makes 112 cells. index counts
            // cells and seatViewIndex counts seats. Cells 55 and 56 are hidden placeholders that
            // use no seat, so cell 57 shows seat 55. Result: seats 1 to 28 SEAT, 29 to 54
            // REVERT_SEAT, two hidden cells, 55 to 82 SEAT, 83 to 108 REVERT_SEAT.
            if (listSeat.size == 108) {
                var index = 1
                for (i in 1..28) {//4 dãy ghế hai bên
                    for (j in 0..4) {
                        when (j) {
                            2 -> {//ngăn giữa
                                val spaceView = TrainSeatView(requireContext(), TrainSeatView.SeatStyle.WAY_SPACE)
                                binding.flexLayout.addView(spaceView)
                            }
                            else -> {
                                var seatStyle = TrainSeatView.SeatStyle.SEAT
                                val seatView = TrainSeatView(requireContext(), seatStyle)
                                if (seatViewIndex <= 28 || (seatViewIndex in 55..82)) {
                                    if (index != 55 && index != 56) {
                                        val seatView = TrainSeatView(requireContext(), seatStyle)
                                        seatView.setSeat(listSeat.get(seatViewIndex - 1))
                                        seatViews.add(seatView)
                                        binding.flexLayout.addView(seatView)
                                    }

                                }
                                // Cell 111 maps to seat 109 and cell 112 to seat 110, which the
                                // 108-entry list lacks, so the < 109 check draws nothing for them.
                                if ((seatViewIndex in 29..54) || seatViewIndex > 82) {
                                    if (index != 55 && index != 56) {
                                        var seatStyle =
                                            TrainSeatView.SeatStyle.REVERT_SEAT
                                        val seatView = TrainSeatView(requireContext(), seatStyle)
                                        if (seatViewIndex < 109) {
                                            seatView.setSeat(listSeat.get(seatViewIndex - 1))
                                            seatViews.add(seatView)
                                            binding.flexLayout.addView(seatView)
                                        }
                                    }
                                }
                                // Cells 110 and 111 also get a hidden placeholder; cell 110 draws
                                // seat 108 before it.
                                if (index == 55 || index == 56 || index == 110 || index == 111) {
                                    var seatStyle = TrainSeatView.SeatStyle.HIDDEN_SEAT
                                    val seatView = TrainSeatView(requireContext(), seatStyle)
                                    binding.flexLayout.addView(seatView)
                                }
                                // Center spacers follow seat 28, the hidden pair at cell 56, and
                                // seat 82.
                                if (seatViewIndex == 28) {
                                    var seatStyle = TrainSeatView.SeatStyle.CENTER_SPACE
                                    val emptyView = TrainSeatView(requireContext(), seatStyle)
                                    binding.flexLayout.addView(emptyView)
                                }

                                if (index == 56) {
                                    var seatStyle = TrainSeatView.SeatStyle.CENTER_SPACE
                                    val emptyView = TrainSeatView(requireContext(), seatStyle)
                                    binding.flexLayout.addView(emptyView)
                                }
                                if (seatViewIndex == 82) {
                                    var seatStyle = TrainSeatView.SeatStyle.CENTER_SPACE
                                    val emptyView = TrainSeatView(requireContext(), seatStyle)
                                    binding.flexLayout.addView(emptyView)
                                }
                                // The seat counter pauses on the two hidden cells so no seat is
                                // skipped.
                                if (index != 55 && index != 56) {
                                    seatViewIndex++
                                }
                                index++
                            }
                        }
                    }
                }
            }
            // Four-berth compartments, size/4 of them, each titled with its number. With s as
            // seatViewIndex counted from 1, seats go in the order s, s+2, s+1, s+3: with s = 1 the
            // room shows seats 1, 3, 2, 4.
            if(coach.layout==5 || coach.layout==27) {
                val inflater = LayoutInflater.from(context)
                FlexLayoutBinding2.inflate(inflater, binding.emptyLayout, true)
                for (i in 1..listSeat.size / 4) {
                    val seatRoom = BaseFlexInfoBinding.inflate(inflater, binding.emptyLayout, true)
                    seatRoom.titleText.text = "Khoang " + i
                    if (seatViewIndex < listSeat.size + 1) {
                        val seatView = TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_4)
                        seatView.setSeat(listSeat.get(seatViewIndex - 1))
                        seatViews.add(seatView)
                        seatRoom.container.addView(seatView)
                        // In layout 27, rooms 3 and 4 hold two seats. They show the first seat,
                        // two HIDDEN_SEAT views, then the next seat. If rooms 1 and 2 used seats 1
                        // to 8, room 3 shows 9 and 10 and room 4 shows 11 and 12.
                        if (coach.layout == 27 && (i == 3 || i == 4)) {
                            val seatView2 =
                                TrainSeatView(requireContext(), TrainSeatView.SeatStyle.HIDDEN_SEAT)
                            seatRoom.container.addView(seatView2)
                        } else {
                            val seatView2 =
                                TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_4)
                            seatView2.setSeat(listSeat.get(seatViewIndex + 1))
                            seatViews.add(seatView2)
                            seatRoom.container.addView(seatView2)
                        }
                        if (coach.layout == 27 && (i == 3 || i == 4)) {
                            val seatView2 =
                                TrainSeatView(requireContext(), TrainSeatView.SeatStyle.HIDDEN_SEAT)
                            seatRoom.container.addView(seatView2)
                        } else {
                            val seatView2 =
                                TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_4)
                            seatView2.setSeat(listSeat.get(seatViewIndex))
                            seatViews.add(seatView2)
                            seatRoom.container.addView(seatView2)
                        }
                        val seatView3 =
                            TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_4)
                        seatView3.setSeat(listSeat.get(if (coach.layout == 27 && (i == 3 || i == 4)) seatViewIndex else seatViewIndex + 2))
                        seatViews.add(seatView3)
                        seatRoom.container.addView(seatView3)
                    }
                    // Two-seat rooms advance the position by 2 and all others by 4, so the next
                    // room starts at its first seat.
                    if (coach.layout == 27 && (i == 3 || i == 4)) {
                        seatViewIndex += 2
                    } else {
                        seatViewIndex += 4
                    }
                }
            }
            // Six-berth compartments, size/6 of them. Seats go in the order s, s+2, s+4, s+1, s+3,
            // s+5 counted from 1: with s = 1 the room shows 1, 3, 5, 2, 4, 6.
            if (coach.layout == 7) {
                val inflaterTags = LayoutInflater.from(context)
                FlexTagsBinding.inflate(inflaterTags, binding.emptyLayout, true)
                for (i in 1..listSeat.size / 6) {
                    val seatRoom =
                        BaseFlexInfoBinding.inflate(inflaterTags, binding.emptyLayout, true)
                    seatRoom.titleText.setText("Khoang " + i)// 6 ghế 1 khoang

                    if (seatViewIndex < listSeat.size + 1) {
                        val seatView0 =
                            TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_6)
                        seatView0.setSeat(listSeat.get(seatViewIndex - 1))
                        seatViews.add(seatView0)
                        seatRoom.container.addView(seatView0)

                        val seatView1 =
                            TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_6)
                        seatView1.setSeat(listSeat.get(seatViewIndex + 1))
                        seatViews.add(seatView1)
                        seatRoom.container.addView(seatView1)

                        val seatView2 =
                            TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_6)
                        seatView2.setSeat(listSeat.get(seatViewIndex + 3))
                        seatViews.add(seatView2)
                        seatRoom.container.addView(seatView2)

                        val seatView3 =
                            TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_6)
                        seatView3.setSeat(listSeat.get(seatViewIndex))
                        seatViews.add(seatView3)
                        seatRoom.container.addView(seatView3)

                        val seatView4 =
                            TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_6)
                        seatView4.setSeat(listSeat.get(seatViewIndex + 2))
                        seatViews.add(seatView4)
                        seatRoom.container.addView(seatView4)

                        val seatView5 =
                            TrainSeatView(requireContext(), TrainSeatView.SeatStyle.SEAT_ROOM_6)
                        seatView5.setSeat(listSeat.get(seatViewIndex + 4))
                        seatViews.add(seatView5)
                        seatRoom.container.addView(seatView5)
                    }
                    seatViewIndex += 6
                }
            }
        }catch (e: java.lang.Exception){
            ErrorReporter.reportError(e)
        }
    }

    /**
     * Returns true only when a select or cancel request was sent. Selecting is allowed while fewer
     * than booking.totalPax seats are held, and cancelling always passes the limit. The seat must
     * have status 3 (set after a cancel) or 6 (set after a select); other statuses return false
     * with no request. Example: with totalPax 2 and two seats held, a third select shows the
     * toast, while a cancel goes through.
     */
    fun handleSeatClick(seatDetail: TrainSeatDetail, select: Boolean): Boolean {
        if (selectedSeats.size < booking.totalPax || !select) {
            if ((seatDetail.status != 3) && (seatDetail.status != 6)) return false
            selectSeat(seatDetail, select)
            return true
        } else {
            // hiển thị thông báo số lượng ghế tối đa!
            Toast.makeText(requireContext(), "Bạn đã chọn quá số lượng ghế cho phép", Toast.LENGTH_SHORT).show()
            return false
        }
    }

    /**
     * Local state changes only when the server answers, in onSeatSelectResponse. A null selectKey
     * makes the !! throw before any request is sent.
     */
    fun selectSeat(seatDetail: TrainSeatDetail, select: Boolean) {
        val request = TrainsSelectSeatRequest()
        request.select = select
        request.selectKey = seatDetail.selectKey!!
        request.isReturn = returnTrip
        val bookingCode = "xxxxx"
        request.bookingCode = bookingCode
        // showSelectingDialog runs on the calling thread through doOnSubscribe. Newer requests do
        // not cancel older ones, so several can be in flight.
        disposable = AppController.instance.getApiService()
            .postTrainSelectSeat(request).subscribeOn(Schedulers.io()).doOnSubscribe { showSelectingDialog() }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onSeatSelectResponse(select, seatDetail, response) },
                { throwable -> onSeatSelectError(throwable) })
        disposables.add(disposable!!)
    }

    private fun showSelectingDialog() {
        val trainSelectActivity = this.activity as TrainSelectActivity
        trainSelectActivity.showProgress("Đang chọn ghế...", false, false)
    }

    /**
     * Server status 1 means success. On a select the seat joins selectedSeats with status 6, and
     * on a cancel it is removed with status 3. Any other status removes it and sets status 4,
     * which handleSeatClick refuses. A null data field changes no seat, but the price summary and
     * progress dialog are still updated.
     */
    private fun onSeatSelectResponse(
        select: Boolean,
        seatDetail: TrainSeatDetail,
        response: PostTrainSelectSeatResponse
    ) {
        if (response.data != null) {
            Toast.makeText(requireContext(), response.data.message, Toast.LENGTH_SHORT).show()

            if(response.data.status == 1  && select){
                selectedSeats.add(seatDetail)
                for (seatView in seatViews) {
                    // The status is set on the passed seatDetail object itself. Only views in
                    // seatViews are repainted, and those hold only the currently shown coach.
                    if (seatView.seatDetail!!.id == seatDetail.id) {
                        seatDetail.status = 6
                        seatView.setSeat(seatDetail)//đặt lại màu cho seatView
                    }
                }
            } else  if(response.data.status == 1  && !select){
                //Hủy ghế
                selectedSeats.removeIf { it: TrainSeatDetail -> it.id == seatDetail.id }
                for (seatView in seatViews) {
                    if (seatView.seatDetail!!.id == seatDetail.id) {
                        seatDetail.status = 3
                        seatView.setSeat(seatDetail)//đặt lại màu cho seatView
                    }
                }
            } else {
                // Removal matches by id because the stored object can come from an earlier
                // seat-map load rather than being the one passed in.
                selectedSeats.removeIf { it: TrainSeatDetail -> it.id == seatDetail.id }
                for (seatView in seatViews) {
                    if (seatView.seatDetail!!.id == seatDetail.id) {
                        seatDetail.status = 4
                        seatView.setSeat(seatDetail)//đặt lại màu cho seatView
                    }
                }
            }

        }
        updateTotalPrice()
        val trainSelectActivity = this.activity as TrainSelectActivity
        trainSelectActivity.hideProgress()
    }

    /**
     * Only the progress dialog is closed; selection and seat colors stay as they were.
     */
    private fun onSeatSelectError(throwable: Throwable) {
        throwable.printStackTrace()
        val trainSelectActivity = this.activity as TrainSelectActivity
        trainSelectActivity.hideProgress()
    }


    /**
     * Builds the subtitle as train number and route, then the date and passenger counts. The
     * outbound leg uses the outbound train with origin-destination, and the return leg uses the
     * return train with destination-origin. After departure_date comes each passenger type whose
     * count is above zero, e.g. 2 adults and 1 child add " 2" and " 1", each followed by its
     * string resource.
     */
    fun updateToolbarSubtitle() {
        // Also caches booking for handleSeatClick.
        booking = (activity as TrainSelectActivity).bookingInfo

        var text = booking.departure_f.trainNumber + " " + (activity as TrainSelectActivity).bookingInfo.origin_code + "-" + (activity as TrainSelectActivity).bookingInfo.destination_code
        if (returnTrip) {
            text = booking.return_f.trainNumber + " " + (activity as TrainSelectActivity).bookingInfo.destination_code + "-" + (activity as TrainSelectActivity).bookingInfo.origin_code
        }

        text = text + " " + booking.departure_date + " - "
        if ((activity as TrainSelectActivity).bookingInfo.adult > 0) {
            text = text + " " + booking.adult + getString(R.string.adult)
        }
        if ((activity as TrainSelectActivity).bookingInfo.child > 0) {
            text = text + " " + booking.child + getString(R.string.child)
        }
        if ((activity as TrainSelectActivity).bookingInfo.student > 0) {
            text = text + " " + booking.student + getString(R.string.student)
        }
        if ((activity as TrainSelectActivity).bookingInfo.older > 0) {
            text = text + " " + booking.older + getString(R.string.older)
        }

        toolbar.setSubtitle(text)

        // The subtitle is taken to be toolbar child 3; if it is a TextView it gets 16sp and the
        // font from assets, which is read from the file on every call.
        val view = toolbar.getChildAt(3)
        if (view is TextView) {
            view.setTextSize(16f)
            val faTypeface = Typeface.createFromAsset(
                (activity as TrainSelectActivity).assets,
                "fonts/fontawesome-webfont.ttf"
            )
            view.setTypeface(faTypeface)
        }
    }

    /**
     * Sums totalPrice over selectedSeats and lists the seats as "ghế N toa M" joined by ", ".
     * Example: seats 4 and 5 of coach 2 at 300000 each give 600000 and "ghế 4 toa 2, ghế 5 toa 2".
     * With no seat selected the price shows 0 and the seat text shows the prompt.
     */
    fun updateTotalPrice() {
        try {
            var totalAmount = 0
            var seats = ""
            for (selectedSeat in selectedSeats) {
                // A null totalPrice throws into the catch, leaving the summary as it was.
                var totalPrice = selectedSeat.totalPrice!!
                totalAmount += totalPrice
                var seatNumber = selectedSeat.seatNumber
                var coachNum = selectedSeat.coachNum
                seats += "ghế " + seatNumber + " toa " + coachNum + ", "
            }
            // Cập nhật giao diện với tổng tiền
            seats = seats.removeSuffix(", ")
            if (seats != "") {
                val priceTextView = binding.headerLayout.findViewById<TextView>(R.id.priceTextView)
                priceTextView.text = com.valmetec.datvemaybay.AppUtils.formatPriceVnd(totalAmount)
                val seatTextView = binding.headerLayout.findViewById<TextView>(R.id.seatTextView)
                seatTextView.text = seats.toString()
            } else {
                val priceTextView = binding.headerLayout.findViewById<TextView>(R.id.priceTextView)
                priceTextView.text = com.valmetec.datvemaybay.AppUtils.formatPriceVnd(0)
                val seatTextView = binding.headerLayout.findViewById<TextView>(R.id.seatTextView)
                seatTextView.text = "Vui lòng chọn"
            }

            // Slides the bottom summary back into view after each change. The casts need
            // contentFrame to sit in a CoordinatorLayout with a HideBottomViewOnScrollBehavior;
            // otherwise the catch reports the error.
            val params = binding.contentFrame.getLayoutParams() as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as HideBottomViewOnScrollBehavior<View>
            behavior.slideUp(binding.contentFrame)
        }catch (e: java.lang.Exception){
            ErrorReporter.reportError(e)
            e.printStackTrace()
        }
    }
}
