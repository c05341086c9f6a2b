/*
 * Checks three flows against the booking API: the one-way results list, a booking's page opened by
 * its token, and the passenger-count sheet of SearchActivity. Unlike FlightBookingTest,
 * StandInClient is started before and stopped after each test, and Iconics is initialised each
 * time. Expected values are asked of the API with post and then compared with what the screens
 * hold.
 */
package com.valmetec.datvemaybay;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import bookingapi.StandInClient;

/** The flight flow from search results to a booking's page, against the booking API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlightFlowTest {
    /**
     * Five days from today, so each run searches a future date.
     */
    private final String day = LocalDate.now().plusDays(5).toString();

    @Before
    public void startApi() throws Exception {
        StandInClient.start();
        // On a phone the manifest's IconicsContentProvider does this at start; Robolectric creates a
        // manifest provider only when it is first resolved, and pnr_activity holds IconicsButtons.
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        StandInClient.stop();
    }

    @Test
    public void resultsShowTheFlightsOfEveryConfiguredAirline() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResult.class)
                .putExtra("originCode", "HAN").putExtra("destinationCode", "SGN")
                .putExtra("departureTime", day).putExtra("returnTime", "")
                .putExtra("adult", 1).putExtra("child", 0).putExtra("infant", 0)
                .putExtra("isRoundTrip", false);
        SearchResult screen = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
        // Waits for at least four responses, as many as the airlines asked below.
        await(() -> screen.responseCount >= 4);

        // What each airline of search_airlines (VN-VJ-QH-BL) has that day, asked of the stand-in directly.
        Set<String> expected = new HashSet<>();
        for (String airline : new String[]{"VN", "VJ", "QH", "BL"}) {
            JSONArray dep = post(airline + "/iSearch/HAN/SGN", new JSONObject().put("departureDate", day).put("returnDate", "")
                    .put("adultCount", "1").put("childCount", "0").put("infantCount", "0").put("isRoundTrip", "0"))
                    .getJSONObject("data").getJSONArray("departure");
            // Flight numbers go into a set, so a number listed twice counts once. The screen must
            // show exactly that many rows, with the same numbers.
            for (int i = 0; i < dep.length(); i++) expected.add(dep.getJSONObject(i).getString("flightNumber"));
        }
        // More than one flight is required, so a list holding a single result cannot pass.
        assertTrue(expected.size() > 1);
        assertEquals(expected.size(), screen.outboundFragment.recyclerView.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < screen.outboundFragment.flights.size(); i++) shown.add(screen.outboundFragment.flights.get(i).getFlightNumber());
        assertEquals(expected, shown);
    }

    @Test
    public void aBookingsTokenOpensItsStatusAndPnr() throws Exception {
        JSONObject flight = post("VN/iSearch/HAN/SGN", new JSONObject().put("departureDate", day).put("returnDate", "")
                .put("adultCount", "1").put("childCount", "0").put("infantCount", "0").put("isRoundTrip", "0"))
                .getJSONObject("data").getJSONArray("departure").getJSONObject(0);
        // Booking directly returns token, pnr and status_text; PnrActivity is then opened with
        // only the token.
        JSONObject booked = post("AirLines/Bookings", new JSONObject()
                .put("contact", new JSONObject().put("fullname", "NGUYEN VAN A").put("phone", "0912345678").put("email", "a@example.com"))
                .put("origin_code", "HAN").put("destination_code", "SGN").put("departure_date", day)
                .put("adult", 1).put("child", 0).put("infant", 0).put("is_round_trip", false)
                .put("departure_f", new JSONObject().put("flightKey", flight.getString("flightKey")))
                .put("pax_info", new JSONObject().put("adult", new JSONArray().put(new JSONObject().put("fullname", "NGUYEN VAN A").put("gender", true)))))
                .getJSONObject("data");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PnrActivity.class).putExtra("token", booked.getString("token"));
        PnrActivity screen = Robolectric.buildActivity(PnrActivity.class, intent).setup().get();
        // The page loads its booking asynchronously, so the assertions wait until booking is set.
        await(() -> screen.booking != null);

        assertEquals(booked.getString("pnr"), screen.textPnr.getText().toString());
        assertEquals(booked.getString("status_text"), screen.textPaymentStatus.getText().toString());
        assertEquals("NGUYEN VAN A", ((android.widget.TextView) screen.findViewById(R.id.passenger_name)).getText().toString());
    }

    @Test
    public void thePassengerSheetKeepsNineSeatsAndAnAdultPerInfant() {
        com.valmetec.view.ui.SearchActivity form = Robolectric.buildActivity(com.valmetec.view.ui.SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.valmetec.view.ui.SearchActivity.class)).setup().get();
        form.findViewById(R.id.btn_select_passenger).performClick();
        android.view.View sheet = form.bottomSheetView;
        sheet.findViewById(R.id.infant_plus).performClick();
        sheet.findViewById(R.id.infant_plus).performClick(); // a second infant needs a second adult
        // Two infant taps with one adult leave the count at 1, because each infant needs its own
        // adult.
        assertEquals(1, form.infantCount);
        // Four more adults make 5. Of the six child taps only four count, since 5 + 4 = 9 seats.
        for (int i = 0; i < 4; i++) sheet.findViewById(R.id.adult_plus).performClick();
        for (int i = 0; i < 6; i++) sheet.findViewById(R.id.child_plus).performClick();
        assertEquals(5, form.adultCount);
        assertEquals(4, form.childCount); // 5 + 4 reaches the limit of nine
        // At nine seats another adult is refused, and the child count text still reads 4.
        sheet.findViewById(R.id.adult_plus).performClick();
        assertEquals(5, form.adultCount);
        assertEquals("4", ((android.widget.TextView) sheet.findViewById(R.id.child_count_text)).getText().toString());
        // Infants take no seat, so a second infant is accepted at nine. The six adult-minus taps
        // then stop at 2 adults, one per infant.
        sheet.findViewById(R.id.infant_plus).performClick();
        for (int i = 0; i < 6; i++) sheet.findViewById(R.id.adult_minus).performClick();
        assertEquals(2, form.adultCount); // still an adult for each of the 2 infants
        for (int i = 0; i < 2; i++) sheet.findViewById(R.id.infant_minus).performClick();
        for (int i = 0; i < 2; i++) sheet.findViewById(R.id.adult_minus).performClick();
        // Once both infants are removed, adult-minus still stops at one.
        assertEquals(1, form.adultCount); // never below one adult
    }
}
