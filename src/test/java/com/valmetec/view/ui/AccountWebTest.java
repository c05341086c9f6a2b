/*
 * Exercises sign-in, sign-out, the profile editor and the web screens, starting each from the
 * screen that opens it under Robolectric. Server state is seeded and checked through call(), and
 * asynchronous results are waited for with await(). signInThrough completes the KickoffActivity
 * form that the caller launched and returns that result to the caller. signedInWithProfile skips
 * the form: it signs in directly, stores a profile on the server and puts the parsed User into
 * AppController. The remaining tests drive WebViewActivity's link routing, the WebAppInterface
 * bridge and ThanhToan's copy buttons.
 */
package com.valmetec.view.ui;

import static bookingapi.StandInClient.await;
import static bookingapi.StandInClient.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.valmetec.data.model.User;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.MonthWebViewActivity;
import com.valmetec.datvemaybay.PnrActivity;
import com.valmetec.datvemaybay.R;
import com.valmetec.datvemaybay.SearchResult;
import com.valmetec.datvemaybay.ThanhToan;
import com.valmetec.datvemaybay.WebAppInterface;
import com.valmetec.datvemaybay.WebViewActivity;
import com.valmetec.util.AppController;
import com.valmetec.view.ui.account.ProfileEditActivity;
import com.valmetec.view.ui.bus.BusBookingViewActivity;
import com.valmetec.view.ui.flightwaches.FlightWachesList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import bookingapi.StandInClient;
import in.aabhasjindal.otptextview.OtpTextView;

