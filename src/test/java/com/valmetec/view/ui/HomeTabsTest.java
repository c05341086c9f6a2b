/*
 * Drives Splash and HomeActivity's tabs under Robolectric, with StandInClient started before each
 * test. After each test FirebaseAuth is signed out, the splash delay is set back and the client
 * stops. Each test first reads or creates the data it expects through call() or bookFlight(), then
 * builds the screen and waits with await() until the views match that data. It then checks which
 * activity a tap starts. The tabs used are 0 for the feed and search, 1 for booking history, 2 for
 * the price board, 3 for notifications and 4 for the account page.
 */
package com.valmetec.view.ui;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.bookFlight;
import static bookingapi.StandInClient.call;
import static bookingapi.StandInClient.laidOut;
import static bookingapi.StandInClient.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valmetec.datvemaybay.PnrActivity;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.Splash;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.train.TrainSearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import app.adapter.BookingAdapter;
import app.draravik.DraraVikFragment;
import bookingapi.StandInClient;

/** The splash's links and HomeActivity's five tabs, from the app's own entries, against the booking API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        StandInClient.start();
        com.mikepenz.iconics.Iconics.init(app);
    }

    @After
    public void stopApi() {
        FirebaseAuth.getInstance().signOut();
        // The splash delay is held in a companion setting that outlives the activity, so it is put
        // back to 4800 ms after every test.
        Splash.SplashCompanion.setSplashDelayMs(4800);
        StandInClient.stop();
    }

    private FirebaseUser signIn() {
        return FirebaseAuth.getInstance().signInAs("+84912345678", "Nguyen Van A", "a@example.com");
    }

    private HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private HomeActivity home() {
        return home(new Intent(app, HomeActivity.class));
    }

    /**
     * Looks the view up inside the fragment at that pager position. That fragment's view must
     * already exist, which selecting the tab ensures.
     */
    private static RecyclerView list(HomeActivity home, int tab, int id) {
        return home.pagerAdapter.getItem(tab).getView().findViewById(id);
    }

    /**
     * Consumes the next started intent and returns its class name, or null when nothing was
     * started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensALinkAtOnceAndKeepsItsTrackCode() {
        // A notification tapped while the app was closed: the launcher gets action_link and track.
        Intent tapped = new Intent(app, Splash.class).putExtra("action_link", "https://booking.example/ve-tau").putExtra("track", "push-0105");
        // The linked screen is started during setup, with no looper time passing, so the splash
        // delay is skipped for a tapped notification.
        Splash splash = Robolectric.buildActivity(Splash.class, tapped).setup().get();
        assertEquals(TrainSearchActivity.class.getName(), started(splash));
        // The track code is stored under "track_code_" followed by today's date as eight digits,
        // year, month and day.
        String key = "track_code_" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        assertEquals("push-0105", aircraft.svg.AppUtils.getConfig(app, key));
        // The code is cleared and reloaded, so the assert shows that loadTrackCode reads the
        // stored value.
        AppController.getController().setTrackCode("");
        AppController.getController().loadTrackCode();
        assertEquals("push-0105", AppController.getController().getTrackCode());

        // A web link with skipsplash opens its screen with no delay.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://booking.example/ve-tau?skipsplash=1")).setClass(app, Splash.class);
        Splash skipped = Robolectric.buildActivity(Splash.class, link).setup().get();
        // Only already-queued main-thread work runs here and no delay elapses, yet the train
        // screen has been started.
        ShadowLooper.idleMainLooper();
        assertEquals(TrainSearchActivity.class.getName(), started(skipped));
    }

    @Test
    public void homeShowsTheFeedAndAPostOpensItsLink() throws Exception {
        HomeActivity home = home();
        JSONArray feed = call("GET", "AirLines/Feature", null).getJSONArray("data");
        RecyclerView sections = list(home, 0, R.id.recyclerView);
        // The first tab shows one section per feed entry from the API.
        await(() -> sections.getAdapter().getItemCount() == feed.length());

        RecyclerView posts = sections.getChildAt(0).findViewById(R.id.snapRecycler);
        posts.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The expected intent comes from the same link-to-intent mapping applied to the first
        // post's URL. Only the components are compared, not the extras.
        Intent expected = com.valmetec.datvemaybay.AppUtils.buildIntentFromLink(home,
                Uri.parse(feed.getJSONObject(0).getJSONArray("posts").getJSONObject(0).getString("url")));
        assertEquals(expected.getComponent(), opened.getComponent());

        home.pagerAdapter.getItem(0).getView().findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(), started(home));
    }

    @Test
    public void historyPagesTheUsersBookingsOpensOneAndReloadsOnANewBooking() throws Exception {
        FirebaseUser user = signIn();
        // Eleven bookings are made so the history spans more than one page, which the assert below
        // relies on.
        for (int i = 0; i < 11; i++) bookFlight(7, user.getUid(), user.getEmail());
        // The first page tells the test the total number of bookings and how many rows one page
        // holds.
        JSONObject first = call("POST", "AirLines/Bookings/History", new JSONObject().put("uid", user.getUid()).put("status", "all").put("page", 1));
        int total = first.getJSONObject("meta").getJSONObject("pagination").getInt("total");
        int pageSize = first.getJSONArray("data").length();

        HomeActivity home = home();
        home.selectTab(1);
        RecyclerView rows = list(home, 1, R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == pageSize);
        assertTrue(total > rows.getAdapter().getItemCount());

        // Pulling up at the end asks for the next page.
        View layout = home.pagerAdapter.getItem(1).getView().findViewById(2131363011);
        // The list is first scrolled to its last row, with 100 ms of looper time, so that the
        // upward drag counts as a pull at the end.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        drag(layout, -400);
        // After the pull, the list holds every booking, not just the first page.
        await(() -> rows.getAdapter().getItemCount() == total);

        rows.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each row shows its route.
        JSONObject row = first.getJSONArray("data").getJSONObject(0);
        String shown = texts(laidOut(rows).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown, shown.contains(row.getString("origin_name")) && shown.contains(row.getString("destination_name")));
        ((app.binding.TripSummaryBinding) androidx.databinding.DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(0).itemView)).verifyBook.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PnrActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.getJSONArray("data").getJSONObject(0).getString("token"), opened.getStringExtra("token"));

        // A booking made elsewhere in the app: the list starts again from its first page, newest first.
        String newest = bookFlight(7, user.getUid(), user.getEmail()).getString("token");
        // The "bookingInsert" broadcast makes the list reload from page one. The newest booking
        // then comes first and the count drops back to one page.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("bookingInsert"));
        BookingAdapter adapter = (BookingAdapter) rows.getAdapter();
        await(() -> adapter.getItemCount() == pageSize && newest.equals(adapter.getBookings().get(0).getToken()));
    }

    @Test
    public void aTrainBookingsRowOpensTheTrainBookingScreen() throws Exception {
        FirebaseUser user = signIn();
        String day = LocalDate.now().plusDays(5).toString();
        // Takes the first fare option of the first departure found for one adult, five days ahead.
        JSONObject fare = call("POST", "Trains/SearchTrainWeb/HNO/SGO", new JSONObject().put("departureDate", day).put("adultCount", 1))
                .getJSONObject("data").getJSONArray("departure").getJSONObject(0).getJSONArray("fareOptions").getJSONObject(0);
        String token = call("POST", "Trains/Booking", new JSONObject().put("uid", user.getUid())
                .put("contact", new JSONObject().put("fullname", "NGUYEN VAN A").put("phone", "0912345678").put("email", user.getEmail()))
                .put("adult", 1).put("is_round_trip", false).put("departure_f", fare)
                .put("pax_info", new JSONObject().put("adult", new JSONArray().put(new JSONObject().put("fullName", "NGUYEN VAN A").put("idNumber", "001090000001")))))
                .getJSONObject("data").getString("token");

        HomeActivity home = home();
        home.selectTab(1);
        RecyclerView rows = list(home, 1, R.id.recyclerView);
        // The check also waits for the row to be bound, since the click below needs its view
        // holder.
        await(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        ((app.binding.TripSummaryBinding) androidx.databinding.DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(0).itemView)).verifyBook.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(com.valmetec.view.ui.train.TrainBookingViewActivity.class.getName(), opened.getComponent().getClassName());
        // A train booking opens TrainBookingViewActivity with the whole Booking as a serializable
        // "BookingInfo" extra, rather than a token string.
        assertEquals(token, ((com.valmetec.data.model.Booking) opened.getSerializableExtra("BookingInfo")).getToken());
    }

    /** A finger drawn up (dy < 0) or down the view. */
    private static void drag(View view, float dy) {
        // Sends DOWN at the view's centre, then four MOVE events 100 ms apart, each a quarter of
        // dy further, then UP at y + dy after 500 ms. With dy = -400 the finger passes y - 100, y
        // - 200, y - 300 and ends at y - 400.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void priceBoardShowsTheLinkedRouteThenTheWholeBoard() throws Exception {
        // The DRARAVIK extra with a route opens the price board tab, index 2.
        Intent route = new Intent(app, HomeActivity.class).putExtra("DRARAVIK", true).putExtra("origin", "HAN").putExtra("destination", "SGN");
        org.robolectric.android.controller.ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class, route).setup();
        HomeActivity home = shown.get();
        assertEquals(2, home.viewPager.getCurrentItem());
        // Left on another page, the app comes back to it; the next route notice opens the board again.
        home.selectTab(0);
        // Pausing and resuming keeps the tab the user left, while a new route intent switches back
        // to the board.
        shown.pause().resume();
        assertEquals(0, home.viewPager.getCurrentItem());
        shown.newIntent(new Intent(route));
        assertEquals(2, home.viewPager.getCurrentItem());
        DraraVikFragment board = (DraraVikFragment) home.pagerAdapter.getItem(2);
        // The route and its reverse are requested, and the board must show one row header per
        // entry in the reply's "full" object.
        JSONObject routes = call("POST", "AirLines/PricesBoard", new JSONObject().put("type", "month")
                .put("routes", new JSONArray().put("HANSGN").put("SGNHAN"))).getJSONObject("data").getJSONObject("full");
        await(() -> board.getAdapter().getRowHeaderItems() != null && board.getAdapter().getRowHeaderItems().size() == routes.length());

        // The airport picker's "all" answer (request 2, SELECTALL) brings back the full board.
        JSONObject full = call("POST", "AirLines/PricesBoard/Full", new JSONObject().put("type", "month")).getJSONObject("data").getJSONObject("full");
        assertTrue(full.length() > routes.length());
        // Request code 2 with SELECTALL stands for the airport picker's "all" answer. The board
        // must then reload with every route from the full board.
        home.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("SELECTALL", true));
        await(() -> board.getAdapter().getRowHeaderItems().size() == full.length());
    }

    @Test
    public void notificationsPageMarkSeenAndLowerTheBadge() throws Exception {
        FirebaseUser user = signIn();
        // Eleven bookings create enough notifications to span more than one page.
        for (int i = 0; i < 11; i++) bookFlight(7, user.getUid(), user.getEmail());
        JSONObject first = call("GET", "notification/u/" + user.getUid(), null);
        int total = first.getJSONObject("meta").getJSONObject("pagination").getInt("total");
        // The unread count from the user's profile is what the notification badge must show.
        int unseen = call("GET", "users/" + user.getUid(), null).getJSONObject("data").getInt("unseen_notification");

        int pageSize = first.getJSONArray("data").length();

        HomeActivity home = home();
        home.selectTab(3);
        RecyclerView rows = list(home, 3, R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == pageSize && home.notificationBadge.getBadgeNumber() == unseen);

        // Scrolled to the end, the list asks for the next page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A 300 px upward drag at the end of the list loads the next page until every notification
        // is shown.
        drag(rows, -300);
        await(() -> rows.getAdapter().getItemCount() == total);

        rows.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent expected = com.valmetec.datvemaybay.AppUtils.buildIntentFromLink(home, Uri.parse(first.getJSONArray("data").getJSONObject(0).getString("action_link")));
        assertEquals(expected.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
        // Tapping an unread notification opens its link and lowers the badge by exactly one at
        // once. The server's read flag is only checked after that, with await.
        assertEquals(unseen - 1, home.notificationBadge.getBadgeNumber());
        String id = first.getJSONArray("data").getJSONObject(0).getString("id");
        await(() -> seen(user.getUid(), id));
    }

    /**
     * Scans page 1 of the user's notifications for the id and returns that entry's read flag. The
     * result is false when the id is not on that page. Errors are rethrown unchecked so the method
     * can be used inside await.
     */
    private boolean seen(String uid, String id) {
        try {
            JSONArray all = call("GET", "notification/u/" + uid + "?page=1", null).getJSONArray("data");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("id").equals(id)) return all.getJSONObject(i).getBoolean("read");
            }
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void accountShowsTheServersProfileAndPoints() throws Exception {
        FirebaseUser user = signIn();
        call("POST", "users/" + user.getUid(), new JSONObject().put("name", "Nguyễn Văn An"));
        // One booking gives the profile a waiting-booking count that the history badge must match.
        bookFlight(7, user.getUid(), user.getEmail());
        JSONObject profile = call("GET", "users/" + user.getUid(), null).getJSONObject("data");

        HomeActivity home = home();
        home.selectTab(4);
        View page = home.pagerAdapter.getItem(4).getView();
        TextView name = page.findViewById(R.id.tv_name);
        // The name comes from the server profile, which was changed to differ from the sign-in
        // name, so it appears only after the profile loads.
        await(() -> profile.optString("name").equals(name.getText().toString()));
        assertEquals(profile.getJSONObject("point").getString("text"), ((TextView) page.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(profile.getInt("waitting_booking"), home.historyBadge.getBadgeNumber());
        assertEquals(View.GONE, page.findViewById(R.id.ll_not_signed_in).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.logout_item).getVisibility());
        assertEquals(user.getUid(), AppController.getController().getUser().getUid());
        // The toolbar, brought to the front, stays at the top with the page's content below it.
        View toolbar = laidOut(page).findViewById(R.id.toolbar);
        assertEquals(0, toolbar.getTop());
        assertEquals(toolbar.getBottom(), ((View) page.findViewById(R.id.cv_user_info).getParent().getParent()).getTop());
    }
}
