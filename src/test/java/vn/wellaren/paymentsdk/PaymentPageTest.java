/*
 * Drives the app's payment page and the SDK's public entry points against two local servers: the
 * booking API reached through StandInClient and the payment gateway reached through GatewayClient,
 * both started before each test and stopped after it. Page tests book a flight for a token, open
 * NewPaymentActivity with it, and compare the listed methods, the shown pages and the started
 * intents with the JSON the booking API returns. SDK tests call pay, getPaymentTokens and
 * clearToken from a plain activity. The listener queues each (code, response) pair, and result()
 * takes them in arrival order. signed() calls the gateway directly, with the merchant's checksum,
 * to set up and check gateway state.
 */
package vn.wellaren.paymentsdk;

import static bookingapi.StandInClient.bookFlight;
import static bookingapi.StandInClient.get;
import static bookingapi.StandInClient.send;
import static bookingapi.StandInClient.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paymentgateway.GatewayClient.await;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.adapter.PaymentMethodAdapter;
import app.payment.state.navigation.NavigationOption;
import app.payment2.BankTransferFragment;
import app.payment2.PayAtStoreFragment;
import app.payment2.PaymentFragment;
import bookingapi.StandInClient;
import paymentgateway.GatewayClient;
import paymentgateway.PaymentGatewayServer;
import vn.wellaren.core.util.CurrencyUtils;
import vn.wellaren.core.widget.WellarenAlertDialog;
import vn.wellaren.model.Language;
import vn.wellaren.model.WellarenMerchant;
import vn.wellaren.order.OrderResponse;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.PaymentOption;
import vn.wellaren.paymentsdk.data.model.ResponseData;
import vn.wellaren.paymentsdk.data.model.ResponseObject;
import vn.wellaren.paymentsdk.data.model.TokenManagerListener;
import vn.wellaren.paymentsdk.data.model.TokenWrapper;
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity;

