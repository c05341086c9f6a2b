/*
 * Tests fare watches, flight history with its live map, and the month price board through
 * Robolectric. Every test shares one signed-in user, created in setup and kept in the user field.
 * Expected data comes from StandInClient's call to the same endpoints the screens use. watches()
 * and store() wrap the list and store endpoints for that user, so a test can seed watches before a
 * screen opens and check the server's state afterwards. Screens are built either from intents that
 * AppUtils.buildIntentFromLink makes from web links, or from intents read back with next after a
 * click. await polls for asynchronous loads, and the main looper is idled wherever work is posted.
 */
package com.valmetec.view.ui;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.call;
import static bookingapi.StandInClient.clickable;
import static bookingapi.StandInClient.laidOut;
import static bookingapi.StandInClient.next;
import static bookingapi.StandInClient.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.valmetec.data.model.DatePrice;
import com.valmetec.data.model.FlightWatches;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.SearchResult;
import com.valmetec.view.ui.draravik.MonthViewActivity;
import com.valmetec.view.ui.flighthistory.FlightHistoryActivity;
import com.valmetec.view.ui.flighthistory.MapViewActivity;
import com.valmetec.view.ui.flightwaches.FlightWachesList;
import com.valmetec.view.ui.flightwaches.FlightWachesViewActivity;
import com.valmetec.view.ui.flightwaches.NewFlightWatchesActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import app.adapter.FlightWatchesAdapter;
import bookingapi.StandInClient;
import flights.FlightListFragment;

