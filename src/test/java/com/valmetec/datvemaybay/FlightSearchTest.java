/*
 * Robolectric tests that drive the flight search form, the airport, station and bus pickers, the
 * fare results, the weekly cheap-fare board and the lunar date picker against one local API
 * server, started once for the whole class by StandInClient. Most tests first ask that server
 * directly through call for the data a screen should show. They then build the activity and use
 * await until its adapter holds that data. Screens are chained by reading the Intent one activity
 * started from its shadow and building the next activity from it, while picker results go back
 * through receiveResult. Two tests point the remoteconfig.root_api property at a closed port to
 * imitate an outage, and always restore root afterwards.
 */
package com.valmetec.datvemaybay;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.call;
import static bookingapi.StandInClient.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingV2;
import com.valmetec.view.ui.SearchActivity;
import com.valmetec.view.ui.airport.AirportSearchActivity;
import com.valmetec.view.ui.booking.BookingActivity;
import com.valmetec.view.ui.flightSearch.FlightSearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import bookingapi.StandInClient;

/** The flight search form, its airport pickers, the fare boards and the international results. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {
    /**
     * Base address of the server, kept so the outage tests can point the remoteconfig.root_api
     * property back at it once they finish.
     */
    private static String root;

    @BeforeClass
    public static void startApi() throws Exception {
        // Set before any Application starts, so AppController's Remote Config fetch builds SeatMapApi on the stand-in.
        root = StandInClient.start();
    }

    @AfterClass
    public static void stopApi() {
        // Shuts the server down after the last test of the class.
        StandInClient.stop();
    }

    /** The laid-out row of a list whose view with the given id shows the given text. */
    static View row(RecyclerView list, int id, String text) {
        // Only rows the RecyclerView has actually laid out are children, so laidOut must come
        // first. A row scrolled out of view is never found and ends in the AssertionError below.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // contentEquals compares against any CharSequence, so a styled or spanned label still
            // matches its plain text.
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aDomesticSearchOpensTheResultsOrWithTheSwitchTheCheapBoard() {
        // setup() runs the activity through create, start and resume, so the form shows its
        // default route before the search button is clicked.
        SearchActivity form = Robolectric.buildActivity(SearchActivity.class).setup().get();
        String from = text(form, R.id.txt_origin_code), to = text(form, R.id.txt_destination_code);
        form.findViewById(R.id.btn_search).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SearchResult.class.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("originCode"));
        assertEquals(to, next.getStringExtra("destinationCode"));
        // The default departure day on the form is three days after today, as an ISO yyyy-MM-dd
        // string.
        assertEquals(LocalDate.now().plusDays(3).toString(), next.getStringExtra("departureTime"));
        assertEquals(1, next.getIntExtra("adult", 0));
        // The fallback is the opposite of the form's own flag, so a missing extra makes this
        // assertion fail instead of passing by default.
        assertEquals(form.isRoundTrip, next.getBooleanExtra("isRoundTrip", !form.isRoundTrip));

        form.cheapPriceSwitch.setChecked(true);
        form.findViewById(R.id.btn_search).performClick();
        // With the cheap-price switch on, the same button opens CheapPriceActivity instead of
        // SearchResult.
        assertEquals(CheapPriceActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForeignAirportFromThePickerSendsTheSearchToTheFaresThatBookOne() throws Exception {
        SearchActivity form = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // One-way is chosen first so no return date is involved, and the swap makes the origin the
        // form's former destination.
        form.findViewById(R.id.btn_one_way_trip).performClick();
        form.findViewById(R.id.btn_swap).performClick();
        String from = text(form, R.id.txt_origin_code);
        form.findViewById(R.id.btn_select_destination).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The picker receives the current origin as its "dep" extra.
        assertEquals(from, pick.getStringExtra("dep"));

        // The picker asks the stand-in as the user types; its first foreign airport for the city.
        JSONObject foreign = call("GET", "AirLines/AirPortGroups?q=bangkok", null).getJSONArray("data").getJSONObject(0).getJSONArray("airPorts").getJSONObject(0);
        // The picker is built from the exact Intent the form started, so it carries the same
        // extras.
        AirportSearchActivity picker = Robolectric.buildActivity(AirportSearchActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.my_recycler_view);
        ((EditText) picker.findViewById(R.id.edit_search)).setText("bangkok");
        await(() -> list.getAdapter().getItemCount() == 2); // the group title and its airport
        row(list, R.id.text_airport_code, foreign.getString("code")).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result Intent to the form as if the picker had returned, which runs
        // the form's result handling.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(foreign.getString("code"), text(form, R.id.txt_destination_code));

        // A foreign destination sends the search to FlightSearchActivity instead of SearchResult.
        form.findViewById(R.id.btn_search).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(FlightSearchActivity.class.getName(), next.getComponent().getClassName());
        // The route is kept for the next visit.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A fresh form reads both codes back, which shows the route was saved; joining the two
        // strings checks both codes in one assertion.
        assertEquals(from + foreign.getString("code"), text(again, R.id.txt_origin_code) + text(again, R.id.txt_destination_code));

        // The request body repeats the departure and return extras from the started Intent, so the
        // server returns the same fares the screen will load.
        JSONArray fares = call("POST", "AirLines/International/" + from + "/" + foreign.getString("code"), new JSONObject()
                .put("isRoundTrip", false).put("departureDate", next.getStringExtra("departureTime")).put("returnDate", next.getStringExtra("returnTime"))
                .put("adultCount", 1).put("childCount", 0).put("infantCount", 0)).getJSONObject("data").getJSONArray("listFareData");
        assertTrue(fares.length() > 0);
        FlightSearchActivity results = Robolectric.buildActivity(FlightSearchActivity.class, next).setup().get();
        RecyclerView fareList = results.findViewById(R.id.recyclerView);
        await(() -> fareList.getAdapter().getItemCount() > 0);
        // Exactly one list row per fare the server returned.
        assertEquals(fares.length(), fareList.getAdapter().getItemCount());
        laidOut(fareList).getChildAt(0).performClick();
        // Tapping the first row makes it the selected fare, and its id must match the server's
        // first fare.
        assertEquals(fares.getJSONObject(0).getInt("fareDataId"), (int) results.getSelectedFare().getFareDataId());
        View sheet = results.getSheetViewLayout();
        // The sheet shows the total as the same text that AppUtils.formatPriceVnd produces from
        // the raw price.
        assertEquals(AppUtils.formatPriceVnd(fares.getJSONObject(0).getInt("totalPrice")), ((TextView) sheet.findViewById(R.id.total_price)).getText().toString());
        sheet.findViewById(R.id.button_search).performClick();
        Intent booking = shadowOf(results).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
        // The booking screen receives a serializable BookingV2 that is marked international and
        // carries the chosen fare and destination.
        BookingV2 detail = (BookingV2) booking.getSerializableExtra("bookingDetail");
        assertEquals(Booking.BookingType.INTER, detail.getType());
        assertEquals(foreign.getString("code"), detail.getDestination_code());
        assertEquals(results.getSelectedFare().getFareDataId(), detail.getFareData().getFareDataId());
    }

    @Test
    public void theFareListSortsByTheTappedButton() throws Exception {
        String day = LocalDate.now().plusDays(5).toString();
        // A domestic route is opened straight on FlightSearchActivity, skipping the form, with its
        // extras set by hand.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), FlightSearchActivity.class)
                .putExtra("originCode", "HAN").putExtra("destinationCode", "SGN").putExtra("departureTime", day).putExtra("returnTime", day)
                .putExtra("adult", 1).putExtra("child", 0).putExtra("infant", 0).putExtra("isRoundTrip", false);
        JSONArray fares = call("POST", "AirLines/International/HAN/SGN", new JSONObject().put("isRoundTrip", false).put("departureDate", day)
                .put("adultCount", 1).put("childCount", 0).put("infantCount", 0)).getJSONObject("data").getJSONArray("listFareData");
        // Starting values for a maximum and a minimum scan: 0 for the latest departure time and
        // Integer.MAX_VALUE for the cheapest total. Any real fare replaces both.
        int latest = 0, cheapest = Integer.MAX_VALUE;
        for (int i = 0; i < fares.length(); i++) {
            latest = Math.max(latest, fares.getJSONObject(i).getInt("depTime"));
            cheapest = Math.min(cheapest, fares.getJSONObject(i).getInt("totalPrice"));
        }
        FlightSearchActivity results = Robolectric.buildActivity(FlightSearchActivity.class, search).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // More than one fare is required, otherwise the first row would be the same whatever the
        // sort order and the test would prove nothing.
        await(() -> list.getAdapter().getItemCount() == fares.length() && fares.length() > 1);

        // After each sort, the first laid-out row is tapped and the selected fare must hold the
        // extreme value found by the scan above.
        results.findViewById(R.id.fab_sortDepTimeDesc).performClick();
        laidOut(list).getChildAt(0).performClick();
        assertEquals(latest, (int) results.getSelectedFare().getDepTime());
        results.findViewById(R.id.fab_sortPrice).performClick();
        laidOut(list).getChildAt(0).performClick();
        assertEquals(cheapest, (int) results.getSelectedFare().getTotalPrice());
    }

    @Test
    public void theAirportPickerListsWhereTheOriginFliesFindsItWithoutAccentsAndReturnsIt() throws Exception {
        JSONArray routes = call("GET", "AirLines/AirPort/HAN", null).getJSONArray("data");
        AirportSearch picker = Robolectric.buildActivity(AirportSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), AirportSearch.class).putExtra("dep", "HAN")).setup().get();
        // The picker lists the airports reachable from HAN. More than one route is needed so that
        // the filter below visibly narrows the list.
        await(() -> picker.airportAdapter.getItemCount() == routes.length() && routes.length() > 1);
        JSONObject target = null;
        // Keeps the last route whose city name changes when its Vietnamese accents are removed.
        // Its unaccented form is what gets typed.
        for (int i = 0; i < routes.length(); i++) {
            String city = routes.getJSONObject(i).getString("city");
            if (!city.equals(AppUtils.removeVietnameseAccents(city))) target = routes.getJSONObject(i);
        }
        // Unaccented lower-case text must still find exactly that one airport, so the filter
        // ignores both accents and case.
        picker.searchField.setText(AppUtils.removeVietnameseAccents(target.getString("city")).toLowerCase());
        assertEquals(1, picker.airportAdapter.getItemCount());
        row(picker.recyclerView, R.id.text_airport_code, target.getString("code")).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(target.getString("code"), result.getStringExtra("code"));
        // The result carries the airport code as "code" and the accented city name as "name".
        assertEquals(target.getString("city"), result.getStringExtra("name"));
    }

    @Test
    public void theFullAirportListIsCachedAndWithoutTheServerTheBuiltInOnesShow() throws Exception {
        JSONArray all = call("GET", "AirLines/AirPort/", null).getJSONArray("data");
        // Built without "dep", the picker loads the full airport list.
        AirportSearch picker = Robolectric.buildActivity(AirportSearch.class).setup().get();
        await(() -> picker.airportAdapter.getItemCount() == all.length());
        // Mode 0 is Context.MODE_PRIVATE. If nothing was cached, the "{}" default has no "data"
        // array, so getJSONArray throws and the test fails.
        String cached = picker.getSharedPreferences("12BAY-APP-CONFIG", 0).getString("AIRPORTLIST", "{}");
        assertEquals(all.toString(), new JSONObject(cached).getJSONArray("data").toString());

        System.setProperty("remoteconfig.root_api", "http://127.0.0.1:9"); // nothing listens there
        try {
            // Built while the property points at the closed port, so this picker's airport request
            // fails and the built-in list counted below appears.
            AirportSearch offline = Robolectric.buildActivity(AirportSearch.class).setup().get();
            await(() -> offline.airportAdapter.getItemCount() > 0);
            assertEquals(43, offline.airportAdapter.getItemCount()); // loadDefaultAirports' list
        } finally {
            // Restored in finally so that later tests still reach the server even if an assertion
            // above fails.
            System.setProperty("remoteconfig.root_api", root);
        }
    }

    @Test
    public void theStationAndBusAreaPickersFindByTheirSearchTextAndReturnTheirKeys() throws Exception {
        JSONArray stations = call("GET", "Trains/GetStation", null).getJSONArray("data");
        // The last station is used, so the search has to reach past the first entries.
        JSONObject station = stations.getJSONObject(stations.length() - 1);
        AirportSearch trains = Robolectric.buildActivity(AirportSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), AirportSearch.class).putExtra("isSearchTrain", true)).setup().get();
        await(() -> trains.trainAdapter.getItemCount() == stations.length());
        // The query is typed in upper case while every remaining row must contain the original
        // searchText, so the station filter ignores case.
        trains.searchField.setText(station.getString("searchText").toUpperCase());
        for (com.valmetec.data.model.TrainStation shown : trains.trainStations) assertTrue(shown.getSearchText().contains(station.getString("searchText")));
        row(trains.recyclerView, R.id.stationCode, station.getString("code")).performClick();
        assertEquals(station.getString("code"), shadowOf(trains).getResultIntent().getStringExtra("code"));
        assertEquals(station.getString("name"), shadowOf(trains).getResultIntent().getStringExtra("name"));

        JSONArray areas = call("GET", "Bus/Area", null).getJSONArray("data");
        JSONObject area = areas.getJSONObject(areas.length() - 1);
        AirportSearch buses = Robolectric.buildActivity(AirportSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), AirportSearch.class).putExtra("isSearchBus", true).putExtra("dep", "")).setup().get();
        await(() -> buses.busAdapter.getItemCount() == areas.length());
        buses.searchField.setText(area.getString("searchText"));
        for (com.valmetec.data.model.BusStation shown : buses.busStations) assertTrue(shown.getSearchText().contains(area.getString("searchText")));
        row(buses.recyclerView, R.id.stationName, area.getString("name")).performClick();
        Intent picked = shadowOf(buses).getResultIntent();
        // Bus areas return an integer id and a "base" string instead of a code. The -1 default
        // makes a missing id fail the assertion.
        assertEquals(area.getInt("id"), picked.getIntExtra("id", -1));
        assertEquals(area.getString("base"), picked.getStringExtra("base"));
    }

    @Test
    public void thePriceBoardPickersKeepTheOriginTheChosenDestinationsOrAll() throws Exception {
        JSONArray all = call("GET", "AirLines/AirPort/", null).getJSONArray("data");
        String first = all.getJSONObject(0).getString("code"), second = all.getJSONObject(1).getString("code");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirportSearch.class);
        // Each picker gets its own copy of the Intent, so the extra for one mode does not leak
        // into the next.
        AirportSearch origin = Robolectric.buildActivity(AirportSearch.class, new Intent(intent).putExtra("DRARAVIK_ORIGIN", true)).setup().get();
        await(() -> origin.airportAdapter.getItemCount() == all.length());
        row(origin.recyclerView, R.id.text_airport_code, first).performClick();
        // In origin mode, a single tap stores the airport's JSON in PrefsCache under the
        // DRARAVIK_ORIGIN key.
        assertEquals(first, aircraft.svg.PrefsCache.getInstance().get("DRARAVIK_ORIGIN", JSONObject.class).getString("code"));

        AirportSearch destinations = Robolectric.buildActivity(AirportSearch.class, new Intent(intent).putExtra("DRARAVIK_DESTINATION", true)).setup().get();
        await(() -> destinations.airportAdapter.getItemCount() == all.length());
        // In destination mode, taps add airports to a selection, and the confirm button saves them
        // as a JSONArray in tap order.
        row(destinations.recyclerView, R.id.text_airport_code, first).performClick();
        row(destinations.recyclerView, R.id.text_airport_code, second).performClick();
        destinations.confirmButton.performClick();
        JSONArray chosen = aircraft.svg.PrefsCache.getInstance().get("DRARAVIK_DESTINATION", JSONArray.class);
        assertEquals(first + second, chosen.getJSONObject(0).getString("code") + chosen.getJSONObject(1).getString("code"));

        AirportSearch selectAll = Robolectric.buildActivity(AirportSearch.class, new Intent(intent).putExtra("DRARAVIK_ORIGIN", true)).setup().get();
        // With nothing picked, the confirm button reads "Chọn tất cả" ("select all").
        assertEquals("Chọn tất cả", selectAll.confirmButton.getText().toString());
        selectAll.confirmButton.performClick();
        // Confirming with nothing picked returns SELECTALL as true, and the saved destination list
        // is then null.
        assertTrue(shadowOf(selectAll).getResultIntent().getBooleanExtra("SELECTALL", false));
        assertEquals(null, aircraft.svg.PrefsCache.getInstance().get("DRARAVIK_DESTINATION", JSONArray.class));
    }

    @Test
    public void theCheapBoardShowsEachDaysLowestFareStepsAWeekAndSearchesTheDay() throws Exception {
        SearchActivity form = Robolectric.buildActivity(SearchActivity.class).setup().get();
        form.findViewById(R.id.btn_one_way_trip).performClick();
        form.cheapPriceSwitch.setChecked(true);
        form.findViewById(R.id.btn_search).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        // The board is opened from the form's own Intent, so its route and departure day match the
        // search.
        CheapPriceActivity board = Robolectric.buildActivity(CheapPriceActivity.class, open).setup().get();
        String route = open.getStringExtra("originCode") + open.getStringExtra("destinationCode");
        await(() -> !board.departureItems.isEmpty());
        // The first week is checked around the form's departure day.
        assertWeekShown(board, open.getStringExtra("departureTime"));

        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // The last day the board currently shows, formatted as yyyy-MM-dd.
        String last = day.format(board.departureDates.get(board.departureDates.size() - 1).getTime());
        board.nextDepartureButton.performClick();
        // The next-week button moves the pivot to three days after the last shown day, so a last
        // day on the 10th gives a pivot on the 13th.
        String pivot = LocalDate.parse(last).plusDays(3).toString();
        assertEquals(pivot, day.format(board.departureDate));
        // Waits for the second week's request to finish before comparing prices.
        await(() -> !board.loading);
        // Both pivots are passed because the shown days may include dates from the first week as
        // well as the new one.
        assertWeekShown(board, open.getStringExtra("departureTime"), pivot);

        board.searchButton.performClick();
        // The board's search button opens SearchResult for the same route on the day the board has
        // selected.
        Intent search = shadowOf(board).getNextStartedActivity();
        assertEquals(SearchResult.class.getName(), search.getComponent().getClassName());
        assertEquals(route, search.getStringExtra("originCode") + search.getStringExtra("destinationCode"));
        assertEquals(day.format(board.selectedDeparture.getTime()), search.getStringExtra("departureTime"));

        // Without the server the spinner goes, and the week buttons work again.
        System.setProperty("remoteconfig.root_api", "http://127.0.0.1:9"); // nothing listens there
        try {
            board.nextDepartureButton.performClick();
            await(() -> !board.loading);
            // Even when the request fails, the progress dialog must be dismissed and loading must
            // end, so the week buttons can be used again.
            assertTrue(!board.progressDialog.isShowing());
        } finally {
            System.setProperty("remoteconfig.root_api", root);
        }
    }

    /** The board holds, in thousands, the stand-in's cheapest fare of each day of the weeks around the pivots, -0.1 for none. */
    private static void assertWeekShown(CheapPriceActivity board, String... pivots) throws Exception {
        // Fares from every pivot's week are merged into one map. A date that appears in two weeks
        // keeps the value from the later pivot.
        java.util.Map<String, Float> fares = new java.util.HashMap<>();
        for (String pivot : pivots) {
            JSONArray week = call("POST", "AirLines/PricesBoard/Week", new JSONObject().put("departureDate", pivot).put("returnDate", pivot)
                    .put("isRoundTrip", false).put("originCode", board.originAirport).put("destinationCode", board.destinationAirport))
                    .getJSONObject("data").getJSONArray("departure");
            // Integer division happens before the cast to float, so 1,234,567 becomes 1234.0 and
            // hundreds are dropped.
            for (int i = 0; i < week.length(); i++) fares.put(week.getJSONObject(i).getString("date"), (float) (week.getJSONObject(i).getInt("price") / 1000));
        }
        java.util.List<String> days = AppUtils.toSortedDateStrings(board.departureDates);
        // At least one shown day must have a server fare, otherwise every comparison below would
        // only check the -0.1 default.
        assertTrue(days.stream().anyMatch(fares::containsKey));
        for (int i = 0; i < days.size(); i++) {
            // departurePrices.get(0) is the series of departure prices in the order of the sorted
            // days. The date is the failure message and 0.01 is the allowed difference.
            assertEquals(days.get(i), fares.getOrDefault(days.get(i), -0.1f), board.departurePrices.get(0).get(i), 0.01);
        }
        assertEquals(View.VISIBLE, board.findViewById(R.id.layoutDepartureChartLabel).getVisibility());
    }

    /** The day cell of a date in the calendar's shown months. */
    private static android.widget.CheckedTextView dayView(View root, com.prolificinteractive.materialcalendarview.CalendarDay day) throws Exception {
        // The cell class is matched by its simple name only, and its day is read through
        // reflection via getDate. setAccessible lets the call work even if that class is not
        // public.
        if (root instanceof android.widget.CheckedTextView && root.getClass().getSimpleName().equals("DayView")) {
            java.lang.reflect.Method date = root.getClass().getMethod("getDate");
            date.setAccessible(true);
            if (day.equals(date.invoke(root))) return (android.widget.CheckedTextView) root;
        }
        // Searches the children depth-first and returns the first match, or null when no shown
        // month contains the day.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.CheckedTextView found = dayView(((android.view.ViewGroup) root).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a day cell shows under its number: lunar date or fare. */
    private static java.util.List<String> labels(android.widget.CheckedTextView cell) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // A cell whose text has no spans returns an empty list.
        if (cell.getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) cell.getText();
            for (app.calendar.decor.DayTextSpan span : text.getSpans(0, text.length(), app.calendar.decor.DayTextSpan.class)) out.add(span.text);
        }
        return out;
    }

    @Test
    public void theDatePickerSpansEighteenMonthsFromTodayShowsLunarDatesAndFaresAndReturnsTheDay() throws Exception {
        SearchActivity form = Robolectric.buildActivity(SearchActivity.class).setup().get();
        form.findViewById(R.id.depart_date_layout).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        com.valmetec.util.amlich.AmLich picker = Robolectric.buildActivity(com.valmetec.util.amlich.AmLich.class, open).setup().get();
        com.prolificinteractive.materialcalendarview.MaterialCalendarView calendar = picker.findViewById(R.id.calendarView);
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.add(java.util.Calendar.MONTH, 18);
        // The calendar allows today as the earliest day and the day eighteen months ahead as the
        // latest.
        assertEquals(com.prolificinteractive.materialcalendarview.CalendarDay.today(), calendar.getMinimumDate());
        assertEquals(com.prolificinteractive.materialcalendarview.CalendarDay.from(last), calendar.getMaximumDate());

        // Tết (the first day of the first lunar month) of 2027 falls on 6 February.
        com.prolificinteractive.materialcalendarview.CalendarDay tet = com.prolificinteractive.materialcalendarview.CalendarDay.from(2027, java.util.Calendar.FEBRUARY, 6);
        calendar.setCurrentDate(tet);
        // Running the queued main-looper tasks lets the calendar draw the new month and apply its
        // day decorations before the cells are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of("1/1"), labels(dayView(calendar, tet)));

        // The cheap switch puts each later day's lowest fare of the shown month, in thousands, on its cell.
        String route = open.getStringExtra("origin") + open.getStringExtra("destination");
        LocalDate depart = LocalDate.now().plusDays(3);
        // CalendarDay months count from zero here, so one is subtracted from LocalDate's month
        // value.
        calendar.setCurrentDate(com.prolificinteractive.materialcalendarview.CalendarDay.from(depart.getYear(), depart.getMonthValue() - 1, 1));
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.Switch) picker.findViewById(R.id.myswitch)).setChecked(true);
        // A departure of yyyy-MM-dd gives yyyyMM, so the request asks for yyyyMM01 to yyyyMM31
        // whatever the real length of the month.
        String month = depart.toString().substring(0, 7).replace("-", "");
        JSONArray fares = call("POST", "AirLines/PricesBoard", new JSONObject().put("startDate", month + "01").put("endDate", month + "31")
                .put("routes", new JSONArray().put(route)).put("type", "date")).getJSONObject("data").getJSONObject("full").getJSONArray(route);
        JSONObject fare = null;
        // Reading from the end while overwriting keeps the lowest index whose date is after today.
        // After the first seven characters, mCode holds yyyyMMdd, and those digit strings of equal
        // length compare like dates.
        for (int i = fares.length() - 1; i >= 0; i--) {
            if (fares.getJSONObject(i).getString("mCode").substring(7).compareTo(LocalDate.now().toString().replace("-", "")) > 0) fare = fares.getJSONObject(i);
        }
        String code = fare.getString("mCode");
        // Shown prices are whole thousands with a "k" suffix, so 1,234,567 becomes "1234k".
        int price = fare.getInt("mPrice") / 1000;
        com.prolificinteractive.materialcalendarview.CalendarDay fareDay = com.prolificinteractive.materialcalendarview.CalendarDay.from(
                Integer.parseInt(code.substring(7, 11)), Integer.parseInt(code.substring(11, 13)) - 1, Integer.parseInt(code.substring(13, 15)));
        // Fares arrive after the switch's request returns, so the cell is polled. Checked
        // exceptions from reflection are rethrown as AssertionError, since the lambda cannot throw
        // them.
        await(() -> {
            try {
                return labels(dayView(calendar, fareDay)).contains(price + "k");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        dayView(calendar, fareDay).performClick();
        picker.confirmButton.performClick();
        Intent chosen = shadowOf(picker).getResultIntent();
        // The picker returns dd/MM/yyyy with months counted from one, hence the +1 on
        // CalendarDay's month.
        String ddMMyyyy = String.format("%02d/%02d/%d", fareDay.getDay(), fareDay.getMonth() + 1, fareDay.getYear());
        assertEquals(ddMMyyyy, chosen.getStringExtra("date"));
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, chosen);
        // The form shows only dd/MM, the first five characters.
        assertEquals(ddMMyyyy.substring(0, 5), form.depDateText.getText().toString());

        // The return date can't come before the departure.
        form.findViewById(R.id.return_date_layout).performClick();
        com.valmetec.util.amlich.AmLich back = Robolectric.buildActivity(com.valmetec.util.amlich.AmLich.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The return picker starts from the chosen departure day, so earlier days cannot be
        // picked.
        assertEquals(fareDay, ((com.prolificinteractive.materialcalendarview.MaterialCalendarView) back.findViewById(R.id.calendarView)).getMinimumDate());
    }

    @Test
    public void aRangeOfDatesIsTakenUpToFifteenDays() {
        java.text.SimpleDateFormat ddMMyyyy = new java.text.SimpleDateFormat("dd/MM/yyyy");
        // Both ends are counted from today; from is two days ahead.
        java.util.Calendar from = java.util.Calendar.getInstance(), to = java.util.Calendar.getInstance();
        from.add(java.util.Calendar.DATE, 2);
        // The range runs from day 2 to day 17, which is sixteen days counting both ends, so the
        // picker opens with no selection.
        to.add(java.util.Calendar.DATE, 2 + 15); // 16 days
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valmetec.util.amlich.AmLich.class).putExtra("act", "RANGEDATE")
                .putExtra("depDate", ddMMyyyy.format(from.getTime())).putExtra("depDateEnd", ddMMyyyy.format(to.getTime()));
        com.valmetec.util.amlich.AmLich tooLong = Robolectric.buildActivity(com.valmetec.util.amlich.AmLich.class, intent).setup().get();
        assertTrue(!tooLong.hasSelection);

        // One day less gives fifteen days counting both ends, and the confirm button returns both
        // ends unchanged.
        to.add(java.util.Calendar.DATE, -1); // 15 days
        com.valmetec.util.amlich.AmLich range = Robolectric.buildActivity(com.valmetec.util.amlich.AmLich.class,
                new Intent(intent).putExtra("depDateEnd", ddMMyyyy.format(to.getTime()))).setup().get();
        range.confirmButton.performClick();
        Intent chosen = shadowOf(range).getResultIntent();
        assertEquals(ddMMyyyy.format(from.getTime()), chosen.getStringExtra("date"));
        assertEquals(ddMMyyyy.format(to.getTime()), chosen.getStringExtra("dateEnd"));
    }
}