/** Sign-in and sign-out, the profile, and the web screens, from their real entries. */
@RunWith(RobolectricTestRunner.class)
public class AccountWebTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Iconics is initialised before any screen is built. ShadowLog is cleared so that smsCode
     * reads only this test's PhoneAuthProvider log lines.
     */
    @Before
    public void startApi() throws Exception {
        StandInClient.start();
        com.mikepenz.iconics.Iconics.init(app);
        ShadowLog.clear();
    }

    /**
     * FirebaseAuth and the AppController user are shared across tests. Signing out and clearing
     * the user here keeps one test's account from leaking into the next.
     */
    @After
    public void stopApi() {
        FirebaseAuth.getInstance().signOut();
        AppController.getController().setUser(null);
        StandInClient.stop();
    }

    /**
     * Reads a user's "data" object from the API. Checked exceptions are rethrown unchecked, so the
     * call can sit inside await lambdas.
     */
    private JSONObject profile(String uid) {
        try {
            return call("GET", "users/" + uid, null).getJSONObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Goes through the sign-in screen the caller opened, typing an account, and hands its result back. */
    private FirebaseUser signInThrough(Activity caller, String phone, String name, String email) {
        // Consumes the caller's pending start-for-result request. It must be the sign-in screen,
        // otherwise the assert stops the flow here.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), request.getComponent().getClassName());
        KickoffActivity screen = Robolectric.buildActivity(KickoffActivity.class, request).setup().get();
        // The form fields are found by tag under the screen's content view, not by resource id.
        View form = screen.findViewById(android.R.id.content);
        ((EditText) form.findViewWithTag("phone")).setText(phone);
        ((EditText) form.findViewWithTag("email")).setText(email);
        ((EditText) form.findViewWithTag("name")).setText(name);
        form.findViewWithTag("sign_in").performClick();
        // Hands the sign-in screen's result code and intent to the caller, as if it had just
        // returned. The user returned is whatever FirebaseAuth holds after that.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    @Test
    public void signingInFromTheAccountTabSavesTheUserAndSigningOutClearsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // Tab 4 is the account page, where the login button lives.
        home.selectTab(4);
        home.pagerAdapter.getItem(4).getView().findViewById(R.id.btn_login).performClick();
        FirebaseUser user = signInThrough(home, "+84987654321", "Trần Thị B", "b@example.com");
        // The user is saved in AppController asynchronously after the result arrives, so the test
        // waits for it.
        await(() -> AppController.getController().getUser() != null);
        assertEquals(user.getUid(), AppController.getController().getUser().getUid());
        // The static fields are cleared before reloading. The following asserts can then pass only
        // if the sign-in persisted the id and email.
        AppUtils.userId = "";
        AppUtils.userEmail = "";
        AppUtils.loadSavedUserInfo(app);
        assertEquals(user.getUid(), AppUtils.userId);
        assertEquals("b@example.com", AppUtils.userEmail);
        View page = home.pagerAdapter.getItem(4).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cv_user_info).getVisibility());

        page.findViewById(R.id.logout_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page switches back to its signed-out view asynchronously. After that, FirebaseAuth
        // must also have no current user.
        await(() -> home.pagerAdapter.getItem(4).getView().findViewById(R.id.ll_not_signed_in).getVisibility() == View.VISIBLE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aKotlinScreensSignInFetchesTheUsersProfile() throws Exception {
        // An account that has signed in before and has a profile on the server.
        String uid = FirebaseAuth.getInstance().signInAs("+84911222333", "Lê Văn C", null).getUid();
        // The account is signed out again, so the screen starts signed out. Signing in with the
        // same phone later must return the same uid, as checked below.
        FirebaseAuth.getInstance().signOut();
        // The server name differs from the one typed in the form. The final assert therefore shows
        // that AppController's user takes its name from the server profile.
        call("POST", "users/" + uid, new JSONObject().put("name", "Lê Văn Cường"));

        FlightWachesList screen = Robolectric.buildActivity(FlightWachesList.class, new Intent(app, FlightWachesList.class)).setup().get();
        screen.getViewBindding().loginButton.performClick();
        assertEquals(uid, signInThrough(screen, "+84911222333", "Lê Văn C", "").getUid());
        await(() -> AppController.getController().getUser() != null);
        assertEquals(uid, AppController.getController().getUser().getUid());
        assertEquals(profile(uid).getString("name"), AppController.getController().getUser().getUserName());
    }

    /** The signed-in user as the account tab leaves it: the server's profile in AppController. */
    private FirebaseUser signedInWithProfile(String phone) throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().signInAs(phone, "Phạm Văn D", "d@example.com");
        // The POST reply's data object is the profile as the server stores it. Parsing it with
        // AppController's gson gives the same User the account tab would hold.
        JSONObject data = call("POST", "users/" + user.getUid(), new JSONObject().put("name", "Phạm Văn D").put("phone_number", phone).put("birthday", "1990-05-20")).getJSONObject("data");
        AppController.getController().setUser(AppController.getController().gson.fromJson(data.toString(), User.class));
        return user;
    }

    @Test
    public void theProfileEditsACopyAndSavesItWithTheBirthdayPicked() throws Exception {
        FirebaseUser user = signedInWithProfile("+84900000001");
        User saved = AppController.getController().getUser();
        ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class, new Intent(app, ProfileEditActivity.class)).setup().get();
        // On this screen, nameInput is the field that shows the birthday and countryInput takes
        // the name, as the asserts use them.
        TextView birthday = screen.getViewBindding().nameInput;
        assertEquals("1990-05-20", birthday.getText().toString());

        screen.getViewBindding().countryInput.setText("Phạm Văn Đức");
        birthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so (1991, 0, 15) is 15 January and is expected
        // to show as "1991-01-15".
        picker.updateDate(1991, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1991-01-15", birthday.getText().toString());
        // The User object held before the edit still has the old birthday. The screen works on a
        // copy and leaves the shared user untouched until it saves.
        assertEquals("1990-05-20", saved.getBirthDay());

        screen.getViewBindding().saveButton.performClick();
        // The server is checked first, then AppController's user, which is refreshed from the save
        // asynchronously. needRefresh must be set once both have happened.
        await(() -> "1991-01-15".equals(profile(user.getUid()).optString("birthday")));
        assertEquals("Phạm Văn Đức", profile(user.getUid()).getString("name"));
        await(() -> "Phạm Văn Đức".equals(AppController.getController().getUser().getUserName()));
        assertTrue(AppUtils.needRefresh);
    }

    /**
     * Returns the last six characters of the last PhoneAuthProvider log message, or null when
     * there is none. Only the final matching line counts, because each iteration overwrites the
     * code.
     */
    private static String smsCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) code = item.msg.substring(item.msg.length() - 6);
        return code;
    }

    @Test
    public void aNewPhoneIsSavedOnlyOnceTheSmsCodeMatches() throws Exception {
        FirebaseUser user = signedInWithProfile("+84900000002");
        ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class, new Intent(app, ProfileEditActivity.class)).setup().get();
        // The same number written the local way needs no SMS: it is saved at once.
        screen.getViewBindding().phoneInput.setText("0900000002");
        // "0900000002" is the local form of "+84900000002", the account's current phone. No SMS
        // check is needed, so no dialog opens and the number is saved directly.
        screen.getViewBindding().saveButton.performClick();
        await(() -> "0900000002".equals(profile(user.getUid()).optString("phone_number")));
        assertNull(ShadowDialog.getLatestDialog());

        // The next save waits until the button is enabled again after the first save.
        await(() -> screen.getViewBindding().saveButton.isEnabled());
        screen.getViewBindding().phoneInput.setText("+84900000003");
        screen.getViewBindding().saveButton.performClick();
        // A different number opens the SMS code sheet instead of saving. Draining the looper lets
        // the sheet show and the code be logged.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String code = smsCode();
        // The sheet's six boxes take what is typed into the field they hold.
        EditText otp = (EditText) ((OtpTextView) sheet.findViewById(R.id.otp_view)).getChildAt(1);

        // Typing a code that surely differs from the sent one: if the sent code were "000000" the
        // test types "111111", otherwise "000000".
        otp.setText(code.equals("000000") ? "111111" : "000000");
        // After a second, the wrong code has left the sheet open and changed neither the server
        // phone nor FirebaseAuth's phone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(sheet.isShowing());
        assertEquals("0900000002", profile(user.getUid()).getString("phone_number"));
        assertEquals("+84900000002", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());

        // The matching code completes verification. The new number then reaches both the server
        // profile and FirebaseAuth.
        otp.setText(code);
        await(() -> "+84900000003".equals(profile(user.getUid()).optString("phone_number")));
        assertEquals("+84900000003", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void theWebPageLoadsWithTheAppParamsKeepsHelpLinksAndRoutesTheOthers() throws Exception {
        String link = "https://booking.example/ho-tro/dieu-khoan-website/?app=true";
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("webLink", link).putExtra("webTitle", "Điều khoản")).setup().get();
        WebView web = screen.findViewById(R.id.web_view);
        // The screen loads the link with AppUtils.appendAppParams applied, not the raw extra.
        assertEquals(AppUtils.appendAppParams(link), shadowOf(web).getLastLoadedUrl());
        assertEquals("Điều khoản", screen.getToolbar2().getTitle().toString());

        String help = "https://booking.example/ho-tro/thanh-toan";
        // The WebViewClient is called directly, as a navigation inside the page would call it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, help);
        assertEquals(AppUtils.appendAppParams(help), shadowOf(web).getLastLoadedUrl());
        // A help-page link stays in the web view, loaded with app params, and starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        String token = "0123456789abcdef0123456789abcdef";
        // An order link leaves the web view and opens PnrActivity, with the path's final segment
        // as the "token" extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://booking.example/don-hang/" + token);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(PnrActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(token, order.getStringExtra("token"));
    }

    @Test
    public void thePagesBridgeOpensTheMonthViewBusPaymentAndAPassengerSearch() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)).setup().get();
        // The bridge is built around the screen directly, and its methods are called as the page's
        // script would call them.
        WebAppInterface bridge = new WebAppInterface(screen);

        bridge.showToast("Đã lưu");
        assertEquals("Đã lưu", ShadowToast.getTextOfLatestToast());

        String month = "https://booking.example/san-ve-re/HANSGN/202702";
        bridge.monthView(month);
        Intent monthIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MonthWebViewActivity.class.getName(), monthIntent.getComponent().getClassName());
        MonthWebViewActivity monthView = Robolectric.buildActivity(MonthWebViewActivity.class, monthIntent).setup().get();
        // The month screen also loads its link with appendAppParams applied.
        assertEquals(AppUtils.appendAppParams(month), shadowOf((WebView) monthView.findViewById(R.id.web_view)).getLastLoadedUrl());

        bridge.showPax("2027", "02", "14", "HAN", "SGN");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.nguoiLon)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.treEm)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.emBe)).setSelection(2);
        // The picker's date parts are joined into "2027-02-14". The expected counts show that
        // adult spinner position 1 means 2 adults, while child position 1 and infant position 2
        // mean 1 and 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResult.class.getName(), search.getComponent().getClassName());
        assertEquals("2027-02-14", search.getStringExtra("departureTime"));
        assertEquals("HAN", search.getStringExtra("originCode"));
        assertEquals("SGN", search.getStringExtra("destinationCode"));
        assertEquals(2, search.getIntExtra("adult", 0));
        assertEquals(1, search.getIntExtra("child", -1));
        assertEquals(2, search.getIntExtra("infant", -1));

        bridge.openBusPayment("bus-token-1");
        Intent bus = shadowOf(screen).getNextStartedActivity();
        assertEquals(BusBookingViewActivity.class.getName(), bus.getComponent().getClassName());
        assertEquals("bus-token-1", bus.getStringExtra("BookingToken"));
        // Opening the bus payment hands the token on as "BookingToken" and also finishes the web
        // screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePaymentPageCopiesEachBankAccount() {
        ThanhToan screen = Robolectric.buildActivity(ThanhToan.class, new Intent(app, ThanhToan.class)).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        Set<String> copied = new HashSet<>();
        // The seven bank rows, each with its own copy button.
        int[] rows = {R.id.btn_copy_vcb, R.id.btn_copy_acb, R.id.btn_copy_vietin, R.id.btn_copy_agribank, R.id.btn_copy_dong_a, R.id.btn_copy_bidv, R.id.btn_copy_techcombank};
        for (int row : rows) {
            screen.findViewById(row).performClick();
            String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            // Each copied text must contain a run of at least nine digits. (?s) lets the match
            // cross line breaks.
            assertTrue(text, text.matches("(?s).*\\d{9,}.*"));
            copied.add(text);
        }
        // A set as large as the number of buttons means no two buttons copied the same text.
        assertEquals(rows.length, copied.size());
    }
}