/** The app's payment page opened with a booking's token, its own pages per payment type and the SDK it starts. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {
    /**
     * Per test instance, since startServers starts a new gateway before every test.
     */
    private PaymentGatewayServer gateway;
    /**
     * Filled by the listener in arrival order and drained from the front by result().
     */
    private final List<android.util.Pair<Integer, ResponseObject>> results = new ArrayList<>();
    // The SDK holds its listener weakly.
    private final OnWellarenPaymentCompleteListener listener = (code, response) -> results.add(new android.util.Pair<>(code, response));

    @Before
    public void startServers() throws Exception {
        StandInClient.start();
        gateway = GatewayClient.start();
        com.mikepenz.iconics.Iconics.init(RuntimeEnvironment.getApplication());
        // Robolectric's clock starts at 100 ms, inside the SDK's 1 s window from lastActionTime 0.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    @After
    public void stopServers() {
        // The SDK instance is cleared before the servers stop, so no test leaves a component
        // pointing at a stopped gateway.
        WellarenPaymentSDK.clearInstance();
        GatewayClient.stop(gateway);
        StandInClient.stop();
    }

    @Test
    public void eachPaymentTypeOpensItsOwnPageOrTheSdk() throws Exception {
        // The booking's token is what both the methods request and the page are opened with, so
        // the page and the expected JSON describe the same booking.
        String token = bookFlight(5, null, "a@example.com").getString("token");
        JSONObject methods = get("Payment/Methods?token=" + token).getJSONObject("data");
        NewPaymentActivity page = open(token);
        // await polls until the list has an adapter with rows; returning null means keep waiting.
        RecyclerView list = await(() -> {
            RecyclerView view = fragment(page, PaymentFragment.class).getBinding().includedContent.recyclerView;
            return view.getAdapter() != null && view.getAdapter().getItemCount() > 0 ? view : null;
        });
        // The page lists one row per entry of the API's payment_method array.
        assertEquals(methods.getJSONArray("payment_method").length(), list.getAdapter().getItemCount());

        // Bank transfer: its own page with the account of the chosen bank.
        JSONObject transfer = type(methods, "PAYLATE").getJSONArray("list").getJSONObject(0);
        choose(page, list, "PAYLATE");
        // The view pager's current item shows which page is open: 1 for bank transfer, 2 for pay
        // at a store.
        await(() -> shownPage(page) == 1 ? true : null);
        String shown = texts(fragment(page, BankTransferFragment.class).getView());
        assertTrue(shown, shown.contains(transfer.getJSONObject("detail").getString("account_number")));

        // Pay at a store: its own page with the order.
        page.onBackPressed();
        choose(page, list, "PAYLATESTORE");
        await(() -> shownPage(page) == 2 ? true : null);
        assertTrue(texts(fragment(page, PayAtStoreFragment.class).getView()).contains(methods.getJSONObject("order").getString("id")));

        // Card: the SDK's host with the gateway's pre-order for this booking's amount.
        page.onBackPressed();
        choose(page, list, "CC");
        // A card payment starts the SDK host rather than a page of its own; await polls until the
        // intent is recorded.
        Intent started = await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(WellarenPaymentSDKActivity.class.getName(), started.getComponent().getClassName());
        NavigationOption.Internal navigation = started.getParcelableExtra("pm_navigation_extra");
        assertTrue(navigation.getPaymentMethod() instanceof PaymentMethod.InternationalCard);
        // Cash amounts are doubles, so they are compared within 0.5.
        assertEquals(type(methods, "CC").getInt("order_cash_amount"), navigation.getPreOrderResponse().getCashAmount(), 0.5);

        // Backing out of the SDK cancels (2): the page stays, with no result dialog.
        Robolectric.buildActivity(WellarenPaymentSDKActivity.class, started).setup().get().onBackPressed();
        // Cancelling leaves the page unfinished, and no dialog is showing.
        assertTrue(!page.isFinishing() && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void thePaymentDeadlineRunsOutOnTheHeader() throws Exception {
        NewPaymentActivity page = open(bookFlight(5, null, "a@example.com").getString("token"));
        // Waits until the header's status view exists before the clock is moved.
        await(() -> page.getHeadStatus() != null ? true : null);
        ShadowLooper.idleMainLooper(121, TimeUnit.MINUTES); // the stand-in holds a booking 120 minutes
        // After the hold has run out, the header shows the expired text.
        assertEquals("Hết hạn thanh toán ⏱️", page.getHeadStatus().getText().toString());
    }

    @Test
    public void aSavedCardIsListedPaidWithAndCleared() throws Exception {
        String user = "0912345678";
        // The card is saved directly on the gateway. Its auth token is then stored in the SDK's
        // token manager, so the SDK can list cards for this user.
        String authToken = saveCard(user, "4111111111111111", "VISA");
        WellarenPaymentSDK.getInstance().getComponent().getTokenManager().saveToken(user, authToken);
        // Asking the gateway for the user's tokens of payment method 4 gives the expected card to
        // compare with.
        JSONObject saved = signed("tokens", new JSONObject().put("UserID", user).put("AuthToken", authToken)
                .put("PaymentMethods", new JSONArray().put(4))).getJSONArray("Data").getJSONObject(0);

        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<TokenWrapper> cards = new ArrayList<>();
        // The token listener adds every wrapper it receives; await waits until at least one card
        // has arrived.
        OnPaymentTokenListener tokens = (code, response) -> cards.addAll(response.getData().getTokenWrappers());
        WellarenPaymentSDK.getPaymentTokens(caller, option(user, null, new PaymentMethod.Token()), tokens);
        await(() -> cards.isEmpty() ? null : true);
        assertEquals(saved.getString("BankNumber"), cards.get(0).getBankNumber());

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Paying with the listed card must start the host with Tokenization navigation, which
        // carries the saved token's id, the user's auth token and the card number.
        WellarenPaymentSDK.pay(caller, order(2500000), option(user, cards.get(0), new PaymentMethod.Token()), listener);
        Intent started = await(() -> shadowOf(caller).getNextStartedActivity());
        NavigationOption.Tokenization navigation = started.getParcelableExtra("pm_navigation_extra");
        assertEquals(saved.getString("PaymentTokenID"), navigation.getTokenizationInfo().getPaymentTokenId());
        assertEquals(authToken, navigation.getTokenizationInfo().getAuthToken());
        assertEquals(saved.getString("BankNumber"), navigation.getCardInfo().getCardNumber());
        assertEquals(2500000, navigation.getPreOrderResponse().getCashAmount(), 0.5);
        assertEquals("2", status(navigation.getPreOrderResponse().getOrderId())); // still unpaid

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // A one-element array, so the anonymous listener can set the flag.
        boolean[] removed = {false};
        TokenManagerListener clearing = new TokenManagerListener() {
            @Override public void onRemoveSuccess() { removed[0] = true; }
            // Throwing in the callback turns a failed removal into a test failure.
            @Override public void onRemoveFailed(Throwable t) { throw new AssertionError(t); }
        };
        WellarenPaymentSDK.clearToken(option(user, null, new PaymentMethod.Token()), clearing);
        await(() -> removed[0] ? true : null);
        // Once cleared, the gateway lists no tokens for the user, and the SDK's saved token reads
        // as empty.
        assertEquals(0, signed("tokens", new JSONObject().put("UserID", user).put("AuthToken", authToken)
                .put("PaymentMethods", new JSONArray().put(4))).getJSONArray("Data").length());
        assertEquals("", WellarenPaymentSDK.getInstance().loadSavedToken());
    }

    @Test
    public void payingWithAnAppOffersToOpenOrDownloadIt() throws Exception {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the app-to-app method is offered, with app code "WLPAY".
        PaymentOption option = PaymentOption.newBuilder().withLanguage(Language.VIETNAMESE).withAppCode("WLPAY")
                .withSupportedPaymentMethods(Collections.singletonList(new PaymentMethod.AppToApp())).build();
        WellarenPaymentSDK.pay(caller, order(1200000), option, listener);
        // Waits for the SDK's alert dialog and taps its positive button.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof WellarenAlertDialog ? ShadowDialog.getLatestDialog() : null);
        dialog.findViewById(vn.wellaren.core.R.id.btn_positive).performClick();
        // Nothing on this machine opens wlpay://, so the download page is offered.
        Intent download = shadowOf(caller).getNextStartedActivity();
        // The download link is the gateway's URL followed by "/app/" and the app code.
        assertEquals(gateway.url() + "/app/WLPAY", download.getDataString());

        // Once the app is installed, its own link to the gateway's order is offered.
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new android.content.pm.ActivityInfo();
        installed.activityInfo.packageName = "vn.wellaren.pay";
        installed.activityInfo.name = "vn.wellaren.pay.PayActivity";
        shadowOf(caller.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wlpay://")), installed);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        WellarenPaymentSDK.pay(caller, order(1200000), option, listener);
        // Must be a different dialog from the first one, or the wait would end at once on the old
        // dialog.
        Dialog second = await(() -> ShadowDialog.getLatestDialog() instanceof WellarenAlertDialog && ShadowDialog.getLatestDialog() != dialog ? ShadowDialog.getLatestDialog() : null);
        second.findViewById(vn.wellaren.core.R.id.btn_positive).performClick();
        // The link carries the amount and the gateway's order number, which the gateway still
        // reports as "2", waiting.
        Uri link = shadowOf(caller).getNextStartedActivity().getData();
        assertEquals("wlpay", link.getScheme());
        assertEquals("1200000", link.getQueryParameter("amount"));
        assertEquals("2", status(link.getQueryParameter("order_no")));
    }

    @Test
    public void completionCodesAndErrorPaths() throws Exception {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The first bank of payment method 7 supplies the installment limits and the bank code
        // used below.
        JSONObject vcb = signed("banks", new JSONObject().put("PaymentMethod", 7)).getJSONArray("Data").getJSONObject(0);
        // An installment outside the bank's limits ends at once with -1 / 10001 and the limit it broke.
        WellarenPaymentSDK.pay(caller, order(vcb.getLong("MinAmount") - 1000), option("", null, new PaymentMethod.Installment(), vcb.getString("BankCode")), listener);
        ResponseObject low = result(-1);
        assertEquals(10001, low.getCode());
        assertEquals(caller.getString(R.string.text_installment_specific_bank_min_amount, vcb.getString("BankName"),
                CurrencyUtils.format(caller.getResources(), vcb.getDouble("MinAmount"))), low.getMessage());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // One thousand over the maximum ends the same way, with the maximum in the message.
        WellarenPaymentSDK.pay(caller, order(vcb.getLong("MaxAmount") + 1000), option("", null, new PaymentMethod.Installment(), vcb.getString("BankCode")), listener);
        assertEquals(caller.getString(R.string.text_installment_specific_bank_max_amount, vcb.getString("BankName"),
                CurrencyUtils.format(caller.getResources(), vcb.getDouble("MaxAmount"))), result(-1).getMessage());

        // Backing out of the host is a cancel (2); the host closes. (This option names a user, for the success below.)
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // A domestic card payment with a user and a bank code, so the host starts at once.
        WellarenPaymentSDK.pay(caller, order(1500000), option("0912345678", null, new PaymentMethod.DomesticCard(), vcb.getString("BankCode")), listener);
        Intent started = await(() -> shadowOf(caller).getNextStartedActivity());
        WellarenPaymentSDKActivity host = Robolectric.buildActivity(WellarenPaymentSDKActivity.class, started).setup().get();
        host.onBackPressed();
        // The listener's code is 2, while the response inside carries -1.
        assertEquals(-1, result(2).getCode());
        assertTrue(host.isFinishing());

        // A return link when nothing is pending is an unknown order (1).
        WellarenPaymentSDKActivity returned = Robolectric.buildActivity(WellarenPaymentSDKActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wellaren://result?order_no=WL1"))).setup().get();
        assertEquals(returned.getString(R.string.text_app_link_order_unknown), result(1).getMessage());

        // A success keeps the user's new auth token in the SDK and hands the app the rest without it.
        WellarenPaymentSDK.getInstance().completePayment(host, 0,
                new ResponseObject(0, new ResponseData("auth-1", null, null, "WL1", null, null, 0, 0, 1500000, null), null));
        ResponseObject ok = result(0);
        // The app receives the response with the auth token emptied but the amount kept.
        assertEquals("", ok.getData().getAuthToken());
        assertEquals(1500000, ok.getData().getCashAmount(), 0.5);
        assertEquals("auth-1", WellarenPaymentSDK.getInstance().loadSavedToken());
    }

    /** Expands the row of this payment type (which picks its first bank) and taps Pay. */
    private static void choose(NewPaymentActivity page, RecyclerView list, String type) {
        // The list is measured and laid out 5000 px tall so findViewHolderForAdapterPosition
        // returns a bound holder for each row; a row whose root tag matches the type is expanded.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            PaymentMethodAdapter.PaymentMethodViewHolder holder = (PaymentMethodAdapter.PaymentMethodViewHolder) list.findViewHolderForAdapterPosition(i);
            if (type.equals(holder.getBinding().getRoot().getTag())) holder.getBinding().optionLayout.performClick();
        }
        // Pay is tapped after the loop, whether or not a row matched.
        fragment(page, PaymentFragment.class).getBinding().includedBank.submitButton.performClick();
    }

    private static int shownPage(NewPaymentActivity page) {
        // Reads the current item of the page's view pager.
        return ((androidx.viewpager.widget.ViewPager) page.findViewById(com.valmetec.datvemaybay.R.id.viewpager)).getCurrentItem();
    }

    private static JSONObject type(JSONObject methods, String type) throws Exception {
        JSONArray all = methods.getJSONArray("payment_method");
        // Finds the payment_method entry by its payment_type; a missing type fails the test.
        for (int i = 0; i < all.length(); i++) if (type.equals(all.getJSONObject(i).getString("payment_type"))) return all.getJSONObject(i);
        throw new AssertionError("no " + type);
    }

    private NewPaymentActivity open(String token) {
        // The token is passed twice, in the data link's path and as the "token" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPaymentActivity.class)
                .setData(Uri.parse("https://booking.example/thanh-toan/" + token))
                .putExtra("token", token);
        return Robolectric.buildActivity(NewPaymentActivity.class, intent).setup().get();
    }

    private static <T extends Fragment> T fragment(NewPaymentActivity page, Class<T> type) {
        // Returns the first fragment of the type in the page's fragment manager, or fails the
        // test.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next result the SDK handed the app, which must have this result code. */
    private ResponseObject result(int code) {
        // Waits for the oldest queued result and removes it, so each call consumes exactly one
        // result.
        android.util.Pair<Integer, ResponseObject> next = await(() -> results.isEmpty() ? null : results.remove(0));
        assertEquals(code, (int) next.first);
        return next.second;
    }

    private static OrderResponse order(long amount) {
        // The order code embeds the amount: 1200000 gives "VN1200000".
        return new OrderResponse("sum", "{\"orderCode\":\"VN" + amount + "\",\"amount\":" + amount + "}", amount);
    }

    private static PaymentOption option(String user, TokenWrapper card, PaymentMethod method) {
        // No bank code is given, only an empty one.
        return option(user, card, method, "");
    }

    private static PaymentOption option(String user, TokenWrapper card, PaymentMethod method, String bankCode) {
        // The user id doubles as the customer phone.
        return PaymentOption.newBuilder().withLanguage(Language.VIETNAMESE)
                .withStyleResId(com.valmetec.datvemaybay.R.style.ActionSheetStyle_WellarenKit)
                .withUserId(user).withCustomerPhone(user).withBankCode(bankCode).withPaymentToken(card)
                .withSupportedPaymentMethods(Collections.singletonList(method)).build();
    }

    /** A card the user saves while paying an order the test marked paid; returns the user's auth token. */
    private String saveCard(String user, String number, String bank) throws Exception {
        // Makes a pre-order for payment method 3, marks it paid on the gateway, then enrolls the
        // card with RequireSaveCard; the returned auth token identifies the user's saved cards.
        JSONObject pre = signed("pre-order", new JSONObject().put("PaymentMethod", 3).put("BankCode", bank)
                .put("OrderInfo", "{\"orderCode\":\"CARD\",\"amount\":10000}")).getJSONObject("Data");
        PaymentGatewayServer.markPaid(pre.getString("OrderID"));
        return signed("enroll", new JSONObject().put("OrderID", pre.getString("OrderID")).put("PaymentMethod", 3)
                .put("CardInfo", new JSONObject().put("CardNumber", number).put("BankCode", bank).put("CardHolderName", "NGUYEN VAN A")
                        .put("CardType", 1).put("CVV", "123").put("RequireSaveCard", true))
                .put("TokenizationInfo", new JSONObject().put("UserID", user)))
                .getJSONObject("Data").getJSONObject("TokenizationInfo").getString("AuthToken");
    }

    /** The gateway's status of this order: "0" paid, "2" waiting. */
    private String status(String orderNo) throws Exception {
        // Reads OrderStatus from the gateway's order-info call.
        return signed("order-info", new JSONObject().put("OrderID", orderNo)).getJSONObject("Data").getString("OrderStatus");
    }

    /** A call to the gateway stand-in, signed with the merchant's key as the SDK signs it. */
    private JSONObject signed(String call, JSONObject data) throws Exception {
        // The HMAC key is the merchant's secret key, a fixed separator and the merchant ID; the
        // checksum is HMAC-SHA256 of the exact payload text, Base64-encoded.
        WellarenMerchant merchant = WellarenPaymentSDK.getInstance().getWellarenMerchant();
        String payload = data.toString();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((merchant.getSecretKey() + ":PLACEHOLDER:" + merchant.getMerchantId()).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String checksum = Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        // Data is sent as the same string that was signed, beside an Authorize object holding the
        // checksum and the merchant ID.
        return send("POST", gateway.url() + "/api/payment/" + call, new JSONObject().put("Data", payload)
                .put("Authorize", new JSONObject().put("CheckSum", checksum).put("MerchantID", merchant.getMerchantId())));
    }
}
