/*
 * Drives each tour and rewards screen through Robolectric the way the app opens it, and reads the
 * expected values from the same API the screens load from, so every assertion compares what is
 * shown with what StandInClient's call returns. Setup starts the StandInClient server and
 * initializes Iconics before any activity is built. Teardown signs out of FirebaseAuth and stops
 * the server. A screen is built with Robolectric.buildActivity(...).setup(), await polls until its
 * asynchronous loads have landed, and next reads the intent a click started, so the following
 * screen is built from exactly that intent. Private helpers find a view by its text, a fragment by
 * its type and the shared recycler list.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.view.ui.booking.BookingActivity;
import com.valmetec.view.ui.tour.TourDetailActivity;
import com.valmetec.view.ui.tour.TourListActivity;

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

import app.fragments.PromotionFragment;
import app.fragments.VoucherFragment;
import bookingapi.StandInClient;

/** The tour screens and the rewards screen, opened as the app opens them, against the booking API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToursRewardsTest {

    /**
     * Runs before every test, so each one gets a freshly started server, and Iconics is
     * initialized on the test application before any activity inflates.
     */
    @Before
    public void startApi() throws Exception {
        StandInClient.start();
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        // Sign-out comes first, so a user signed in by one test is never still signed in when the
        // next test starts, for example the signed-out voucher-page test.
        FirebaseAuth.getInstance().signOut();
        StandInClient.stop();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * string exactly, or null if none matches. contentEquals also compares styled text. Callers
     * click the result directly, so a missing text ends the test with a NullPointerException.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks only at the fragments the activity's support fragment manager holds directly and
     * returns the first one of the requested type. A missing page fails with an AssertionError
     * that names the type.
     */
    private static <T> T page(RewardActivity screen, Class<T> type) {
        for (Object f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Every list screen in this file puts its rows in a view with this id.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void aSubCategoryChipListsItsToursAndACardOpensTheTour() throws Exception {
        // The categories as the API gives them; the list screen is expected to show one row for
        // each.
        JSONArray categories = call("GET", "Tours", null).getJSONArray("data");
        TourListActivity all = Robolectric.buildActivity(TourListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TourListActivity.class)).setup().get();
        // Loading is asynchronous, so the test waits until the adapter's item count equals the
        // number of categories.
        await(() -> list(all).getAdapter().getItemCount() == categories.length());

        // The first category's first chip, as HomeFragment's tour tile shows it.
        JSONObject chip = categories.getJSONObject(0).getJSONArray("subCategories").getJSONObject(0);
        // laidOut forces a layout so the rows exist as child views, and only then can the chip's
        // label be found and clicked.
        withText(laidOut(list(all)), chip.getString("text")).performClick();
        // The chip's own text travels to the next screen as the "title" extra.
        Intent byChip = next(all, TourListActivity.class);
        assertEquals(chip.getString("text"), byChip.getStringExtra("title"));

        // The category slug is the last path segment of the chip's link, so a link ending in
        // /x/beach gives "beach", which is then fed to the category endpoint.
        String slug = Uri.parse(chip.getString("link")).getLastPathSegment();
        // The expected tour is the first item of the first category that endpoint returns.
        JSONObject category = call("GET", "Tours/Category/" + slug, null).getJSONArray("data").getJSONObject(0);
        JSONObject tour = category.getJSONArray("items").getJSONObject(0);
        TourListActivity one = Robolectric.buildActivity(TourListActivity.class, byChip).setup().get();
        // The list opened from the chip is expected to hold exactly one row, and its toolbar title
        // must be the chip text.
        await(() -> list(one).getAdapter().getItemCount() == 1);
        assertEquals(chip.getString("text"), one.getSupportActionBar().getTitle().toString());
        // The match is the title TextView, while clicks are taken by the whole row. The loop below
        // climbs the parents until it reaches the direct child of the RecyclerView, and that card
        // is clicked.
        View card = withText(laidOut(list(one)), tour.getString("title"));
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.performClick();

        Intent byCard = next(one, TourDetailActivity.class);
        // Fetched for the expected plan count that the detail screen must reach.
        JSONObject detail = call("GET", "Tours/Detail/" + tour.getString("id"), null).getJSONObject("data");
        TourDetailActivity screen = Robolectric.buildActivity(TourDetailActivity.class, byCard).setup().get();
        ViewGroup plans = screen.findViewById(R.id.plans_container);
        int planCount = detail.getJSONArray("plans").length();
        // The plans are added to the container asynchronously, so the check waits for the child
        // count to reach the length of the plans array.
        await(() -> plans.getChildCount() == planCount);
        assertEquals(tour.getString("title"), ((TextView) screen.findViewById(R.id.tour_title)).getText().toString());
    }

    @Test
    public void aTourLinkOpensTheTourAndItsContactDialogDialsTheHotline() throws Exception {
        // Takes the first tour of the second category, so this test does not reuse the tour
        // reached by chip in the test above.
        JSONObject tour = call("GET", "Tours", null).getJSONArray("data").getJSONObject(1).getJSONArray("items").getJSONObject(0);
        // The web link goes through AppUtils.buildIntentFromLink, the same path an incoming link
        // takes.
        Intent intent = AppUtils.buildIntentFromLink(RuntimeEnvironment.getApplication(), Uri.parse("https://booking.example/tour/detail/" + tour.getString("id")));
        JSONObject detail = call("GET", "Tours/Detail/" + tour.getString("id"), null).getJSONObject("data");

        TourDetailActivity screen = Robolectric.buildActivity(TourDetailActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tour_title);
        // Waits for the loaded title. optString declares no JSONException, unlike getString.
        await(() -> detail.optString("title").contentEquals(title.getText()));
        assertEquals(detail.getString("title"), screen.getSupportActionBar().getTitle().toString());
        assertEquals(detail.getJSONArray("plans").length(), ((ViewGroup) screen.findViewById(R.id.plans_container)).getChildCount());
        // A departure date picked in the schedule shows in the footer, with its price.
        JSONArray dates = detail.getJSONArray("departure_dates");
        assertTrue(dates.length() > 1); // the footer starts on the first
        // The footer starts on the first date, so the last cell in the schedule table is tapped to
        // show that picking a different date changes it.
        ViewGroup schedule = screen.getBinding().scheduleView.scheduleTable;
        View last = schedule.getChildAt(schedule.getChildCount() - 1);
        clickable(last).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the footer's binding runs on the next frame
        String footer = texts(screen.getBinding().bookingView.getRoot());
        JSONObject picked = dates.getJSONObject(dates.length() - 1);
        // The footer's whole text is the failure message. It must contain both the picked date and
        // its price formatted by AppUtils.formatPriceVnd.
        assertTrue(footer, footer.contains(picked.getString("departure_date")) && footer.contains(AppUtils.formatPriceVnd(picked.getInt("estimate_price"))));

        screen.getBinding().bookingView.contactButton.performClick();
        // The contact button shows an appcompat AlertDialog, and its positive button is the one
        // that dials.
        androidx.appcompat.app.AlertDialog contact = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        contact.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the dial intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialed is the "hotline" value from Remote Config, prefixed with the tel:
        // scheme.
        assertEquals("tel:" + FirebaseRemoteConfig.getInstance().getString("hotline"), dial.getData().toString());
    }

    @Test
    public void aPromotionLinkRedeemsPointsForAVoucher() throws Exception {
        // Signs in with a phone number and a display name but no email.
        FirebaseUser user = FirebaseAuth.getInstance().signInAs("+84912345678", "Lan", null);
        JSONObject promotion = call("GET", "AirLines/Promotion", null).getJSONArray("data").getJSONObject(0);
        // The points text as it is before redeeming. The toolbar subtitle must first match it and
        // later differ from it.
        String points = call("GET", "users/" + user.getUid(), null).getJSONObject("data").getJSONObject("point").getString("text");
        Intent intent = AppUtils.buildIntentFromLink(RuntimeEnvironment.getApplication(), Uri.parse("https://booking.example/promotion/" + promotion.getInt("id")));

        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        // Both results of opening the link are awaited together: the points appear in the
        // subtitle, and the promotion dialog is showing.
        await(() -> points.contentEquals(String.valueOf(screen.toolbar4.getSubtitle())) && screen.dialog != null && screen.dialog.isShowing());
        assertEquals(promotion.getString("name"), ((TextView) screen.dialog.findViewById(R.id.promotionNameText)).getText().toString());
        PromotionFragment promotions = page(screen, PromotionFragment.class);
        int listed = call("GET", "AirLines/Promotion", null).getJSONArray("data").length();
        // The promotions page is checked only after its adapter exists and holds every promotion
        // the API lists.
        await(() -> promotions.recyclerView.getAdapter() != null && promotions.recyclerView.getAdapter().getItemCount() == listed);

        screen.loadingButton.performClick();
        // A change in the subtitle marks the end of the redemption started by loadingButton. After
        // that there must be exactly one voucher on the server, and the subtitle must match the
        // user's new points text.
        await(() -> !points.contentEquals(String.valueOf(screen.toolbar4.getSubtitle())));
        JSONArray vouchers = call("GET", "AirLines/Voucher/List/" + user.getUid(), null).getJSONArray("data");
        assertEquals(1, vouchers.length());
        assertEquals(call("GET", "users/" + user.getUid(), null).getJSONObject("data").getJSONObject("point").getString("text"), screen.toolbar4.getSubtitle().toString());
        VoucherFragment mine = page(screen, VoucherFragment.class);
        // The voucher page fills in asynchronously; its single entry must carry the code the API
        // listed.
        await(() -> mine.vouchers.size() == 1);
        assertEquals(vouchers.getJSONObject(0).getString("voucher"), mine.vouchers.get(0).getVoucher());
    }

    @Test
    public void aVoucherPickedForTheBookingFormGoesBackAsItsCode() throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().signInAs("+84912345679", "Minh", null);
        JSONObject promotion = call("GET", "AirLines/Promotion", null).getJSONArray("data").getJSONObject(0);
        // Redeems through the API before the screen opens, so the voucher list already has one
        // entry. The points sent are the promotion's own point cost.
        JSONObject redeemed = call("POST", "AirLines/Voucher/Redeem", new JSONObject()
                .put("promotion_id", promotion.getInt("id")).put("point", promotion.getInt("point")).put("uid", user.getUid())).getJSONObject("data");
        assertTrue(redeemed.getBoolean("success"));
        String code = call("GET", "AirLines/Voucher/List/" + user.getUid(), null).getJSONArray("data").getJSONObject(0).getString("voucher");

        // BookingActivity's voucherLauncher starts the plain screen for a result.
        org.robolectric.android.controller.ActivityController<RewardActivity> controller =
                Robolectric.buildActivity(RewardActivity.class, new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class));
        // Set before setup, so the calling activity is already in place while the activity is
        // being created, as it would be when started for a result.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), BookingActivity.class));
        RewardActivity screen = controller.setup().get();
        VoucherFragment mine = page(screen, VoucherFragment.class);
        await(() -> mine.vouchers.size() == 1);
        // Tapping the first voucher row opens the voucher sheet.
        laidOut(mine.recyclerView).getChildAt(0).performClick();

        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows the code upper-cased, while the result extra keeps the code exactly as
        // the API lists it.
        assertEquals(code.toUpperCase(), ((TextView) sheet.findViewById(R.id.voucherCodeText)).getText().toString());
        // Copying from a screen that was started for a result finishes that screen with RESULT_OK
        // and hands back the code as the "voucherCode" extra.
        sheet.findViewById(R.id.copyVoucherButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(code, shadowOf(screen).getResultIntent().getStringExtra("voucherCode"));
    }

    @Test
    public void aVoucherLinkShowsTheVoucherOnTheVoucherPage() throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().signInAs("+84912345670", "Nam", null);
        // Uses the second promotion, redeemed straight through the API; its name must show on the
        // voucher sheet.
        JSONObject promotion = call("GET", "AirLines/Promotion", null).getJSONArray("data").getJSONObject(1);
        call("POST", "AirLines/Voucher/Redeem", new JSONObject().put("promotion_id", promotion.getInt("id")).put("point", promotion.getInt("point")).put("uid", user.getUid()));
        JSONObject voucher = call("GET", "AirLines/Voucher/List/" + user.getUid(), null).getJSONArray("data").getJSONObject(0);
        Intent intent = AppUtils.buildIntentFromLink(RuntimeEnvironment.getApplication(), Uri.parse("https://booking.example/voucher/" + voucher.getString("voucher")));

        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        // No click is needed: opening the link shows the voucher sheet by itself.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(voucher.getString("voucher").toUpperCase(), ((TextView) sheet.findViewById(R.id.voucherCodeText)).getText().toString());
        assertEquals(promotion.getString("name"), ((TextView) sheet.findViewById(R.id.voucherNameText)).getText().toString());
        // The link also moves the pager to page 1, the voucher page.
        assertEquals(1, screen.materialPager.getViewPager().getCurrentItem());
    }

    @Test
    public void signedOutTheVoucherPageOffersSignInAndThePromotions() throws Exception {
        // No user is signed in here, because every test's teardown signs out.
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class, new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class)).setup().get();
        screen.selectPage(1);
        VoucherFragment mine = page(screen, VoucherFragment.class);
        // When no one is signed in, the voucher page shows its empty layout with two buttons.
        await(() -> mine.emptyLayout.getVisibility() == View.VISIBLE);
        android.widget.Button signIn = mine.getView().findViewById(R.id.btn_continue), redeem = mine.getView().findViewById(R.id.btn_cancel);
        assertEquals("ĐĂNG NHẬP", signIn.getText().toString());
        signIn.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no sign-in", started);
        // The sign-in button starts FirebaseUI's KickoffActivity.
        assertEquals(com.firebase.ui.auth.KickoffActivity.class.getName(), started.getComponent().getClassName());
        // The other button moves the pager back to page 0, the promotions page.
        redeem.performClick();
        assertEquals(0, screen.materialPager.getViewPager().getCurrentItem());
    }
}
