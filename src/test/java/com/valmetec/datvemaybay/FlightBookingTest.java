/*
 * Drives the booking screens end to end under Robolectric against the API behind StandInClient,
 * which is started once before all tests and stopped after them. The helpers build the path most
 * tests share. bookingForm searches and opens BookingActivity, editor and fill complete a
 * passenger's sheet, and submit confirms the booking and captures the PnrActivity intent. stored
 * reads the saved booking back with that intent's extras. Each test compares what the screens show
 * or save against what it asks the API directly with call, so expected fees, menus and prices come
 * from the API rather than from constants.
 */
package com.valmetec.datvemaybay;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.call;
import static bookingapi.StandInClient.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmetec.data.model.BookingV2;
import com.valmetec.view.ui.booking.BookingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.binding.PassengerFormBinding;
import bookingapi.StandInClient;

/** Booking a flight (passengers, bags, seats, meals, contact, voucher) and checking a booking or checking in. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {

    @BeforeClass
    public static void startApi() throws Exception {
        // Set before any Application starts, so AppController's Remote Config fetch builds SeatMapApi on the stand-in.
        StandInClient.start();
    }

    @AfterClass
    public static void stopApi() {
        StandInClient.stop();
    }

    /** Searches HAN → SGN five days ahead for one adult, picks the first flight shown and opens its booking form. */
    static BookingActivity bookingForm() throws Exception {
        // Iconics is initialised before SearchResult inflates, for the reason given in
        // FlightFlowTest's setup.
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
        // The departure is five days from today, so the search date is always in the future; an
        // empty returnTime with isRoundTrip false makes the search one way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResult.class)
                .putExtra("originCode", "HAN").putExtra("destinationCode", "SGN")
                .putExtra("departureTime", LocalDate.now().plusDays(5).toString()).putExtra("returnTime", "")
                .putExtra("adult", 1).putExtra("child", 0).putExtra("infant", 0).putExtra("isRoundTrip", false);
        SearchResult results = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
        // Blocks until SearchResult has counted at least four responses, so the outbound list is
        // filled before a row is clicked.
        await(() -> results.responseCount >= 4);
        // laidOut lays out the RecyclerView so child 0 exists. Clicking it selects the first
        // outbound flight, and searchButton then starts BookingActivity, whose intent is read from
        // the shadow rather than launched.
        laidOut(results.outboundFragment.recyclerView).getChildAt(0).performClick();
        results.searchButton.performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is replayed into a fresh BookingActivity, so the form gets exactly
        // the extras SearchResult put together.
        return Robolectric.buildActivity(BookingActivity.class, next).setup().get();
    }

    static ViewGroup passengers(BookingActivity form) {
        // headerLayout in the bottom bar holds one child per passenger row. Tests wait on its
        // child count because the rows are drawn only after the bag fees arrive.
        return form.getViewBindding().bottomBar.headerLayout;
    }

    /** Opens a passenger's editor sheet from its row and returns the sheet's form. */
    static PassengerFormBinding editor(BookingActivity form, int row) {
        // Clicking a row opens a dialog sheet; getLatestDialog returns the most recently shown
        // dialog, which is that sheet.
        passengers(form).getChildAt(row).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the sheet's first frame binds its title list
        // The binding is found from btnSelectPax, a view inside the sheet just opened, so it is
        // that sheet's PassengerFormBinding.
        return DataBindingUtil.findBinding(sheet.findViewById(R.id.btnSelectPax));
    }

    static void fill(PassengerFormBinding pax, String name) {
        // titleInput takes the full name and firstNameInput a birthday written as yyyy-MM-dd, as
        // the validation test below relies on; spinner index 0 picks the first option.
        pax.titleInput.setText(name);
        pax.firstNameInput.setText("1990-05-01");
        pax.spinner.setSelection(0);
        pax.submitButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the sheet closes, and the form takes the passenger
    }

    /** Books the filled-in form through its confirm dialog; returns what it opens, the booking's page. */
    static Intent submit(BookingActivity form) throws Exception {
        // primaryButton raises a confirm AlertDialog, and the booking is sent from that dialog's
        // negative button.
        form.getViewBindding().bottomBar.primaryButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Waiting for the form to finish covers the booking round trip, so the PnrActivity intent
        // is already started when it is read.
        await(() -> form.isFinishing());
        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(PnrActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    /** The booking as the stand-in keeps it, asked with the id and email the page was opened with. */
    static JSONObject stored(Intent page) throws Exception {
        // The bookingId and email extras that the form put on the PnrActivity intent are the
        // lookup key for AirLines/Bookings/Detail; its data object is the booking as saved.
        return call("POST", "AirLines/Bookings/Detail", new JSONObject().put("id", page.getStringExtra("bookingId"))
                .put("email", page.getStringExtra("email"))).getJSONObject("data");
    }

    /** Waits, letting the screens' delayed posts come due, until done holds. */
    static void awaitLater(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each poll moves the main looper's clock 100 ms, so handlers posted with delays run
        // between checks even when nothing else advances the clock.
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        // Walks the tree depth first, adding a view before its children, so out lists the matches
        // in tree order; the same list is returned so calls can be chained.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void aChosenFlightIsBookedWithItsPassengerBagAndContactAndItsPageOpens() throws Exception {
        // A guest's last contact, as a phone keeps it.
        RuntimeEnvironment.getApplication().getSharedPreferences("12BAY-APP-CONFIG", Context.MODE_PRIVATE).edit()
                .putString("name", "TRAN THI BINH").putString("phone", "+84912345678").putString("email", "binh@example.com").commit();
        // Collects each bookingInsert local broadcast; after submitting, the test waits for one
        // before it reads the saved booking.
        List<Intent> inserted = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                inserted.add(intent);
            }
        }, new IntentFilter("bookingInsert"));

        BookingActivity form = bookingForm();
        BookingV2 booking = form.getBooking();
        await(() -> passengers(form).getChildCount() == 1); // drawn once the bag fees are in
        // The bag fees for the departure's provider and route are fetched directly, giving how
        // many options the sheet must offer and the price of the last one.
        JSONArray bags = call("GET", "AirLines/BagFee/" + booking.getDeparture_f().getProvider() + "/HAN/SGN", null).getJSONArray("data");
        // The saved phone +84912345678 appears as 0912345678: the +84 prefix is replaced by a
        // leading 0.
        assertEquals("0912345678", form.getViewBindding().bottomBar.nameInput.getText().toString());
        assertEquals("binh@example.com", form.getViewBindding().bottomBar.emailInput.getText().toString());
        // A new booking shows the contact fields to fill, and not a stored booking's codes and contact summary.
        app.binding.BookingDetailBinding4 content = (app.binding.BookingDetailBinding4) form.getViewBindding().bottomBar;
        assertEquals(View.VISIBLE, ((View) content.emailInput.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) content.pnrText.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) content.contactSummaryText.getParent()).getVisibility());

        // Submitting before any passenger is filled in is refused with a toast instead of the
        // confirm dialog.
        form.getViewBindding().bottomBar.primaryButton.performClick();
        assertEquals("Vui lòng nhập đầy đủ thông tin hành khách", ShadowToast.getTextOfLatestToast());

        PassengerFormBinding pax = editor(form, 0);
        ViewGroup bagRow = pax.getRoot().findViewById(R.id.bagSelectContainer);
        assertEquals(bags.length(), bagRow.getChildCount()); // the fees the form fetched, offered per passenger
        // Picks the last bag option, whose price the saved bag_fee must equal below.
        bagRow.getChildAt(bags.length() - 1).performClick();
        fill(pax, "NGUYEN VAN AN");
        // isValidated on pax_info covers the whole passenger list; with a single adult, filling
        // that adult is enough.
        assertTrue(booking.getPax_info().isValidated());

        Intent page = submit(form);
        await(() -> !inserted.isEmpty());
        JSONObject stored = stored(page);
        // The contact saved with the booking comes from the stored preferences, since nothing was
        // typed, and its phone is saved in the 0-prefixed form too.
        assertEquals("binh@example.com", stored.getString("contact_email"));
        assertEquals("0912345678", stored.getString("contact_phone"));
        assertEquals("NGUYEN VAN AN", stored.getJSONObject("pax_info").getJSONArray("adult").getJSONObject(0).getString("fullName"));
        assertEquals(bags.getJSONObject(bags.length() - 1).getInt("price"), stored.getInt("bag_fee"));
        assertEquals(booking.getDeparture_f().getFlightNumber(), stored.getJSONObject("departure_f").getString("flightNumber"));
        PnrActivity shown = Robolectric.buildActivity(PnrActivity.class, page).setup().get();
        // PnrActivity loads its booking asynchronously, so the PNR text is compared only once
        // booking is set.
        await(() -> shown.booking != null);
        assertEquals(stored.getString("pnr"), shown.textPnr.getText().toString());
    }

    @Test
    public void aSeatAndAMealChosenOnTheirScreensAreBookedWithTheFlight() throws Exception {
        BookingActivity form = bookingForm();
        await(() -> passengers(form).getChildCount() == 1);

        // actionCard starts SelectSeatActivity; the intent is captured and the seat screen is
        // built from it.
        form.getViewBindding().bottomBar.actionCard.performClick();
        Intent toSeats = shadowOf(form).getNextStartedActivity();
        com.valmetec.view.ui.seatmap.SelectSeatActivity seatScreen = Robolectric.buildActivity(com.valmetec.view.ui.seatmap.SelectSeatActivity.class, toSeats).setup().get();
        List<com.valmetec.view.ui.seatmap.SeatView> free = new ArrayList<>();
        // Seat views appear only after the seat map loads, so the free list is rebuilt on every
        // poll until a SeatView with an available SeatOption exists.
        awaitLater(() -> {
            free.clear();
            for (com.valmetec.view.ui.seatmap.SeatView v : find(seatScreen.getFragment(false).getView(), com.valmetec.view.ui.seatmap.SeatView.class, new ArrayList<>())) {
                if (v.getSeatOption() != null && v.getSeatOption().getAvailable()) free.add(v);
            }
            return !free.isEmpty();
        });
        // The option is kept before clicking so that its selection key and charge can be compared
        // with the saved add-ons.
        seatmap.SeatOption seat = free.get(0).getSeatOption();
        free.get(0).getBinding().cardView.performClick();
        // The back button ends the seat screen with its result, and receiveResult hands that
        // result to the form as onActivityResult would.
        seatScreen.getFragment(false).getView().findViewById(R.id.backButton).performClick();
        shadowOf(form).receiveResult(toSeats, android.app.Activity.RESULT_OK, shadowOf(seatScreen).getResultIntent());
        // taxText then reports one chosen seat.
        assertEquals("Đã chọn 1 ghế", form.getViewBindding().bottomBar.taxText.getText().toString());

        form.getViewBindding().bottomBar.summaryCard.performClick();
        Intent toMeals = shadowOf(form).getNextStartedActivity();
        com.valmetec.view.ui.addon.SelectAddOnActivity mealScreen = Robolectric.buildActivity(com.valmetec.view.ui.addon.SelectAddOnActivity.class, toMeals).setup().get();
        app.booking.ui.AddOnFragment meals = (app.booking.ui.AddOnFragment) mealScreen.getSupportFragmentManager().getFragments().get(0);
        // The add-on menu for the departure's flightKey is asked of VJ/AddOn directly. The wait
        // below requires the screen to show exactly that many rows and more than zero.
        JSONArray menu = call("POST", "VJ/AddOn", new JSONObject().put("flightKey", form.getBooking().getDeparture_f().getFlightKey())).getJSONArray("data");
        awaitLater(() -> meals.getBinding().addOnContainer.getChildCount() == menu.length() && menu.length() > 0);
        app.binding.AddOnBinding first = DataBindingUtil.getBinding(meals.getBinding().addOnContainer.getChildAt(0));
        // Chooses the first menu item, then confirmButton returns the selection that is handed
        // back to the form.
        first.childContainer.performClick();
        meals.getBinding().contentLayout.findViewById(R.id.confirmButton).performClick();
        shadowOf(form).receiveResult(toMeals, android.app.Activity.RESULT_OK, shadowOf(mealScreen).getResultIntent());
        assertEquals("Đã chọn 1 món", form.getViewBindding().bottomBar.tripTypeText.getText().toString());
        // The meal result leaves the seat count in taxText unchanged.
        assertEquals("Đã chọn 1 ghế", form.getViewBindding().bottomBar.taxText.getText().toString());

        fill(editor(form, 0), "LE THI HOA");
        form.getViewBindding().bottomBar.nameInput.setText("0987654321"); // the contact's phone
        form.getViewBindding().bottomBar.emailInput.setText("hoa@example.com");
        JSONObject stored = stored(submit(form));
        assertEquals("LE THI HOA", stored.getString("contact_name")); // the first adult, when no contact was given
        JSONArray addOns = stored.getJSONObject("pax_info").getJSONArray("adult").getJSONObject(0).getJSONArray("addOn");
        java.util.Set<String> chosen = new java.util.HashSet<>();
        for (int i = 0; i < addOns.length(); i++) chosen.add(addOns.getJSONObject(i).getString("value"));
        // Both picks sit in the first adult's addOn array, the seat's selection key and the meal's
        // value. They are compared as a set, so their order does not matter.
        assertEquals(java.util.Set.of(seat.getSelectionKey(), menu.getJSONObject(0).getString("value")), chosen);
        // addon_fee must be the seat's charge plus the first meal's price.
        assertEquals(seat.getSeatCharges() + menu.getJSONObject(0).getInt("price"), stored.getInt("addon_fee"));
    }

    @Test
    public void aRoundTripTakesBothLegsAndABagForEach() throws Exception {
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResult.class)
                .putExtra("originCode", "HAN").putExtra("destinationCode", "SGN")
                .putExtra("departureTime", LocalDate.now().plusDays(5).toString()).putExtra("returnTime", LocalDate.now().plusDays(8).toString())
                .putExtra("adult", 1).putExtra("child", 0).putExtra("infant", 0).putExtra("isRoundTrip", true);
        SearchResult results = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
        await(() -> results.responseCount >= 4);
        laidOut(results.outboundFragment.recyclerView).getChildAt(0).performClick();
        results.searchButton.performClick();
        assertEquals(null, shadowOf(results).getNextStartedActivity()); // the return flight is still to choose
        // The return list lives in returnFragment; choosing its first row and searching again
        // starts BookingActivity.
        laidOut(results.returnFragment.recyclerView).getChildAt(0).performClick();
        results.searchButton.performClick();
        BookingActivity form = Robolectric.buildActivity(BookingActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        await(() -> passengers(form).getChildCount() == 1); // drawn once both legs' bag fees are in

        BookingV2 booking = form.getBooking();
        // Bag fees are asked per leg, each with its own provider, and the return route is reversed
        // to SGN/HAN.
        JSONArray out = call("GET", "AirLines/BagFee/" + booking.getDeparture_f().getProvider() + "/HAN/SGN", null).getJSONArray("data");
        JSONArray back = call("GET", "AirLines/BagFee/" + booking.getReturn_f().getProvider() + "/SGN/HAN", null).getJSONArray("data");
        PassengerFormBinding pax = editor(form, 0);
        ViewGroup outRow = pax.getRoot().findViewById(R.id.bagSelectContainer), backRow = pax.getRoot().findViewById(R.id.bagSelectContainerRt);
        // Each leg's row must offer as many options as that leg's fee list.
        assertEquals(out.length() + "/" + back.length(), outRow.getChildCount() + "/" + backRow.getChildCount());
        // Picks option 1 on the way out and the last option back; the saved bag_fee must be the
        // sum of those two prices.
        outRow.getChildAt(1).performClick();
        backRow.getChildAt(back.length() - 1).performClick();
        fill(pax, "VU THI LAN");
        form.getViewBindding().bottomBar.nameInput.setText("0933444555");
        form.getViewBindding().bottomBar.emailInput.setText("lan@example.com");
        JSONObject stored = stored(submit(form));
        assertTrue(stored.getBoolean("is_round_trip"));
        assertEquals(booking.getReturn_f().getFlightNumber(), stored.getJSONObject("return_f").getString("flightNumber"));
        assertEquals(out.getJSONObject(1).getInt("price") + back.getJSONObject(back.length() - 1).getInt("price"), stored.getInt("bag_fee"));
    }

    @Test
    public void anInternationalFareFromItsSheetIsBookedAtItsPrice() throws Exception {
        // Searches HAN to BKK from FlightSearchActivity; the booking this leads to must be saved
        // with type INTER.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), com.valmetec.view.ui.flightSearch.FlightSearchActivity.class)
                .putExtra("originCode", "HAN").putExtra("destinationCode", "BKK")
                .putExtra("departureTime", LocalDate.now().plusDays(5).toString()).putExtra("returnTime", LocalDate.now().plusDays(7).toString())
                .putExtra("adult", 1).putExtra("child", 0).putExtra("infant", 0).putExtra("isRoundTrip", false);
        com.valmetec.view.ui.flightSearch.FlightSearchActivity fares = Robolectric.buildActivity(com.valmetec.view.ui.flightSearch.FlightSearchActivity.class, search).setup().get();
        androidx.recyclerview.widget.RecyclerView list = fares.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Clicking the first row selects its fare, read back with getSelectedFare, and
        // button_search on the sheet then starts BookingActivity.
        laidOut(list).getChildAt(0).performClick();
        app.flight.model.FareData fare = fares.getSelectedFare();
        fares.getSheetViewLayout().findViewById(R.id.button_search).performClick();

        BookingActivity form = Robolectric.buildActivity(BookingActivity.class, shadowOf(fares).getNextStartedActivity()).setup().get();
        assertEquals(1, passengers(form).getChildCount()); // no bag fees to wait for
        fill(editor(form, 0), "HOANG VAN NAM");
        form.getViewBindding().bottomBar.nameInput.setText("0911222333");
        form.getViewBindding().bottomBar.emailInput.setText("nam@example.com");
        JSONObject stored = stored(submit(form));
        assertEquals("INTER", stored.getString("type"));
        // The fare's total price is cast to int before comparing, so any fraction is dropped.
        assertEquals((int) fare.getTotalPrice(), stored.getInt("total"));
        assertEquals(fare.getFareDataId(), (Integer) stored.getJSONObject("fare_data").getInt("fareDataId"));
    }

    @Test
    public void aVoucherTypedInTheFormLowersWhatIsBooked() throws Exception {
        BookingActivity form = bookingForm();
        await(() -> passengers(form).getChildCount() == 1);
        fill(editor(form, 0), "PHAM MINH DUC");
        form.getViewBindding().bottomBar.nameInput.setText("0987654321");
        form.getViewBindding().bottomBar.emailInput.setText("duc@example.com");

        // noteInput carries the voucher code and secondaryButton applies it. An unknown code
        // brings up an AlertDialog and leaves the discount at 0.
        form.getViewBindding().bottomBar.noteInput.setText("NOSUCHCODE");
        form.getViewBindding().bottomBar.secondaryButton.performClick();
        awaitLater(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // "Mã giảm giá không đúng!"
        assertEquals(0, form.getBaseBooking().getDiscount());

        String code = "CHAOHE"; // a public voucher of the stand-in's content.json
        String summary = form.getBaseBooking().getBaseBookingSortInfo();
        // The voucher is checked directly with the code, the booking's short summary and, as
        // checksum, the md5 of the code followed by the summary.
        JSONObject offer = call("POST", "AirLines/Voucher/Use", new JSONObject().put("voucher", code).put("booking", summary)
                .put("checksum", AppUtils.md5(code + summary))).getJSONObject("data");
        assertTrue(offer.getInt("discount") > 0);
        form.getViewBindding().bottomBar.noteInput.setText(code);
        form.getViewBindding().bottomBar.secondaryButton.performClick();
        // The discount the form applies must equal the one the API returned, and the offer's text
        // is shown as a toast.
        await(() -> form.getBaseBooking().getDiscount() > 0);
        assertEquals(offer.getInt("discount"), form.getBaseBooking().getDiscount());
        assertEquals(offer.getString("text"), ShadowToast.getTextOfLatestToast());

        JSONObject stored = stored(submit(form));
        // The saved booking keeps both the discount and the voucher code.
        assertEquals(offer.getInt("discount"), stored.getInt("discount"));
        assertEquals(code, stored.getString("voucher"));
    }

    @Test
    public void thePassengerSheetTakesOnlyAFullNameAndAPastBirthday() throws Exception {
        BookingActivity form = bookingForm();
        await(() -> passengers(form).getChildCount() == 1);
        // The adult object is held directly so that its validated flag can be checked after each
        // submit.
        com.valmetec.data.model.Passenger adult = (com.valmetec.data.model.Passenger) form.getBaseBooking().getPax_info().getAdult().get(0);
        PassengerFormBinding pax = editor(form, 0);
        // The birthday's field shows; a flight asks no ID number, so its field is hidden.
        assertEquals(View.VISIBLE, ((View) pax.firstNameInput.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) pax.emailInput.getParent()).getVisibility());
        pax.spinner.setSelection(0);
        pax.titleInput.setText("NGUYEN");  // a single word
        pax.firstNameInput.setText("1990-05-01");
        pax.submitButton.performClick();
        // A one-word name leaves the adult unvalidated.
        assertTrue(!adult.isValidated());
        // A name with a digit in it is refused too.
        pax.titleInput.setText("NGUYEN VAN 2");
        pax.submitButton.performClick();
        assertTrue(!adult.isValidated());
        pax.titleInput.setText("NGUYEN VAN AN");
        // A birthday set for tomorrow is refused, since it is not in the past.
        pax.firstNameInput.setText(LocalDate.now().plusDays(1).toString());
        pax.submitButton.performClick();
        assertTrue(!adult.isValidated());
        // February 30 is not a real date and is refused as well, and the sheet stays open.
        pax.firstNameInput.setText("1990-02-30");
        pax.submitButton.performClick();
        assertTrue(!adult.isValidated());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With a valid name and birthday the adult validates. Its last name becomes the name's
        // first word, and the whole passenger list is valid.
        pax.firstNameInput.setText("1990-05-01");
        pax.submitButton.performClick();
        assertTrue(adult.isValidated());
        assertEquals("NGUYEN", adult.getLastName());
        assertTrue(form.getBaseBooking().getPax_info().isValidated());
    }

    /** Picks the departure airport through the form's own picker, as a tap on the field does. */
    private static void pickDeparture(android.app.Activity form, int field, String code) throws Exception {
        // Tapping the field starts AirportSearch. The picker is built from that intent, the row
        // with the given airport code is clicked, and the picker's result is handed back to the
        // form.
        form.findViewById(field).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        AirportSearch picker = Robolectric.buildActivity(AirportSearch.class, pick).setup().get();
        // Waits until the airport list holds more than one item before searching it for the code.
        await(() -> picker.airportAdapter.getItemCount() > 1);
        FlightSearchTest.row(picker.recyclerView, R.id.text_airport_code, code).performClick();
        shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void aBookingIsCheckedByItsPnrAndCheckedInOnTheAirlinesPage() throws Exception {
        String day = LocalDate.now().plusDays(5).toString();
        // A VN flight and a booking on it are made directly through the API, so the PNR exists
        // before any screen is opened.
        JSONObject flight = call("POST", "VN/iSearch/HAN/SGN", new JSONObject().put("departureDate", day).put("returnDate", "")
                .put("adultCount", "1").put("childCount", "0").put("infantCount", "0").put("isRoundTrip", "0"))
                .getJSONObject("data").getJSONArray("departure").getJSONObject(0);
        String pnr = call("POST", "AirLines/Bookings", new JSONObject()
                .put("contact", new JSONObject().put("fullname", "NGUYEN VAN AN").put("phone", "0912345678").put("email", "an@example.com"))
                .put("origin_code", "HAN").put("destination_code", "SGN").put("departure_date", day)
                .put("adult", 1).put("child", 0).put("infant", 0).put("is_round_trip", false)
                .put("departure_f", new JSONObject().put("flightKey", flight.getString("flightKey")))
                .put("pax_info", new JSONObject().put("adult", new JSONArray().put(new JSONObject()
                        .put("fullname", "NGUYEN VAN AN").put("lastName", "NGUYEN").put("firstName", "VAN AN").put("gender", true)))))
                .getJSONObject("data").getString("pnr");

        CheckVe check = Robolectric.buildActivity(CheckVe.class).setup().get();
        check.pnrInput.setText(pnr);
        check.lastNameInput.setText("NGUYEN");
        check.givenNameInput.setText("VAN AN");
        pickDeparture(check, R.id.departureTV, "HAN");
        check.searchButton.performClick();
        // The expected status is asked with the given name's space written as a plus, VAN+AN.
        JSONObject status = call("POST", "AirLines/PnrCheck", new JSONObject().put("airline", "VN").put("pnr", pnr)
                .put("lName", "NGUYEN").put("fName", "VAN+AN").put("departure", "HAN"));
        // The ticket dialog shows only after the lookup returns and any delayed posts run; its
        // name, trip and status texts must then match the API's answer.
        awaitLater(() -> check.ticketDialog != null && check.ticketDialog.isShowing());
        assertEquals(status.getString("pax_name"), ((android.widget.TextView) check.dialogView.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(status.getString("trip"), ((android.widget.TextView) check.dialogView.findViewById(R.id.tripTextView)).getText().toString());
        assertEquals(status.getString("status"), ((android.widget.TextView) check.dialogView.findViewById(R.id.statusTextView)).getText().toString());

        Checkin checkin = Robolectric.buildActivity(Checkin.class).setup().get();
        // Checkin fills its slider from AirLines/CheckinSlider, and the adapter is awaited until
        // it holds every slide.
        int slides = call("GET", "AirLines/CheckinSlider/", null).getJSONArray("data").length();
        await(() -> checkin.sliderAdapter.getCount() == slides);
        checkin.pnrField.setText(pnr);
        checkin.lastNameField.setText("NGUYEN");
        checkin.firstNameField.setText("VAN AN");
        pickDeparture(checkin, R.id.home_departure_field, "HAN");
        checkin.checkinButton.performClick();
        Intent web = shadowOf(checkin).getNextStartedActivity();
        // The check-in address joins VN, HAN, the PNR, NGUYEN and the given name. VAN AN becomes
        // VAN+AN, and the plus is escaped as %2B, giving VAN%2BAN.
        assertEquals("https://api.example/api/v1/AirLines/CheckIn/VN/HAN/" + pnr + "/NGUYEN/VAN%2BAN", web.getStringExtra("urlCheckin"));
        CheckinWeb browser = Robolectric.buildActivity(CheckinWeb.class, web).setup().get();
        // CheckinWeb must load that address with AppUtils.appendAppParams applied to it.
        assertEquals(AppUtils.appendAppParams(web.getStringExtra("urlCheckin")),
                shadowOf((android.webkit.WebView) browser.findViewById(R.id.mywebview)).getLastLoadedUrl());
    }
}
