/*
 * Drives the train screens under Robolectric against the booking API that StandInClient starts,
 * reading expected trains, seat maps and stored bookings through the same endpoints the app calls.
 * TrainSearchActivity gathers stations, date and passengers and starts TrainSelectActivity, whose
 * pager shows a train list followed by a seat page: either a coach map (TrainSeatFragment) for
 * trains with no fareOptions, or a class list (SeatClassFragment) for the rest. The chosen seat or
 * class reaches TrainBookingActivity as a BookingTrain, and booking opens the booking's page and
 * then payment. The public static helpers tap, tapRow, bindingIn, fillPassenger and countsDownTo
 * are also used by the bus tests. bookingForm fills the classResults, classTrain and classFare
 * fields, so tests read those fields only after calling it.
 */
package com.valmetec.view.ui.train;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.get;
import static bookingapi.StandInClient.laidOut;
import static bookingapi.StandInClient.post;
import static bookingapi.StandInClient.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.valmetec.data.model.BookingTrain;
import com.valmetec.datvemaybay.AirportSearch;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.amlich.AmLich;
import com.valmetec.view.ui.payment.NewPaymentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.seat.SeatClassFragment;
import app.seat.TrainListFragment;
import app.seat.TrainSeatFragment;
import bookingapi.StandInClient;

