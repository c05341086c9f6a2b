/*
 * Drives the bus screens under Robolectric against the booking API that StandInClient starts: the
 * search screen hands a trip to BusSelectActivity, whose pager holds the route list (page 0), the
 * seat map (page 1), the pickup and drop-off tabs (page 2) and the booking form (page 3), and a
 * booking then opens its own page and the payment screen. Each test reads its expected values from
 * the same endpoints the app calls, through get and post, so the assertions follow whatever data
 * the server returns. startApi runs before each test and stopApi after it. The all, seats and
 * pickPoint helpers find views by walking the view tree, because the pages expose no direct
 * handles.
 */
package com.valmetec.view.ui.bus;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.get;
import static bookingapi.StandInClient.laidOut;
import static bookingapi.StandInClient.post;
import static bookingapi.StandInClient.texts;
import static com.valmetec.view.ui.train.TrainBookingTest.bindingIn;
import static com.valmetec.view.ui.train.TrainBookingTest.countsDownTo;
import static com.valmetec.view.ui.train.TrainBookingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valmetec.datvemaybay.AirportSearch;
import com.valmetec.datvemaybay.R;
import com.valmetec.view.ui.seatmap.SeatView;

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

import app.binding.AccountSettingsBinding;
import app.bus.BusSelectFragment;
import bookingapi.StandInClient;