/** Fare watches, flight history with the live map, and the month price board, against the booking API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchesHistoryTest {
    /**
     * Assigned in startApi before each test. Its uid, and for some calls its email, identify the
     * watches being listed, stored and shown.
     */
    private FirebaseUser user;

    @Before
    public void startApi() throws Exception {
        StandInClient.start();
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
        // Signs in with an email and no phone number, because the list and show requests send the
        // email.
        user = FirebaseAuth.getInstance().signInAs(null, "Hoa", "hoa@example.com");
    }

    @After
    public void stopApi() {
        // Sign-out runs before the server stops, so no user stays signed in for the next test.
        FirebaseAuth.getInstance().signOut();
        StandInClient.stop();
    }

    /**
     * Posts the user's uid and email with an id of -1 and returns the server's current data array
     * of watches, for checks after a screen has saved or deleted something.
     */
    private JSONArray watches() throws Exception {
        return call("POST", "FlightWatches/List", new JSONObject().put("uid", user.getUid()).put("email", user.getEmail()).put("id", -1)).getJSONArray("data");
    }

    /**
     * Stores a watch for the signed-in user with one adult. The range ends three days after the
     * departure day and the return is four days after it, so a departure on the 10th gives an end
     * on the 13th and a return on the 14th. Returns the data object, whose id the tests read.
     */
    private JSONObject store(String type, String from, String to, LocalDate day, boolean roundTrip) throws Exception {
        return call("POST", "FlightWatches/Store", new JSONObject().put("type", type).put("origin_code", from).put("destination_code", to)
                .put("departure_date", day.toString()).put("departure_date_end", day.plusDays(3).toString()).put("return_date", day.plusDays(4).toString())
                .put("is_round_trip", roundTrip).put("adult", 1).put("uid", user.getUid())).getJSONObject("data");
    }

    /**
     * Pre-order search that returns the first ListView in the tree, or null if there is none.
     */
    private static android.widget.ListView listIn(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theWatchListDeletesTheWatchWhoseMenuWasUsed() throws Exception {
        // Two watches are stored in order. The kept one must survive and the dropped one must be
        // deleted.
        int kept = store("TREND", "HAN", "SGN", LocalDate.now().plusDays(10), false).getInt("id");
        int dropped = store("TREND", "SGN", "PQC", LocalDate.now().plusDays(12), false).getInt("id");
        FlightWachesList screen = Robolectric.buildActivity(FlightWachesList.class, new Intent(RuntimeEnvironment.getApplication(), FlightWachesList.class)).setup().get();
        // Waits until both stored watches are listed.
        await(() -> screen.recyclerView.getAdapter().getItemCount() == 2);

        // A layout pass is needed before findViewHolderForAdapterPosition can return a holder.
        laidOut(screen.recyclerView);
        // Row 1 must be the watch stored second, which the next line checks before its menu is
        // used.
        FlightWatchesAdapter.FlightWatchesViewHolder row = (FlightWatchesAdapter.FlightWatchesViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(Integer.valueOf(dropped), row.getBinding().getFlightWatches().getId());
        ((app.binding.WatchCardBinding) row.getBinding()).deleteButton.performClick();
        // Idling lets the popup menu show before its window is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The row's menu (an appcompat PopupMenu) shows its items in a list in a window of its own.
        android.widget.ListView items = null;
        // The popup's list sits in a window of its own, outside the activity's view tree. The
        // global window manager is reached by reflection to walk every root view it holds.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        for (String name : (String[]) windows.getClass().getMethod("getViewRootNames").invoke(windows)) {
            View window = (View) windows.getClass().getMethod("getRootView", String.class).invoke(windows, name);
            // Every root view other than the activity's decor view is searched for the menu's
            // list.
            if (window != screen.getWindow().getDecorView()) items = listIn(window);
        }
        assertNotNull("no menu shown", items);
        items.performItemClick(null, 0, 0); // "Xoá", the menu's only item

        // The deletion is confirmed twice: the list shrinks to one row, and the server keeps only
        // the first watch.
        await(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        JSONArray left = watches();
        assertEquals(1, left.length());
        assertEquals(kept, left.getJSONObject(0).getInt("id"));
    }

    @Test
    public void aWatchOfferedBySearchResultsIsStoredForItsDay() throws Exception {
        // Nine days ahead. The stored watch's departure_date must be exactly this day in ISO form.
        LocalDate day = LocalDate.now().plusDays(9);
        // What SearchResult's no-results button sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFlightWatchesActivity.class)
                .putExtra("origin", "HAN").putExtra("destination", "DAD").putExtra("departureDate", day.toString());
        NewFlightWatchesActivity form = Robolectric.buildActivity(NewFlightWatchesActivity.class, intent).setup().get();
        // Saving is asynchronous, so the next lines poll the server until one watch exists.
        form.getBinding().saveButton.performClick();

        await(() -> {
            try {
                return watches().length() == 1;
            } catch (Exception e) {
                // watches() can throw checked exceptions. They are rethrown as AssertionError, so
                // a failed call fails the test.
                throw new AssertionError(e);
            }
        });
        JSONObject stored = watches().getJSONObject(0);
        assertEquals("HAN", stored.getString("origin_code"));
        assertEquals("DAD", stored.getString("destination_code"));
        assertEquals(day.toString(), stored.getString("departure_date"));
        // No type was given in the intent, yet the stored watch must be of type TREND.
        assertEquals("TREND", stored.getString("type"));
        // The form is checked as finishing only after a second of main-looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRoundTripWatchFromTheListShowsBothLegsAndIsDeletedFromItsMenu() throws Exception {
        // A round-trip watch. The expected data for both legs comes from the Show endpoint.
        int id = store("TREND", "HAN", "SGN", LocalDate.now().plusDays(6), true).getInt("id");
        JSONObject shown = call("POST", "FlightWatches/Show", new JSONObject().put("uid", user.getUid()).put("email", user.getEmail()).put("id", id)).getJSONObject("data");
        FlightWachesList list = Robolectric.buildActivity(FlightWachesList.class, new Intent(RuntimeEnvironment.getApplication(), FlightWachesList.class)).setup().get();
        await(() -> list.recyclerView.getAdapter().getItemCount() == 1);
        ((FlightWatchesAdapter.FlightWatchesViewHolder) laidOut(list.recyclerView).findViewHolderForAdapterPosition(0)).getBinding().cardView.performClick();
        Intent opened = next(list, FlightWachesViewActivity.class);
        // The tapped card passes its watch as the serializable "flightWatch" extra, with the
        // stored id.
        assertEquals(Integer.valueOf(id), ((FlightWatches) opened.getSerializableExtra("flightWatch")).getId());

        FlightWachesViewActivity screen = Robolectric.buildActivity(FlightWachesViewActivity.class, opened).setup().get();
        // Page 0 holds the outbound flights and page 1 the return flights.
        FlightListFragment out = (FlightListFragment) screen.viewAdapter.getItem(0), back = (FlightListFragment) screen.viewAdapter.getItem(1);
        int outCount = shown.getJSONArray("last_fare_in_day").length(), backCount = shown.getJSONArray("last_fare_in_day_return").length();
        // Both legs must have fares, so the await below cannot pass on two empty lists.
        assertTrue(outCount > 0 && backCount > 0);
        await(() -> out.adapter.getItemCount() == outCount && back.adapter.getItemCount() == backCount);
        assertEquals(2, screen.getBinding().tabs.getTabCount());

        // The action button searches the watch's own dates as a round trip.
        screen.getBinding().actionButton.performClick();
        Intent search = next(screen, SearchResult.class);
        assertEquals(shown.getString("departure_date"), search.getStringExtra("departureTime"));
        assertEquals(shown.getString("return_date"), search.getStringExtra("returnTime"));
        assertTrue(search.getBooleanExtra("isRoundTrip", false));

        shadowOf(screen).clickMenuItem(R.id.action_delete_watches);
        // Deleting from the toolbar menu closes the screen, and afterwards the server lists no
        // watches.
        await(screen::isFinishing);
        assertEquals(0, watches().length());
    }

    @Test
    public void aRangeWatchLinkListsTheFlightsOfTheTappedDay() throws Exception {
        // A RANGE watch. Its fare_in_range array gives one entry per day, and so one bar per day
        // on the chart.
        int id = store("RANGE", "HAN", "SGN", LocalDate.now().plusDays(6), false).getInt("id");
        JSONArray range = call("POST", "FlightWatches/Show", new JSONObject().put("uid", user.getUid()).put("email", user.getEmail()).put("id", id))
                .getJSONObject("data").getJSONArray("fare_in_range");
        // The link carries only the watch's id.
        Intent intent = AppUtils.buildIntentFromLink(RuntimeEnvironment.getApplication(), Uri.parse("https://booking.example/theo-doi-gia/" + id));

        FlightWachesViewActivity screen = Robolectric.buildActivity(FlightWachesViewActivity.class, intent).setup().get();
        await(() -> screen.flightWatches.getFare_in_range().size() == range.length());
        assertEquals(1, screen.getBinding().tabs.getTabCount()); // one way: a single tab
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // the chart is drawn 500 ms after the data

        // A tap on the third bar lists that day's flights and makes it the day searched.
        View chart = laidOut(screen.getBinding().progressChart);
        // Aims at the middle of the third bar, assuming equal-width bars. With 7 bars on a
        // 700-pixel-wide chart, 700 * 2.5 / 7 = 250, which falls inside the third bar's span of
        // 200 to 300.
        float x = chart.getWidth() * 2.5f / range.length();
        // Down and up share one timestamp and one position, so the chart sees a tap rather than a
        // drag.
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        FlightListFragment out = (FlightListFragment) screen.viewAdapter.getItem(0);
        // The expected row count is the number of flights in that day's flight_detail, and it must
        // not be zero.
        int count = range.getJSONObject(2).getJSONArray("flight_detail").length();
        assertTrue(count > 0);
        await(() -> out.adapter.getItemCount() == count);
        screen.getBinding().actionButton.performClick();
        // After the tap, the searched departure is the third day's date.
        assertEquals(range.getJSONObject(2).getString("date"), next(screen, SearchResult.class).getStringExtra("departureTime"));
    }

    @Test
    public void aFlightScheduleLinkShowsTheFlightsHistoryAndTheMapFollowsOne() throws Exception {
        // The link gives only an airline and flight slug. The screen must fill the flight-number
        // field with VN201 from it.
        Intent intent = AppUtils.buildIntentFromLink(RuntimeEnvironment.getApplication(), Uri.parse("https://booking.example/lich-bay/vietnam-airlines-vn201"));
        // Expected history for the same flight over 14 days.
        JSONObject history = call("GET", "Flight/History?flightNumber=VN201&days=14", null).getJSONObject("data");
        JSONArray items = history.getJSONArray("history");

        FlightHistoryActivity screen = Robolectric.buildActivity(FlightHistoryActivity.class, intent).setup().get();
        assertEquals("VN201", screen.getBinding().flightNumberInput.getText().toString());
        await(() -> screen.recyclerView.getAdapter() != null && screen.recyclerView.getAdapter().getItemCount() == items.length());
        // The score is shown as a whole percentage. For example, 0.873 * 100 rounds to 87 and
        // shows as "87".
        assertEquals(String.valueOf(Math.round(history.getJSONObject("meta").getDouble("score") * 100)), screen.getBinding().scoreView.getText());
        // Flights in the air right now open the map on their own, each with its id.
        Set<String> live = new HashSet<>(), opened = new HashSet<>();
        // Collects the ids of flights marked live.
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getJSONObject("status").getBoolean("live")) live.add(items.getJSONObject(i).getString("id"));
        }
        // Drains every activity the screen started and keeps the flightId of each map screen. The
        // two sets must match exactly, so a landed flight must not open the map.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (MapViewActivity.class.getName().equals(started.getComponent().getClassName())) opened.add(started.getStringExtra("flightId"));
        }
        assertEquals(live, opened);
        // A landed flight's row opens its status sheet instead.
        JSONObject landed = items.getJSONObject(2);
        // Tapping this row shows a dialog, not the map.
        clickable(laidOut(screen.recyclerView).findViewHolderForAdapterPosition(2).itemView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the sheet's binding runs on the next frame
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        // texts gathers the sheet's visible text so the flight number can be looked up in it.
        String sheet = texts(status.getWindow().getDecorView());
        assertTrue(sheet, sheet.contains(landed.getString("number")));

        // The map as a live row opens it, here on yesterday's flight: its track, its card, and the aircraft around it.
        Intent mapIntent = new Intent(RuntimeEnvironment.getApplication(), MapViewActivity.class)
                .putExtra("flightId", landed.getString("id")).putExtra("onMoveCamera", true);
        // The map is opened for the landed flight with onMoveCamera set, the same extras a live
        // row sends.
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class, mapIntent).setup().get();
        // Waits until the flight has loaded, live loading has finished and the trip card has
        // content.
        await(() -> map.getFlightHistoryItem() != null && !map.getLiveDataLoading() && map.getBinding().tripContainer.getChildCount() > 0);
        assertEquals(landed.getString("id"), map.getFlightHistoryItem().getId());
        assertTrue(texts(map.getBinding().tripContainer).contains(landed.getString("number")));
        // Wherever an aircraft is in the air, the map coming to rest over it shows it.
        JSONArray flying = call("GET", "Flight/LiveMap?zoom=7&bounds=" + URLEncoder.encode("90,-90,-180,180", "UTF-8"), null).getJSONObject("data").getJSONArray("flights");
        for (int i = 0; i < flying.length(); i++) {
            JSONObject aircraft = flying.getJSONObject(i);
            // Moves the camera onto each aircraft in turn.
            map.googleMapInit.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(aircraft.getDouble("latitude"), aircraft.getDouble("longitude"))));
            // Idling lets the map's camera handling run, and then the live load it starts is
            // awaited.
            shadowOf(Looper.getMainLooper()).idle();
            await(() -> !map.getLiveDataLoading());
            Set<String> markers = new HashSet<>();
            // Each marker's tag is an FPosition, and its key must include the aircraft's key.
            for (Marker m : map.getMarkers()) markers.add(((com.valmetec.data.model.FPosition) m.getTag()).getKey());
            assertTrue(markers + " / " + aircraft.getString("key"), markers.contains(aircraft.getString("key")));
        }
    }

    /** The day cell of the month's page showing this date. */
    private static View dayCell(MonthViewActivity screen, LocalDate date) {
        // Lays out the calendar and searches only its first child for the date's day number.
        RecyclerView calendar = laidOut(screen.getBinding().calendarView);
        return findDay(calendar.getChildAt(0), String.valueOf(date.getDayOfMonth()));
    }

    /**
     * Pre-order search for a view that has the given resource id and a day-text child whose text
     * equals the day number in black. Returns null if none matches.
     */
    private static View findDay(View v, String day) {
        TextView dayText = v.findViewById(2131362093);
        if (dayText != null && v.getId() == 2131362205 && day.contentEquals(dayText.getText()) && dayText.getCurrentTextColor() == Color.BLACK) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findDay(((ViewGroup) v).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aMonthBoardLinkBooksARoundTripThroughTheReturnBoard() throws Exception {
        YearMonth month = YearMonth.now().plusMonths(1);
        // The year and month as yyyyMM; this is the link's last segment and the prefix of the
        // price query's dates.
        String id = month.format(DateTimeFormatter.ofPattern("yyyyMM"));
        Intent intent = AppUtils.buildIntentFromLink(RuntimeEnvironment.getApplication(), Uri.parse("https://booking.example/san-ve-re/HAN/SGN/" + id));
        // Always asks up to day 31, whatever the month's length. Only the HANSGN route's array is
        // kept as the expected prices.
        JSONArray prices = call("POST", "AirLines/PricesBoard", new JSONObject().put("startDate", id + "01").put("endDate", id + "31")
                .put("maxPrice", "0").put("minPrice", "10000").put("routes", new JSONArray().put("HANSGN")).put("type", "date"))
                .getJSONObject("data").getJSONObject("full").getJSONArray("HANSGN");

        MonthViewActivity screen = Robolectric.buildActivity(MonthViewActivity.class, intent).setup().get();
        await(() -> screen.getDatePrices().size() == prices.length());
        // The outbound day is the 10th and the return day the 13th of the same month.
        LocalDate out = month.atDay(10), back = month.atDay(13);
        View outCell = dayCell(screen, out);
        // Lunar day 1 and 15 show with their lunar month, from the converter given the calendar month (1-12).
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            app.calendar.decor.LunarDate lunar = app.calendar.decor.LunarCalendar.fromGregorian(month.getYear(), month.getMonthValue(), d,
                    TimeZone.getDefault().getRawOffset() / 3600000f);
            if (lunar.day != 1 && lunar.day != 15) continue;
            assertEquals(lunar.day + "/" + lunar.month, ((TextView) dayCell(screen, month.atDay(d)).findViewById(2131362092)).getText().toString());
            break;
        }
        // The day's price, the one the board gives for that day.
        String code = "HANSGN_" + out.format(DateTimeFormatter.BASIC_ISO_DATE);
        JSONObject price = null;
        // If the code occurs more than once, the last match is the one kept.
        for (int i = 0; i < prices.length(); i++) if (prices.getJSONObject(i).getString("mCode").equals(code)) price = prices.getJSONObject(i);
        assertNotNull(price);
        DatePrice shown = null;
        for (DatePrice p : screen.getDatePrices()) if (p.getCode().equals(code)) shown = p;
        assertEquals(price.getInt("mPrice"), shown.getPrice());
        // The cell shows the price in its short form, as DatePrice gives it.
        assertEquals(shown.getShortPrice(), ((TextView) outCell.findViewById(2131362109)).getText().toString());

        outCell.performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog opens a second board for the return leg, with origin and
        // destination swapped.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent returnBoard = next(screen, MonthViewActivity.class);
        assertEquals("SGN", returnBoard.getStringExtra("origin"));
        assertEquals("HAN", returnBoard.getStringExtra("destination"));

        MonthViewActivity second = Robolectric.buildActivity(MonthViewActivity.class, returnBoard).setup().get();
        // On the return board, tapping the 13th opens the passenger sheet.
        dayCell(second, back).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(2131362058).performClick(); // one more adult
        sheet.findViewById(R.id.select_passenger_button).performClick();
        // The search joins both boards: the first board's route and outbound day, the return day,
        // round trip set, and two adults once one is added.
        Intent search = next(second, SearchResult.class);
        assertEquals("HAN", search.getStringExtra("originCode"));
        assertEquals("SGN", search.getStringExtra("destinationCode"));
        assertEquals(out.toString(), search.getStringExtra("departureTime"));
        assertEquals(back.toString(), search.getStringExtra("returnTime"));
        assertTrue(search.getBooleanExtra("isRoundTrip", false));
        assertEquals(2, search.getIntExtra("adult", 0));
    }

    @Test
    public void priceChangeChartPointsAndRouteSwapFollowTheWatch() throws Exception {
        // The price change shown on a watch: a rise, a drop, none.
        FlightWatches change = new FlightWatches();
        // The difference is current minus last: 1,290,000 − 1,190,000 = 100,000, a rise shown in
        // red with a trending-up icon.
        change.setCurrent_price(1_290_000);
        change.setLast_price(1_190_000);
        assertEquals(AppUtils.formatPriceVnd(100_000), change.getPricesDiff());
        assertEquals(Color.RED, change.getPriceDiffIconColor());
        assertEquals(GoogleMaterial.Icon.gmd_trending_up, change.getPricesDiffIcon());
        // With a last price of 1,390,000 the difference is −100,000, a drop shown in green with a
        // trending-down icon.
        change.setLast_price(1_390_000);
        assertEquals(AppUtils.formatPriceVnd(-100_000), change.getPricesDiff());
        assertEquals(Color.parseColor("#8BC34A"), change.getPriceDiffIconColor());
        assertEquals(GoogleMaterial.Icon.gmd_trending_down, change.getPricesDiffIcon());
        // Equal prices give a fixed text instead of an amount, in gray.
        change.setLast_price(1_290_000);
        assertEquals("không đổi", change.getPricesDiff());
        assertEquals(Color.GRAY, change.getPriceDiffIconColor());

        // A trend chart's points: one a day seen, the total or the adult price as the switch says.
        int id = store("TREND", "HAN", "SGN", LocalDate.now().plusDays(6), false).getInt("id");
        // This Show call sends no email, only the uid and the id.
        JSONObject shown = call("POST", "FlightWatches/Show", new JSONObject().put("uid", user.getUid()).put("id", id)).getJSONObject("data");
        // Parsed with the app's own Gson, so the chart helpers get the same model the screens use.
        FlightWatches watch = com.valmetec.util.AppController.getInstance().getGson().fromJson(shown.toString(), FlightWatches.class);
        JSONArray trend = shown.getJSONArray("fare_trend");
        // The boolean chooses the price: true uses min_price, false uses min_adult_price. Both
        // lists have one point per trend day.
        java.util.List<chart.ChartItem> total = AppUtils.toFareTrendItems(watch.getFare_trend(), true), adult = AppUtils.toFareTrendItems(watch.getFare_trend(), false);
        assertEquals(trend.length(), total.size());
        for (int i = 0; i < trend.length(); i++) {
            JSONObject day = trend.getJSONObject(i);
            // Each point's label is its date formatted as dd/MM.
            assertEquals(LocalDate.parse(day.getString("date")).format(DateTimeFormatter.ofPattern("dd/MM")), total.get(i).getLabel());
            assertEquals(day.getInt("min_price"), (int) total.get(i).getValue());
            assertEquals(day.getInt("min_adult_price"), (int) adult.get(i).getValue());
        }

        // The form's swap button turns the route round, and the round-trip row does the same.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFlightWatchesActivity.class)
                .putExtra("origin", "HAN").putExtra("destination", "DAD").putExtra("departureDate", LocalDate.now().plusDays(3).toString());
        NewFlightWatchesActivity form = Robolectric.buildActivity(NewFlightWatchesActivity.class, intent).setup().get();
        // Swap exchanges the origin and destination codes.
        form.getBinding().swapButton.performClick();
        assertEquals("DAD", form.getBinding().originCode.getText().toString());
        assertEquals("HAN", form.getBinding().destinationCode.getText().toString());
        // Toggling round trip swaps the route again, which brings back the original HAN to DAD.
        form.getBinding().roundTripTrigger.performClick();
        assertEquals("HAN", form.getBinding().originCode.getText().toString());
        assertEquals("DAD", form.getBinding().destinationCode.getText().toString());
    }
}