/** Train search, coach seats, booking and the booking's page, against the booking API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainBookingTest {
    private String root;
    /**
     * Four days ahead; every search the test posts and every intent it builds use this date, so
     * the app and the test see the same trains.
     */
    private final LocalDate day = LocalDate.now().plusDays(4);

    @Before
    public void startApi() throws Exception {
        root = StandInClient.start();
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        StandInClient.stop();
        System.clearProperty("remoteconfig.open_payment_in_webview");
        // The sign-in test leaves an account signed in, and signing out here keeps the next test's
        // booking form showing the sign-in option.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
    }

    private JSONArray trainsOf(String from, String to, int adult, int student) throws Exception {
        // Posts the body the results screen sends for a one-way search with the given adults and
        // students, and returns only the departure trains.
        return post("Trains/SearchTrainWeb/" + from + "/" + to, new JSONObject().put("departureDate", day.toString()).put("returnDate", day.toString())
                .put("adultCount", adult).put("childCount", 0).put("studentCount", student).put("olderCount", 0).put("isRoundTrip", "0"))
                .getJSONObject("data").getJSONArray("departure");
    }

    /** Whether a payment banner counts down the time left until the stand-in's expiry (hh:mm, give or take a minute). */
    public static boolean countsDownTo(String banner, String expiredDate) {
        // The space in expiredDate is turned into T so LocalDateTime can parse it, and the seconds
        // left are taken from now.
        long left = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDateTime.parse(expiredDate.replace(' ', 'T'))).getSeconds();
        // Each candidate is formatted as hh:mm: from whole hours and the leftover minutes. With
        // 5400 seconds left it looks for 01:30: and then 01:31:, because the banner was drawn a
        // moment earlier and may still show the minute before the one just passed.
        for (long s : new long[]{left, left + 60}) if (banner.contains(String.format("%02d:%02d:", s / 3600, s % 3600 / 60))) return true;
        return false;
    }

    /** Taps the first view of the row (or the row itself) that has a click listener, as a finger on the row does. */
    public static boolean tap(View v) {
        // Depth first, the view itself before its children; true only if some view had a listener
        // and its click was handled.
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Taps the row of the list whose texts contain the given text. */
    public static void tapRow(RecyclerView list, String text) {
        // Only rows that are laid out are children, so the list is laid out first and a row beyond
        // the visible ones is not found.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                assertTrue(tap(list.getChildAt(i)));
                return;
            }
        }
        // No laid-out row held the text, so the test fails with that text in its message.
        throw new AssertionError("no row with " + text);
    }

    /** Runs the station picker the search screen started and hands its answer back, as Android does. */
    private static void pickStation(Activity caller, String code) throws Exception {
        // The search screen started the picker for a result, so the test builds it from that
        // intent and carries its answer back itself.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertTrue(asked.intent.getBooleanExtra("isSearchTrain", false));
        AirportSearch picker = Robolectric.buildActivity(AirportSearch.class, asked.intent).setup().get();
        // The stations load after the picker is created, so the search by code waits for them.
        await(() -> !picker.trainStations.isEmpty());
        int row = -1;
        // row keeps the index of the station whose code equals the one given, and that index is
        // the adapter position tapped below.
        for (int i = 0; i < picker.trainStations.size(); i++) if (picker.trainStations.get(i).getCode().equals(code)) row = i;
        laidOut(picker.recyclerView);
        picker.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Picking a station finishes the picker, which is when its result is ready to hand back.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void trainSearchSendsStationsDateAndPassengersToTheResults() throws Exception {
        TrainSearchActivity search = Robolectric.buildActivity(TrainSearchActivity.class).setup().get();
        // fourthRow opens the picker for the origin and thirdRow for the destination, as the
        // asserted extras show.
        search.getViewBindding().fourthRow.performClick();
        pickStation(search, "HNO");
        search.getViewBindding().thirdRow.performClick();
        pickStation(search, "DNA");

        // secondRow opens the date calendar for a result.
        search.getViewBindding().secondRow.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        AmLich calendar = Robolectric.buildActivity(AmLich.class, asked.intent).setup().get();
        // CalendarDay.from takes the month here as zero-based, so for example May (5) is passed as
        // 4.
        calendar.onDateSelected((MaterialCalendarView) calendar.findViewById(R.id.calendarView),
                CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()), true);
        calendar.findViewById(R.id.confirmButton).performClick();
        shadowOf(search).receiveResult(asked.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());

        search.getViewBindding().fifthRow.performClick();
        // One adult is already counted, so one tap on the student plus gives the one adult and one
        // student asserted below.
        search.selectPassengerView.findViewById(R.id.layout_plus_student).performClick();
        search.getViewBindding().confirmButton.performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(TrainSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HNO", next.getStringExtra("originCode"));
        assertEquals("DNA", next.getStringExtra("destinationCode"));
        assertEquals(day.toString(), next.getStringExtra("departureTime"));
        assertEquals(1, next.getIntExtra("adult", 0));
        assertEquals(1, next.getIntExtra("student", 0));

        TrainSelectActivity results = Robolectric.buildActivity(TrainSelectActivity.class, next).setup().get();
        RecyclerView list = ((TrainListFragment) results.adapter.getItem(0)).recyclerView;
        // The same counts the search sends, so the number of trains and their train numbers match
        // the list on screen.
        JSONArray trains = trainsOf("HNO", "DNA", 1, 1);
        await(() -> list.getAdapter().getItemCount() == trains.length());
        laidOut(list);
        for (int i = 0; i < trains.length(); i++) assertTrue(texts(list).contains(trains.getJSONObject(i).getString("trainNumber")));
    }

    /** The results for the given adults HNO to DNA, waiting for the stand-in's trains. */
    private TrainSelectActivity results(int adult) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainSelectActivity.class)
                .putExtra("originCode", "HNO").putExtra("destinationCode", "DNA")
                .putExtra("departureTime", day.toString()).putExtra("returnTime", day.toString())
                .putExtra("adult", adult).putExtra("child", 0).putExtra("student", 0).putExtra("older", 0)
                .putExtra("isRoundTrip", false);
        TrainSelectActivity activity = Robolectric.buildActivity(TrainSelectActivity.class, intent).setup().get();
        RecyclerView list = ((TrainListFragment) activity.adapter.getItem(0)).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private JSONObject train(JSONArray trains, boolean seatMap) throws Exception {
        // Returns the first train whose fareOptions is empty when seatMap is true, or the first
        // with fareOptions when it is false; trains with no fare options are the ones sold from a
        // coach map.
        for (int i = 0; i < trains.length(); i++) if (trains.getJSONObject(i).getJSONArray("fareOptions").length() == 0 == seatMap) return trains.getJSONObject(i);
        throw new AssertionError("no such train");
    }

    private static List<TrainSeatView> seats(TrainSeatFragment page) {
        List<TrainSeatView> out = new ArrayList<>();
        // Only direct children of flexLayout that carry a seat detail count, so other cells in the
        // grid are left out.
        ViewGroup grid = page.binding.flexLayout;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof TrainSeatView && ((TrainSeatView) grid.getChildAt(i)).getSeatDetail() != null) out.add((TrainSeatView) grid.getChildAt(i));
        }
        return out;
    }

    private static String header(TrainSeatFragment page) {
        // The header's text names the held seat, or asks for a choice when none is held.
        return ((TextView) page.binding.headerLayout.findViewById(R.id.seatTextView)).getText().toString();
    }

    @Test
    public void aCoachSeatIsHeldReleasedAndHandedToTheBooking() throws Exception {
        TrainSelectActivity activity = results(1);
        TrainListFragment trains = (TrainListFragment) activity.adapter.getItem(0);
        JSONArray found = trainsOf("HNO", "DNA", 1, 0);
        // A TreeMap orders the trains by their departureDateTime string, which gives earliest
        // first as long as those strings sort in time order.
        java.util.TreeMap<String, String> byDeparture = new java.util.TreeMap<>();
        for (int i = 0; i < found.length(); i++) byDeparture.put(found.getJSONObject(i).getString("departureDateTime"), found.getJSONObject(i).getString("trainNumber"));
        // Each pass taps the title once more, so the two passes check both directions of the sort.
        for (int tap = 0; tap < 2; tap++) { // "Khởi hành" turns the order between earliest and latest first
            trains.binding.includedLayout.titleText.performClick();
            // Drains the main looper so the list's re-sort has run before the rows are read.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> expected = new ArrayList<>(byDeparture.values());
            // The expected order is reversed when the view model's sort key ends in Desc.
            if (trains.binding.getViewModel().getSelectedSortKey().endsWith("Desc")) java.util.Collections.reverse(expected);
            laidOut(trains.recyclerView);
            for (int row = 0; row < expected.size(); row++) assertTrue(texts(trains.recyclerView.getChildAt(row)).contains(expected.get(row)));
        }
        JSONObject byMap = train(found, true);
        tapRow(trains.recyclerView, byMap.getString("trainNumber"));

        TrainSeatFragment page = (TrainSeatFragment) activity.adapter.getItem(1);
        // Choosing a train moves the pager to the seat page at index 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The map of the first coach gives the number of seat cells the page should show.
        JSONArray coach = get("Trains/SeatMap?selectKey=" + byMap.getJSONArray("coachs").getJSONObject(0).getString("selectKey")).getJSONArray("data");
        await(() -> seats(page).size() == coach.length());

        List<TrainSeatView> free = new ArrayList<>();
        // Status 3 marks seats the test treats as free; a held seat turns to 6 and returns to 3
        // when it is let go.
        for (TrainSeatView seat : seats(page)) if (seat.getSeatDetail().getStatus() == 3) free.add(seat);
        TrainSeatView first = free.get(0), second = free.get(1);
        first.performClick();
        await(() -> page.getSelectedSeats().size() == 1);
        assertEquals(6, (int) first.getSeatDetail().getStatus());
        assertEquals("ghế " + first.getSeatDetail().getSeatNumber() + " toa " + first.getSeatDetail().getCoachNum(), header(page));

        first.performClick(); // a second tap lets the seat go
        await(() -> page.getSelectedSeats().isEmpty());
        assertEquals(3, (int) first.getSeatDetail().getStatus());
        assertEquals("Vui lòng chọn", header(page));

        second.performClick();
        await(() -> page.getSelectedSeats().size() == 1);
        // With one adult and one seat held, confirming starts the booking screen.
        page.binding.headerLayout.findViewById(R.id.confirm_seat_button).performClick();
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainBookingActivity.class.getName(), booking.getComponent().getClassName());
        BookingTrain info = (BookingTrain) booking.getSerializableExtra("trainBookingInfo");
        // The held seat's selectKey travels as the value of the first add-on of the first adult.
        assertEquals(second.getSeatDetail().getSelectKey(), info.getPax_info().getAdult().get(0).getAddOn().get(0).getValue());
        assertEquals(byMap.getString("trainNumber"), info.getDeparture_f().getTrainNumber());

        TrainBookingActivity form = Robolectric.buildActivity(TrainBookingActivity.class, booking).setup().get();
        fillPassenger(form.getBinding().stateBinding.paxInPut.getChildAt(0), "LE VAN CUONG", "1985-01-20", "001085012345");
        form.getBinding().stateBinding.nameInput.setText("LE VAN CUONG");
        form.getBinding().stateBinding.phoneInput.setText("0901234567");
        form.getBinding().stateBinding.purchaseButton.performClick();
        await(form::isFinishing);
        BookingTrain booked = (BookingTrain) shadowOf(form).getNextStartedActivity().getSerializableExtra("BookingInfo");
        JSONObject stored = post("AirLines/Bookings/Detail", new JSONObject().put("token", booked.getToken())).getJSONObject("data");
        // The stored seat is written as coach number then seat number, the other way round from
        // the header.
        assertEquals("Toa " + second.getSeatDetail().getCoachNum() + " ghế " + second.getSeatDetail().getSeatNumber(),
                stored.getJSONObject("departure_f").getJSONArray("seats").getString(0));
        // The seat's total price is split in the stored booking between total and addon_fee, so
        // their sum is compared.
        assertEquals((int) second.getSeatDetail().getTotalPrice(), stored.getInt("total") + stored.getInt("addon_fee"));
    }

    /** The data binding whose root is this view or one inside it. */
    public static <T> T bindingIn(View v, Class<T> type) {
        // Depth first: the first binding of the wanted type found at or below v is returned, and
        // null if there is none.
        Object b = androidx.databinding.DataBindingUtil.getBinding(v);
        if (type.isInstance(b)) return type.cast(b);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = bindingIn(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Fills a passenger row's editor sheet and saves it. */
    public static void fillPassenger(View row, String name, String birthday, String id) {
        // Tapping the row opens the passenger sheet as a dialog; its bindings only run after a
        // frame, so the looper is advanced before the sheet is read.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame: the sheet's bindings run
        Dialog sheet = ShadowDialog.getLatestDialog();
        app.binding.PassengerFormBinding form = bindingIn(sheet.getWindow().getDecorView(), app.binding.PassengerFormBinding.class);
        // The first title in the spinner is taken.
        form.spinner.setSelection(0);
        form.titleInput.setText(name); // the full-name box
        // The sheet's inputs are named differently from what they hold: firstNameInput takes the
        // birthday and emailInput the ID number.
        form.firstNameInput.setText(birthday);
        form.emailInput.setText(id);
        // Submitting saves the passenger into the row the sheet was opened from.
        form.submitButton.performClick();
    }

    /**
     * Set by bookingForm, so tests can check the results screen, the train and the fare it chose
     * after the form is built.
     */
    private TrainSelectActivity classResults;
    private JSONObject classTrain, classFare;

    /** The booking form as the results open it for the first seat class of the train sold by class. */
    private TrainBookingActivity bookingForm() throws Exception {
        // One adult, so the first fare's adult price is the whole booking's total.
        classResults = results(1);
        classTrain = train(trainsOf("HNO", "DNA", 1, 0), false);
        tapRow(((TrainListFragment) classResults.adapter.getItem(0)).recyclerView, classTrain.getString("trainNumber"));
        SeatClassFragment classes = (SeatClassFragment) classResults.adapter.getItem(1);
        classFare = classTrain.getJSONArray("fareOptions").getJSONObject(0);
        await(() -> classes.recyclerView.getAdapter().getItemCount() > 0);
        tapRow(classes.recyclerView, classFare.getString("seatClassName"));
        // On a one-way trip, choosing the class starts the booking screen at once.
        Intent toBooking = shadowOf(classResults).getNextStartedActivity();
        return Robolectric.buildActivity(TrainBookingActivity.class, toBooking).setup().get();
    }

    @Test
    public void aSeatClassIsBookedAndItsPageOffersPayment() throws Exception {
        TrainBookingActivity form = bookingForm();
        // Local copies of the fields set by bookingForm.
        JSONObject byClass = classTrain, fare = classFare;
        fillPassenger(form.getBinding().stateBinding.paxInPut.getChildAt(0), "NGUYEN VAN AN", "1990-05-12", "012345678912");
        form.getBinding().stateBinding.nameInput.setText("NGUYEN VAN AN");
        form.getBinding().stateBinding.phoneInput.setText("0912345678");
        form.getBinding().stateBinding.emailInput.setText("an@example.com");
        form.getBinding().stateBinding.purchaseButton.performClick();
        await(form::isFinishing);
        assertTrue(classResults.isFinishing()); // "bookingInsert" closes the results

        Intent toView = shadowOf(form).getNextStartedActivity();
        assertEquals(TrainBookingViewActivity.class.getName(), toView.getComponent().getClassName());
        BookingTrain booked = (BookingTrain) toView.getSerializableExtra("BookingInfo");
        // The stored booking is read with the contact email, id and token the app handed on.
        JSONObject stored = post("AirLines/Bookings/Detail", new JSONObject().put("email", "an@example.com").put("id", booked.getId()).put("token", booked.getToken())).getJSONObject("data");
        assertEquals(fare.getInt("adult"), stored.getInt("total"));

        TrainBookingViewActivity view = Robolectric.buildActivity(TrainBookingViewActivity.class, toView).setup().get();
        await(() -> view.getBinding().contentLayout.getVisibility() == View.VISIBLE && texts(view.getBinding().getRoot()).contains("NGUYEN VAN AN"));
        String shown = texts(view.getBinding().getRoot());
        assertTrue(shown, shown.contains(byClass.getString("trainNumber")));
        assertTrue(shown, shown.contains("NGUYEN VAN AN"));
        // The fare card shows the adult's fare row and no row for passengers not booked.
        app.binding.TrainFareBinding card = bindingIn(view.getBinding().getRoot(), app.binding.TrainFareBinding.class);
        // The adult's fare row is shown through its parent, and the row for passengers not booked
        // is hidden.
        assertEquals(View.VISIBLE, ((View) card.firstText.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) card.secondText.getParent()).getVisibility());
        String status = view.getBinding().headerBinding.paymentStatus.getText().toString();
        assertTrue(status, status.startsWith("Đợi thanh toán") && countsDownTo(status, stored.getString("expired_date")));

        // Without the web view property, the payment button opens NewPaymentActivity with the
        // booking's token and payment URL.
        view.getBinding().stateBinding.purchaseButton.performClick();
        Intent pay = shadowOf(view).getNextStartedActivity();
        assertEquals(NewPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(booked.getToken(), pay.getStringExtra("token"));
        assertEquals(stored.getJSONObject("payment").getString("url"), pay.getStringExtra("paymentUrl"));

        // The order page hands a train booking on to its own screen, and keeps it out of the flight booking it holds.
        com.valmetec.datvemaybay.AppUtils.bookingV2 = null;
        com.valmetec.datvemaybay.PnrActivity order = Robolectric.buildActivity(com.valmetec.datvemaybay.PnrActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.valmetec.datvemaybay.PnrActivity.class).putExtra("token", booked.getToken())).setup().get();
        // Given a train booking's token, the order page finishes after handing it on.
        await(order::isFinishing);
        StandInClient.next(order, TrainBookingViewActivity.class);
        assertEquals(null, com.valmetec.datvemaybay.AppUtils.bookingV2);
    }

    @Test
    public void coachSeatsKeepToThePassengerCountAndToTheStandInsAnswer() throws Exception {
        // Two adults, so two seats are required before the booking can start.
        TrainSelectActivity activity = results(2);
        JSONObject byMap = train(trainsOf("HNO", "DNA", 2, 0), true);
        tapRow(((TrainListFragment) activity.adapter.getItem(0)).recyclerView, byMap.getString("trainNumber"));
        TrainSeatFragment page = (TrainSeatFragment) activity.adapter.getItem(1);
        await(() -> !seats(page).isEmpty());
        List<TrainSeatView> free = new ArrayList<>();
        for (TrainSeatView seat : seats(page)) if (seat.getSeatDetail().getStatus() == 3) free.add(seat);

        // Another customer takes a seat the map still shows free: the stand-in refuses it.
        TrainSeatView lost = free.get(0);
        // The seat is selected under another uid through the same endpoint; status 1 in its answer
        // confirms the hold took.
        JSONObject answer = post("Trains/SelectSeat", new JSONObject().put("selectKey", lost.getSeatDetail().getSelectKey()).put("select", true)
                .put("uid", "someone-else").put("bookingCode", "B2")).getJSONObject("data");
        assertEquals(1, answer.getInt("status"));
        lost.performClick();
        // Tapping that seat is refused by the server: it turns to status 4, nothing is held and a
        // toast explains.
        await(() -> lost.getSeatDetail().getStatus() == 4);
        assertTrue(page.getSelectedSeats().isEmpty());
        assertEquals("Ghế đã có người chọn", ShadowToast.getTextOfLatestToast());

        free.get(1).performClick();
        await(() -> page.getSelectedSeats().size() == 1);
        page.binding.headerLayout.findViewById(R.id.confirm_seat_button).performClick();
        assertEquals("Vui lòng chọn đủ số lượng ghế", ShadowToast.getTextOfLatestToast()); // two passengers, one seat
        // Confirming with too few seats starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        free.get(2).performClick();
        await(() -> page.getSelectedSeats().size() == 2);
        // A tap over the passenger count is refused in the app, so the seat stays at status 3 and
        // the held count stays at two.
        free.get(3).performClick(); // a third seat for two passengers is refused without asking
        assertEquals("Bạn đã chọn quá số lượng ghế cho phép", ShadowToast.getTextOfLatestToast());
        assertEquals(2, page.getSelectedSeats().size());
        assertEquals(3, (int) free.get(3).getSeatDetail().getStatus());
    }

    @Test
    public void theSearchKeepsFourPassengersAndTheFormAsksForPassengerAndContact() throws Exception {
        TrainSearchActivity search = Robolectric.buildActivity(TrainSearchActivity.class).setup().get();
        search.getViewBindding().fifthRow.performClick();
        View sheet = search.selectPassengerView;
        // One adult, two students and one older passenger make four; the child tap would make five
        // and is refused with the limit toast.
        for (int i = 0; i < 2; i++) sheet.findViewById(R.id.layout_plus_student).performClick();
        sheet.findViewById(R.id.layout_plus_person_over_age).performClick();
        sheet.findViewById(R.id.layout_plus2).performClick(); // a child would make five
        assertEquals("Tối đa 4 hành khách ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, search.getChildCount());
        assertEquals("2", ((TextView) sheet.findViewById(R.id.txt_no_of_student)).getText().toString());
        // The counts stay at four and the child count stays at zero.
        assertEquals(4, search.getAdultCount() + search.getStudentCount() + search.getOlderCount());

        TrainBookingActivity form = bookingForm();
        // Applying a voucher with no code only shows a toast.
        form.getBinding().stateBinding.voucherButton.performClick();
        assertEquals("Vui lòng nhập mã giảm giá!", ShadowToast.getTextOfLatestToast());
        // The purchase button checks in order: passenger details, then contact name, then phone.
        // Each failure shows its toast, and the missing phone also takes the focus.
        form.getBinding().stateBinding.purchaseButton.performClick();
        assertEquals("Vui lòng nhập đầy đủ thông tin hành khách", ShadowToast.getTextOfLatestToast());
        fillPassenger(form.getBinding().stateBinding.paxInPut.getChildAt(0), "NGUYEN VAN AN", "1990-05-12", "012345678912");
        form.getBinding().stateBinding.purchaseButton.performClick();
        assertEquals("Vui lòng điền tên liên hệ", ShadowToast.getTextOfLatestToast());
        form.getBinding().stateBinding.nameInput.setText("NGUYEN VAN AN");
        form.getBinding().stateBinding.purchaseButton.performClick();
        assertEquals("Vui lòng điền số điện thoại liên hệ", ShadowToast.getTextOfLatestToast());
        assertTrue(form.getBinding().stateBinding.phoneInput.hasFocus());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aRoundTripTakesAClassEachWayToTheBooking() throws Exception {
        // A round trip with the return two days after departure.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainSelectActivity.class)
                .putExtra("originCode", "HNO").putExtra("destinationCode", "DNA")
                .putExtra("departureTime", day.toString()).putExtra("returnTime", day.plusDays(2).toString())
                .putExtra("adult", 1).putExtra("child", 0).putExtra("student", 0).putExtra("older", 0)
                .putExtra("isRoundTrip", true);
        TrainSelectActivity activity = Robolectric.buildActivity(TrainSelectActivity.class, intent).setup().get();
        JSONObject search = post("Trains/SearchTrainWeb/HNO/DNA", new JSONObject().put("departureDate", day.toString()).put("returnDate", day.plusDays(2).toString())
                .put("adultCount", 1).put("childCount", 0).put("studentCount", 0).put("olderCount", 0).put("isRoundTrip", "1")).getJSONObject("data");
        // Both legs use trains sold by class, so each leg's second page is a class list.
        JSONObject out = train(search.getJSONArray("departure"), false), back = train(search.getJSONArray("return"), false);
        for (int leg = 0; leg < 2; leg++) {
            JSONObject chosen = leg == 0 ? out : back;
            // Leg 0 uses pages 0 and 1 and leg 1 uses pages 2 and 3, the list and then the
            // classes.
            RecyclerView list = ((TrainListFragment) activity.adapter.getItem(2 * leg)).recyclerView;
            await(() -> list.getAdapter().getItemCount() > 0);
            // After the outbound class, the pager has moved on to the return list.
            assertEquals(2 * leg, activity.viewPager.getCurrentItem());
            tapRow(list, chosen.getString("trainNumber"));
            SeatClassFragment classes = (SeatClassFragment) activity.adapter.getItem(2 * leg + 1);
            await(() -> classes.recyclerView.getAdapter().getItemCount() > 0);
            tapRow(classes.recyclerView, chosen.getJSONArray("fareOptions").getJSONObject(0).getString("seatClassName"));
        }
        // Only the return class starts the booking, carrying both legs in one BookingTrain.
        Intent toBooking = shadowOf(activity).getNextStartedActivity();
        BookingTrain info = (BookingTrain) toBooking.getSerializableExtra("trainBookingInfo");
        assertEquals(out.getString("trainNumber"), info.getDeparture_f().getTrainNumber());
        assertEquals(back.getString("trainNumber"), info.getReturn_f().getTrainNumber());
        // The return leg starts at the outbound destination.
        assertEquals("DNA", info.getReturn_f().getOriginCode());
        assertEquals(null, shadowOf(activity).getNextStartedActivity()); // the outbound class alone opened nothing
    }

    @Test
    public void signingInFromTheFormFillsTheContactFromTheAccount() throws Exception {
        TrainBookingActivity form = bookingForm();
        // The sign-in option is shown while no account is signed in.
        assertEquals(View.VISIBLE, form.getBinding().stateBinding.layoutG.getVisibility());
        form.getBinding().stateBinding.layoutG.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // The sign-in screen is built from the intent the form asked for, and its fields are found
        // by their tags.
        Activity signIn = Robolectric.buildActivity(com.firebase.ui.auth.KickoffActivity.class, asked.intent).setup().get();
        ((EditText) signIn.getWindow().getDecorView().findViewWithTag("phone")).setText("+84901234567");
        ((EditText) signIn.getWindow().getDecorView().findViewWithTag("name")).setText("Phạm Minh Châu");
        signIn.getWindow().getDecorView().findViewWithTag("sign_in").performClick();
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The account's record is stored under its uid, which is where the form's contact details
        // are read from.
        post("users/" + uid, new JSONObject().put("name", "Phạm Minh Châu").put("email", "chau@example.com").put("phone_number", "+84901234567")); // the account's record
        shadowOf(form).receiveResult(asked.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());

        await(() -> form.getBinding().stateBinding.nameInput.getText().length() > 0);
        // The account's name comes back upper-cased without accents, the phone's +84 prefix is
        // replaced by 0, and the sign-in option is hidden.
        assertEquals("PHAM MINH CHAU", form.getBinding().stateBinding.nameInput.getText().toString());
        assertEquals("0901234567", form.getBinding().stateBinding.phoneInput.getText().toString());
        assertEquals("chau@example.com", form.getBinding().stateBinding.emailInput.getText().toString());
        assertEquals(View.GONE, form.getBinding().stateBinding.layoutG.getVisibility());
    }
}
