/*
 * Unit tests for AppUtils.buildIntentFromLink: each test turns a link into an Intent and checks
 * which activity it targets and which extras it carries. Flight links with a date go to results
 * and without one to the form, order links go to train or flight bookings, and voucher, tour and
 * help links go to their screens. A null link goes home.
 */
package com.valmetec.datvemaybay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valmetec.data.model.Booking;
import com.valmetec.view.ui.HomeActivity;
import com.valmetec.view.ui.RewardActivity;
import com.valmetec.view.ui.SearchActivity;
import com.valmetec.view.ui.tour.TourDetailActivity;
import com.valmetec.view.ui.train.TrainBookingViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppUtils.buildIntentFromLink: each link form the app opens, from a splash, a notification or a web page. */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {
    /**
     * The Robolectric application context that every built Intent is tied to.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fixed 32-character token that order links must pass through unchanged.
     */
    private static final String TOKEN = "0123456789abcdef0123456789abcdef";

    private Intent route(String link) {
        // A null string becomes a null Uri instead of going to Uri.parse, which covers opening
        // with no link.
        return AppUtils.buildIntentFromLink(context, link == null ? null : Uri.parse(link));
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void flightLinksOpenResultsWithTheirCountsOrTheSearchForm() {
        // Lower-case airport codes come back upper-case, the yyyyMMdd path segment becomes
        // yyyy-MM-dd, and the adult, child and infant counts come from the query.
        Intent results = route("https://booking.example/chuyen-bay/han/sgn/20270115?adult=2&child=1&infant=1");
        assertEquals(SearchResult.class.getName(), target(results));
        assertEquals("HAN", results.getStringExtra("originCode"));
        assertEquals("SGN", results.getStringExtra("destinationCode"));
        assertEquals("2027-01-15", results.getStringExtra("departureTime"));
        assertEquals(2, results.getIntExtra("adult", 0));
        assertEquals(1, results.getIntExtra("child", 0));
        assertEquals(1, results.getIntExtra("infant", 0));

        // Without a date segment, the link opens the search form with its codes filled in.
        Intent form = route("https://booking.example/chuyen-bay/HAN/SGN");
        assertEquals(SearchActivity.class.getName(), target(form));
        assertEquals("SGN", form.getStringExtra("destinationCode"));
    }

    @Test
    public void orderLinksOpenTheirBookingByTypeWithTheToken() {
        // The train query flag sends the order to the train booking view, which receives a Booking
        // object holding the token.
        Intent train = route("https://booking.example/don-hang/" + TOKEN + "?train");
        assertEquals(TrainBookingViewActivity.class.getName(), target(train));
        assertEquals(TOKEN, ((Booking) train.getSerializableExtra("BookingInfo")).getToken());

        // The payment path sends the token to PnrActivity as a plain string extra.
        Intent flight = route("https://booking.example/thanh-toan/" + TOKEN);
        assertEquals(PnrActivity.class.getName(), target(flight));
        assertEquals(TOKEN, flight.getStringExtra("token"));
    }

    @Test
    public void otherFormsReachTheirScreens() {
        Intent voucher = route("https://booking.example/voucher/CHAOHE");
        assertEquals(RewardActivity.class.getName(), target(voucher));
        assertEquals("viewVoucher", voucher.getStringExtra("action"));
        assertEquals("CHAOHE", voucher.getStringExtra("token"));

        Intent tour = route("https://booking.example/tour/detail/ha-long-2-ngay");
        assertEquals(TourDetailActivity.class.getName(), target(tour));
        // The tour screen receives a link that ends with the tour's slug.
        assertTrue(tour.getStringExtra("link").endsWith("ha-long-2-ngay"));

        Intent help = route("https://booking.example/ho-tro/thanh-toan");
        assertEquals(WebViewActivity.class.getName(), target(help));

        assertEquals(HomeActivity.class.getName(), target(route(null)));
    }
}