/** Bus search, seats, pickup and drop-off, booking and the booking's page, against the booking API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BusBookingTest {
    /**
     * Two days ahead, as an ISO date string; results() and firstTrip() both send it, so the list
     * the app shows and the search the test posts return the same trips.
     */
    private final String day = LocalDate.now().plusDays(2).toString();

    @Before
    public void startApi() throws Exception {
        // The server must be up before any activity is built, because the activities and the
        // direct get and post calls both reach it.
        StandInClient.start();
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        StandInClient.stop();
        // aBusSeatIsBookedWithItsPointsAndItsPageOffersPayment sets this property, and clearing it
        // here keeps the next test on the default payment route.
        System.clearProperty("remoteconfig.open_payment_in_webview");
    }

    /**
     * Collects, in pre-order, v itself and every view below it that is of the given type. get(0)
     * in pickPoint therefore means the first such view in tree order. The list passed in is filled
     * and returned, so a call can be written inline.
     */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void busSearchTakesASuggestedTripAndAPickedAreaToTheResults() throws Exception {
        BusSearchActivity search = Robolectric.buildActivity(BusSearchActivity.class).setup().get();
        ViewGroup cards = search.getViewBindding().suggestTripContainer;
        // The first card on the screen is checked against the first entry that the same endpoint
        // returns.
        JSONObject suggested = get("Bus/SuggestTrip").getJSONArray("data").getJSONObject(0);
        // The cards are added only once the suggestions arrive, so the click has to wait for a
        // child to exist.
        await(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();

        search.getViewBindding().leftLayout.performClick(); // the destination picker
        // The picker is not run by Robolectric itself; the test takes the intent the search screen
        // asked for and builds that activity below.
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertTrue(asked.intent.getBooleanExtra("isSearchBus", false));
        // Building the picker from the very intent it was sent keeps its isSearchBus extra, so it
        // loads bus areas into busStations.
        AirportSearch picker = Robolectric.buildActivity(AirportSearch.class, asked.intent).setup().get();
        await(() -> !picker.busStations.isEmpty());
        // The area is taken by index from the same list the picker shows. tapRow needs laidOut
        // first, because only rows that have been laid out exist as children.
        JSONObject area = get("Bus/Area").getJSONArray("data").getJSONObject(6);
        laidOut(picker.recyclerView);
        tapRow(picker.recyclerView, area.getString("name"));
        // The picker's result code and intent are fed back as Android would deliver them, which
        // puts the chosen area in the destination field checked at the end.
        shadowOf(search).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        search.getViewBindding().actionButton.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BusSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(suggested.getJSONObject("origin").getInt("id"), next.getIntExtra("originCode", -1));
        assertEquals(area.getInt("id"), next.getIntExtra("destinationCode", -1));
        // Only the first ten characters of depatureDate, the date part, are what the search sends
        // on as departureTime.
        assertEquals(suggested.getString("depatureDate").substring(0, 10), next.getStringExtra("departureTime"));
        assertEquals(area.getString("name"), search.getViewBindding().destinationCode.getText().toString());
    }

    /** The route list for area 3 to 4 on the day, waiting for the stand-in's trips. */
    private BusSelectActivity results() throws Exception {
        // A one-way search from area 3 to area 4, with the same day for departure and return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusSelectActivity.class)
                .putExtra("departureTime", day).putExtra("returnTime", day)
                .putExtra("isRoundTrip", false).putExtra("originCode", 3).putExtra("destinationCode", 4);
        BusSelectActivity activity = Robolectric.buildActivity(BusSelectActivity.class, intent).setup().get();
        // The fragment at pager index 0 is the route list; its adapter may still be unset or empty
        // until the trips come back, so both are checked.
        RecyclerView list = ((BusSelectFragment) activity.adapter.getItem(0)).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private JSONObject firstTrip() throws Exception {
        // The same search that results() makes, so entry 0 is a trip the list also holds; its
        // departure_time later picks its row.
        return post("Bus/Search/3/4", new JSONObject().put("departureDate", day).put("adultCount", 1)).getJSONArray("data").getJSONObject(0);
    }

    /** The seat views of the seat map page that the stand-in's map gave a seat. */
    private static List<SeatView> seats(BusSelectActivity activity) {
        List<SeatView> out = new ArrayList<>();
        // SeatViews without a seat option are skipped, so only seats that came from the map's data
        // are counted.
        for (SeatView s : all(activity.adapter.getItem(1).getView(), SeatView.class, new ArrayList<>())) if (s.getSeatOption() != null) out.add(s);
        return out;
    }

    /**
     * Tab 0 lists pickup points and tab 1 drop-off points, as the order of the messages in the
     * limit test shows; each call taps the first row, which is point 0 of that kind.
     */
    private static void pickPoint(BusSelectActivity activity, int tab) {
        View page = activity.adapter.getItem(2).getView();
        // The tab is selected before the list is read and laid out, so the list holds the rows of
        // that tab.
        all(page, TabLayout.class, new ArrayList<>()).get(0).getTabAt(tab).select();
        RecyclerView list = all(page, RecyclerView.class, new ArrayList<>()).get(0);
        laidOut(list);
        list.getChildAt(0).performClick();
    }

    @Test
    public void aBusSeatIsBookedWithItsPointsAndItsPageOffersPayment() throws Exception {
        // Set before any screen is built, so the booking page's payment button opens the payment
        // page inside the app.
        System.setProperty("remoteconfig.open_payment_in_webview", "true");
        BusSelectActivity activity = results();
        JSONObject trip = firstTrip();
        tapRow(((BusSelectFragment) activity.adapter.getItem(0)).recyclerView, trip.getString("departure_time"));
        // The seat map is fetched by the trip's trip_code, the same key the seat page uses, to
        // know how many seats it should place.
        JSONObject map = get("Bus/SeatMap/" + trip.getJSONObject("schedules").getString("trip_code")).getJSONObject("data");
        int seatCount = 0;
        // Seats are summed over every seat group; for example groups of 20 and 22 seats give 42,
        // and the wait ends once 42 SeatViews carry an option.
        for (int g = 0; g < map.getJSONArray("seat_groups").length(); g++) seatCount += map.getJSONArray("seat_groups").getJSONObject(g).getJSONArray("seats").length();
        // A final copy, because the lambda passed to await cannot read the loop variable
        // seatCount.
        int count = seatCount;
        await(() -> seats(activity).size() == count); // every seat of the map found its place

        List<SeatView> open = new ArrayList<>();
        for (SeatView s : seats(activity)) if (s.getSeatOption().getAvailable()) open.add(s);
        SeatView free = open.get(0);
        // With one seat allowed, tapping an earlier seat moves the choice there.
        java.lang.reflect.Field limit = app.bus.BusSeatMapFragment.class.getDeclaredField("seatMapInfo");
        limit.setAccessible(true);
        ((com.valmetec.data.model.response.BusSeatMapInfo) limit.get(activity.getSeatMapFragment())).setMaxTotalSeats(1);
        // With a limit of one, the second open seat is chosen first and the first open seat
        // second, and the asserts check that the choice moved to free.
        open.get(1).getBinding().cardView.performClick();
        free.getBinding().cardView.performClick();
        assertTrue(free.isSelect());
        assertTrue(!open.get(1).isSelect());
        // bookNow on the seat page moves on to the pickup and drop-off page.
        activity.adapter.getItem(1).getView().findViewById(R.id.bookNow).performClick();

        pickPoint(activity, 0);
        pickPoint(activity, 1);
        // Entry 0 of each list matches row 0 that pickPoint tapped on each tab.
        JSONObject pickup = map.getJSONArray("pickup_points").getJSONObject(0), dropOff = map.getJSONArray("drop_off_points").getJSONObject(0);
        activity.adapter.getItem(2).getView().findViewById(R.id.btn_select_station_continue).performClick();

        // bindingIn finds the form's data binding on page 3, so its fields can be reached by name.
        AccountSettingsBinding form = bindingIn(activity.adapter.getItem(3).getView(), AccountSettingsBinding.class);
        assertTrue(texts(form.getRoot()).contains(free.getSeatOption().getText()));
        form.cardRoute.performClick(); // the route card tells the chosen trip
        android.app.Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(texts(info.getWindow().getDecorView()).contains(trip.getString("name")));
        info.dismiss();
        form.txtContactName.setText("TRAN THI BINH");
        form.txtContactPhone.setText("0987654321");
        form.txtContactEmail.setText("binh@example.com");
        // With seat, points and full contact given, booking goes through and the activity finishes
        // after starting the booking's page.
        form.btnBook.performClick();
        await(activity::isFinishing);

        Intent toView = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusBookingViewActivity.class.getName(), toView.getComponent().getClassName());
        String token = toView.getStringExtra("BookingToken");
        // The stored booking is read back by the token the app passed on, to check what the server
        // actually saved.
        JSONObject stored = post("AirLines/Bookings/Detail", new JSONObject().put("token", token)).getJSONObject("data");
        assertEquals(free.getSeatOption().getText(), stored.getJSONObject("departure_f").getString("seatClass"));
        // endsWith is used because the stored pickup and drop-off names may carry text before the
        // point's own name.
        assertTrue(stored.getJSONObject("departure_f").getString("pickUpName").endsWith(pickup.getString("name")));
        assertTrue(stored.getJSONObject("departure_f").getString("dropOffName").endsWith(dropOff.getString("name")));

        BusBookingViewActivity view = Robolectric.buildActivity(BusBookingViewActivity.class, toView).setup().get();
        // Both conditions are needed: the content shows once loaded, and the contact name proves
        // the booking's data has filled it.
        await(() -> view.getBinding().contentLayout.getVisibility() == View.VISIBLE && texts(view.getBinding().getRoot()).contains("TRAN THI BINH"));
        // The trip card shows the adult fare row and no child fare row.
        app.binding.SeatFareItemBinding card = bindingIn(view.getBinding().getRoot(), app.binding.SeatFareItemBinding.class);
        // Each fare row is shown or hidden through the parent of its text, so the parents'
        // visibility is compared.
        assertEquals(View.VISIBLE, ((View) card.originView.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) card.destinationView.getParent()).getVisibility());
        String status = view.getBinding().emptyState.paymentStatus.getText().toString();
        // countsDownTo accepts the banner if its hours and minutes match the time left until
        // expired_date, give or take a minute; the status string is the assert's message when the
        // check fails.
        assertTrue(status, status.startsWith("Đợi thanh toán") && countsDownTo(status, stored.getString("expired_date")));
        view.getBinding().content.paymentButton.performClick(); // open_payment_in_webview is set: the payment page in the app's web view
        Intent pay = shadowOf(view).getNextStartedActivity();
        assertEquals(com.valmetec.datvemaybay.PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(stored.getJSONObject("payment").getString("url"), pay.getStringExtra("paymentUrl"));
        assertEquals(token, pay.getStringExtra("token"));

        // There a bank app's link opens that app, and only the payment site's pages reach the app's bridge.
        com.valmetec.datvemaybay.PaymentActivity page = Robolectric.buildActivity(com.valmetec.datvemaybay.PaymentActivity.class, pay).setup().get();
        android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(page.webView, "bankapp://pay?order=" + token);
        // A link with its own scheme is passed on as a started activity whose data is that link.
        assertEquals("bankapp://pay?order=" + token, shadowOf(page).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(page.webView, "https://bank.example/otp");
        // After a page on another host, no interface named Android is attached to the web view.
        assertEquals(null, shadowOf(page.webView).getJavascriptInterface("Android"));
        client.shouldOverrideUrlLoading(page.webView, pay.getStringExtra("paymentUrl"));
        // Loading the paymentUrl attaches that interface again.
        assertTrue(shadowOf(page.webView).getJavascriptInterface("Android") != null);
    }

    /** The message of the dialog shown last. */
    private static String dialogMessage() {
        // Returns an empty string when there is no dialog or it has no message view, so an await
        // on a message keeps waiting instead of failing.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.widget.TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void busSeatsStopAtTheMapsLimitAndTheFormChecksPointsVoucherAndContact() throws Exception {
        BusSelectActivity activity = results();
        JSONObject trip = firstTrip();
        tapRow(((BusSelectFragment) activity.adapter.getItem(0)).recyclerView, trip.getString("departure_time"));
        JSONObject map = get("Bus/SeatMap/" + trip.getJSONObject("schedules").getString("trip_code")).getJSONObject("data");
        await(() -> !seats(activity).isEmpty());
        // The map's own seat limit, read from the same seat map the page loaded.
        int max = map.getInt("max_total_seats");
        List<SeatView> free = new ArrayList<>();
        for (SeatView s : seats(activity)) {
            if (s.getSeatOption().getAvailable()) free.add(s);
            else assertTrue(!s.getBinding().cardView.hasOnClickListeners()); // a taken seat can't be chosen
        }
        // Taps max + 1 open seats, indices 0 to max; with max 4, the fifth tap is refused with the
        // limit toast, four seats stay chosen and free.get(4) is not selected.
        for (int i = 0; i <= max; i++) free.get(i).getBinding().cardView.performClick();
        assertEquals("Bạn đã chọn đủ số ghế cho phép", ShadowToast.getTextOfLatestToast());
        int chosen = 0;
        for (SeatView s : seats(activity)) if (s.isSelect()) chosen++;
        assertEquals(max, chosen);
        assertTrue(!free.get(max).isSelect());
        activity.adapter.getItem(1).getView().findViewById(R.id.bookNow).performClick();

        View points = activity.adapter.getItem(2).getView();
        // Continue with no point chosen reports the missing drop-off first; once a drop-off is
        // picked, the next Continue reports the missing pickup.
        points.findViewById(R.id.btn_select_station_continue).performClick();
        assertEquals("Vui lòng chọn điểm xuống xe", ShadowToast.getTextOfLatestToast());
        pickPoint(activity, 1);
        points.findViewById(R.id.btn_select_station_continue).performClick();
        assertEquals("Vui lòng chọn điểm đón", ShadowToast.getTextOfLatestToast());
        pickPoint(activity, 0);
        points.findViewById(R.id.btn_select_station_continue).performClick();

        AccountSettingsBinding form = bindingIn(activity.adapter.getItem(3).getView(), AccountSettingsBinding.class);
        // Applying an empty voucher code shows a dialog whose message names the discount.
        form.btnApplyVoucher.performClick();
        assertTrue(dialogMessage().contains("Giảm Giá"));
        form.txtVoucherCode.setText("NOSUCHCODE");
        form.btnApplyVoucher.performClick();
        // An unknown code is only refused once the server answers, so the dialog message is
        // awaited.
        await(() -> "Mã giảm giá không đúng!".equals(dialogMessage()));

        // The booking button checks the contact in order: an empty name, a name with digits, then
        // a missing phone. Each failure shows its toast and stops.
        form.btnBook.performClick();
        assertEquals("Vui lòng điền tên liên hệ", ShadowToast.getTextOfLatestToast());
        form.txtContactName.setText("TRAN 1234");
        form.btnBook.performClick();
        assertEquals("Vui lòng nhập đúng định dạng tên liên hệ", ShadowToast.getTextOfLatestToast());
        form.txtContactName.setText("Trần Thị Bình");
        form.btnBook.performClick();
        assertEquals("Vui lòng điền số điện thoại liên hệ", ShadowToast.getTextOfLatestToast());
        assertEquals("Tran Thi Binh", form.txtContactName.getText().toString()); // accents are taken off
        form.txtContactPhone.setText("0987654321");
        form.txtContactEmail.setText("binh@");
        form.btnBook.performClick();
        // An email without a domain makes the form ask, and the negative button takes the
        // company's address in its place.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // "Bỏ qua": the company's address
        // The main looper is drained so the queued dialog work runs before the email field is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("contact@company.example", form.txtContactEmail.getText().toString());
        // After the email is settled, a confirmation dialog is the latest one, and its negative
        // button books.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A booking the server doesn't answer lets go of its spinner and says so; the next try goes through.
        String root = System.getProperty("remoteconfig.root_api");
        // The server is stopped so that the booking request gets no answer.
        bookingapi.BookingApiServer.stop();
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // "Đặt vé"
        await(() -> "Đặt chỗ không thành công. Liên hệ 19000000 để được hỗ trợ".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request leaves no progress dialog showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // Restarting on the same port lets the app's configured root reach the server again
        // without rebuilding the screens.
        bookingapi.BookingApiServer.start(Integer.parseInt(root.substring(root.lastIndexOf(':') + 1)));
        // The same confirmation dialog is tapped again, and this time the booking completes.
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        await(activity::isFinishing);

        String token = shadowOf(activity).getNextStartedActivity().getStringExtra("BookingToken");
        JSONObject stored = post("AirLines/Bookings/Detail", new JSONObject().put("token", token)).getJSONObject("data");
        assertEquals("contact@company.example", stored.getString("contact_email"));
        // The booking counts one adult per chosen seat, so the adult count equals the map's limit.
        assertEquals(max, stored.getInt("adult"));
    }
}
