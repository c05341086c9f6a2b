/*
 * Walks the payment SDK's host activity through each payment method's screens under Robolectric,
 * against a local gateway server started once per class. Tests open the method list the way a
 * merchant app does, click rows by their title, and fill forms through a type helper that waits
 * out the debounce. They poll with await until the wanted fragment or dialog appears. markPaid on
 * the gateway flips an order to paid, so the screens that poll move on to the result. The listener
 * appends each completion to completed, which assertResult reads from the front. One test drives
 * PaymentResponseMapper directly, turning gateway reply codes into its exception types.
 */
package vn.wellaren.paymentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paymentgateway.GatewayClient.await;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cardform.CustomerInputFragment;
import app.installment.InstallmentDialog;
import app.installment.PaymentInstallmentFragment;
import app.payment.customerinfo.CustomerInfoFragment;
import app.payment.dialog.OtpDialog;
import app.payment.mapper.PaymentResponseMapper;
import app.payment.state.InputPaymentInfo;
import app.payment.state.PaymentFinish;
import authentication.PaymentConfirmFragment;
import authentication.PaymentWebFragment;
import payment.store.PaymentAtStoreFragment;
import payment.store.WebPaymentFragment;
import paymentgateway.GatewayClient;
import paymentgateway.PaymentGatewayServer;
import qrcode.QrCodeFragment;
import qrcode.QrHelpDialog;
import result.PaymentResultFragment;
import status.PaymentStatusDialog;
import vn.wellaren.core.widget.WellarenAlertDialog;
import vn.wellaren.model.CommonException;
import vn.wellaren.model.Language;
import vn.wellaren.model.WellarenException;
import vn.wellaren.model.WellarenResponse;
import vn.wellaren.order.OrderResponse;
import vn.wellaren.paymentsdk.data.exception.MustFinishException;
import vn.wellaren.paymentsdk.data.exception.OtpRequiredException;
import vn.wellaren.paymentsdk.data.exception.PaymentInstallmentPeriodNotSupported;
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardIssuanceDateException;
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNumberException;
import vn.wellaren.paymentsdk.data.exception.WebViewCollectDataRequiredException;
import vn.wellaren.paymentsdk.data.exception.WebViewOpenFormException;
import vn.wellaren.paymentsdk.data.exception.WebViewOpenUrlException;
import vn.wellaren.paymentsdk.data.exception.WebViewOtpByPostFormException;
import vn.wellaren.paymentsdk.data.exception.WebViewPostFormByAccessTokenException;
import vn.wellaren.paymentsdk.data.model.AuthenticationType;
import vn.wellaren.paymentsdk.data.model.CardInfo;
import vn.wellaren.paymentsdk.data.model.OrderStatus;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.PaymentOption;
import vn.wellaren.paymentsdk.data.model.PaymentResponse;
import vn.wellaren.paymentsdk.data.model.ResponseObject;
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity;

/** The SDK's screens as the method list opens them, each taken to its result through the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    /**
     * Shared by all tests; the bank-page test compares its url with the page that screen loads.
     */
    private static PaymentGatewayServer gateway;
    /**
     * order() reads this when it is called, so a test must change it before opening the method
     * list; the installment tests raise it from 1500000 to 5000000.
     */
    private long amount = 1500000;
    /**
     * Passed to the option as the user id; the saved-card test sets "user-8" and then finds that
     * id in the tokenization info.
     */
    private String userId = "";
    /**
     * Each entry is {result code, response}, in completion order; assertResult removes entry 0,
     * while other tests read the entries in place.
     */
    private final List<Object[]> completed = new ArrayList<>();
    private final OnWellarenPaymentCompleteListener listener = (code, response) -> completed.add(new Object[] {code, response});

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = GatewayClient.start();
    }

    @AfterClass
    public static void stopGateway() {
        GatewayClient.stop(gateway);
    }

    @Before
    public void passTheRepeatGuard() {
        // Advances the looper 1100 ms, beyond the SDK's one-second repeat window; a test that
        // opens the SDK twice calls this again in between.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    @After
    public void clearSdk() {
        // Undoes the computation-scheduler handler that a test may install, so later tests run on
        // the normal schedulers.
        RxJavaPlugins.reset();
        WellarenPaymentSDK.clearInstance();
    }

    @Test
    public void payAtStoreShowsTheGatewayPaymentCodeAndCloseReportsIt() {
        ActivityController<WellarenPaymentSDKActivity> turned = openMethodListController(new PaymentMethod.PayAtStore(), new PaymentMethod.QRCode());
        clickMethod(turned.get(), "Thanh toán tại cửa hàng");
        // The stores' map is opened once before the recreate, so the rebuild happens while the map
        // is on screen.
        await(() -> shown(turned.get(), PaymentAtStoreFragment.class)).requireView().findViewById(R.id.btn_find_store).performClick();
        await(() -> shown(turned.get(), WebPaymentFragment.class));
        turned.recreate(); // turned on the stores' map, the screen is rebuilt and opens on the methods
        WellarenPaymentSDKActivity host = turned.get();
        clickMethod(host, "Thanh toán tại cửa hàng");
        PaymentAtStoreFragment screen = await(() -> shown(host, PaymentAtStoreFragment.class));
        // Read from the screen reached after recreation; the completion must report this same code
        // and order number.
        String code = text(screen.requireView(), R.id.tv_payment_code);
        String orderNo = text(screen.requireView(), R.id.tv_order_no_desc);
        // The order number issued by the gateway starts with WL.
        assertTrue(orderNo.startsWith("WL"));

        // The stores' map, and back to the code.
        screen.requireView().findViewById(R.id.btn_find_store).performClick();
        WebPaymentFragment map = await(() -> shown(host, WebPaymentFragment.class));
        WebView web = map.requireView().findViewById(R.id.web_view);
        // The map page is the URL from the app's string resource, not a URL from the gateway.
        assertEquals(host.getString(R.string.text_at_store_url_map), shadowOf(web).getLastLoadedUrl());
        host.onBackPressed();
        screen = await(() -> shown(host, PaymentAtStoreFragment.class));
        // Going back from the map returns to the same order, not a new one.
        assertEquals(orderNo, text(screen.requireView(), R.id.tv_order_no_desc));

        screen.requireView().findViewById(R.id.btn_close).performClick();
        // Close reports through the listener; the lambda yields null until a completion arrives.
        Object[] result = await(() -> completed.isEmpty() ? null : completed.get(0));
        assertEquals(0, result[0]);
        ResponseObject response = (ResponseObject) result[1];
        // Result code 0 with response code 10500, carrying the payment code and order number shown
        // on screen and a cash amount equal to the order's 1500000.
        assertEquals(10500, response.getCode());
        assertEquals(code, response.getData().getPaymentCode());
        assertEquals(orderNo, response.getData().getOrderId());
        assertEquals(1500000.0, response.getData().getCashAmount(), 0.0);
        assertTrue(host.isFinishing());
    }

    @Test
    public void qrCodeWaitsForTheGatewayThenShowsThePaidResult() {
        WellarenPaymentSDKActivity host = openMethodList(new PaymentMethod.PayAtStore(), new PaymentMethod.QRCode());
        clickMethod(host, "Quét mã QR");
        QrCodeFragment screen = await(() -> shown(host, QrCodeFragment.class));
        // Four seconds of looper time with the order still unpaid must leave the QR screen up.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(shown(host, QrCodeFragment.class) != null);
        assertEquals("VietQR", findText(screen.requireView(), "VietQR").getText().toString());

        // The guide, and the code's image shared to another app once the gateway's image is in.
        screen.requireView().findViewById(R.id.btn_guide).performClick();
        Dialog guide = await(() -> ShadowDialog.getLatestDialog() instanceof QrHelpDialog ? ShadowDialog.getLatestDialog() : null);
        guide.findViewById(R.id.btn_close).performClick();
        // Share is pressed only once the gateway's image has become a BitmapDrawable in the view.
        await(() -> {
            View image = screen.requireView().findViewById(R.id.iv_qr_code);
            return image != null && ((android.widget.ImageView) image).getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? image : null;
        });
        screen.requireView().findViewById(R.id.btn_share).performClick();
        // Sharing starts a SEND intent whose stream extra is a content URI.
        Intent share = await(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());

        // The order id comes from the payment info the screen was handed; marking that order paid
        // lets the screen's next poll reach the result.
        InputPaymentInfo info = screen.requireArguments().getParcelable("py_payment_process_payment_info");
        PaymentGatewayServer.markPaid(info.getPreOrderResponse().getOrderId());
        PaymentResultFragment result = await(() -> shown(host, PaymentResultFragment.class));
        TextView status = result.requireView().findViewById(R.id.tv_status);
        assertEquals(host.getString(R.string.text_payment_success), status.getText().toString());
        result.requireView().findViewById(R.id.btn_close).performClick();
        assertEquals(0, completed.get(0)[0]);
    }

    @Test
    public void domesticCardFormTakesTheCardAndGoesOnWithTheGatewayFee() {
        WellarenPaymentSDKActivity host = openMethodList(new PaymentMethod.DomesticCard(), new PaymentMethod.InternationalCard());
        PaymentConfirmFragment confirm = fillDomesticCard(host, false);
        View shown = confirm.requireView();
        // The masked number keeps the first six and the last four digits of 9704071234567890; the
        // name typed as "Nguyễn Văn An" is shown upper-cased and without accents.
        assertEquals("970407******7890", text(shown, R.id.tv_card_number_description));
        assertEquals("NGUYEN VAN AN", text(shown, R.id.tv_card_holder_name_description));
        assertEquals("0912345678", text(shown, R.id.tv_phone_number_description));
        assertEquals("an@example.vn", text(shown, R.id.tv_email_description));
        PaymentFinish finish = confirm.requireArguments().getParcelable("py_payment_process_finish");
        assertEquals("TCB", finish.getCardInfo().getBankCode());
        // A card paid at once has period=0; the fee is asked for the order's amount and the bank
        // that was picked.
        assertTrue(finish.getBankFee().getFeeInfo(), finish.getBankFee().getFeeInfo().contains("amount=1500000;period=0;bank=TCB"));
    }

    @Test
    public void aSavedCardAsksOnlyTheContactThenItsCvvAndIsPaid() {
        // Set before both openings, so the card saved in the first run belongs to this user and is
        // offered again in the second.
        userId = "user-8";
        WellarenPaymentSDKActivity first = openMethodList(new PaymentMethod.DomesticCard(), new PaymentMethod.InternationalCard());
        PaymentConfirmFragment paid = fillInternationalCard(first, true);
        PaymentFinish card = paid.requireArguments().getParcelable("py_payment_process_finish");
        // The first payment is marked paid before Pay so that the result screen follows; its
        // completion is cleared afterwards, so assertResult sees only the second run.
        PaymentGatewayServer.markPaid(card.getPreOrderResponse().getOrderId());
        paid.requireView().findViewById(R.id.btn_submit).performClick();
        await(() -> shown(first, PaymentResultFragment.class)).requireView().findViewById(R.id.btn_close).performClick();
        completed.clear();
        // A second selectMethod follows at once, so the clock is pushed past the repeat window
        // again.
        passTheRepeatGuard();

        WellarenPaymentSDKActivity host = openMethodList(new PaymentMethod.Token(), new PaymentMethod.DomesticCard());
        clickMethod(host, "Thẻ đã lưu");
        View list = host.findViewById(R.id.recyclerView_payment_method);
        TextView number = await(() -> list.findViewById(R.id.textView_bank_number));
        // The saved card's row is the grandparent of its number text, and clicking the row skips
        // the card form.
        assertEquals("411111******1111", number.getText().toString());
        ((View) number.getParent().getParent()).performClick();

        CustomerInfoFragment info = await(() -> shown(host, CustomerInfoFragment.class));
        View view = info.requireView();
        View next = view.findViewById(R.id.btn_next);
        // A four-digit phone number leaves Next disabled; a full number plus an email enable it
        // once the debounce has passed.
        type(view, R.id.et_customer_phone, "0912");
        assertTrue(!next.isEnabled());
        type(view, R.id.et_customer_phone, "0911222333");
        type(view, R.id.et_customer_email, "khach@example.vn");
        await(() -> next.isEnabled() ? true : null);
        next.performClick();

        PaymentConfirmFragment confirm = await(() -> shown(host, PaymentConfirmFragment.class));
        PaymentFinish finish = confirm.requireArguments().getParcelable("py_payment_process_finish");
        // The tokenization info carries the option's user id and a token id that starts with TK.
        assertEquals("user-8", finish.getTokenizationInfo().getUserId());
        assertTrue(finish.getTokenizationInfo().getPaymentTokenId().startsWith("TK"));
        assertEquals("411111******1111", text(confirm.requireView(), R.id.tv_card_number_description));
        assertEquals("0911222333", text(confirm.requireView(), R.id.tv_phone_number_description));
        // The fee is asked for the saved card's bank, shown as bank=VISA in the fee info.
        assertTrue(finish.getBankFee().getFeeInfo(), finish.getBankFee().getFeeInfo().contains("bank=VISA"));

        // The saved Visa card was kept with its CVV asked again: Pay opens the CVV box first.
        PaymentGatewayServer.markPaid(finish.getPreOrderResponse().getOrderId());
        confirm.requireView().findViewById(R.id.btn_submit).performClick();
        // The CVV prompt is an OtpDialog; the lambda waits until it is showing.
        Dialog cvv = await(() -> ShadowDialog.getLatestDialog() instanceof OtpDialog && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ((TextView) cvv.findViewById(R.id.et_otp)).setText("123");
        cvv.findViewById(R.id.btn_submit).performClick();
        PaymentResultFragment result = await(() -> shown(host, PaymentResultFragment.class));
        assertEquals(host.getString(R.string.text_payment_success), text(result.requireView(), R.id.tv_status));
        result.requireView().findViewById(R.id.btn_close).performClick();
        // Result code 0 and response code 0; the message is not checked.
        assertResult(0, 0, null);
    }

    @Test
    public void internationalCardIsConfirmedThroughTheBankPageAndEndsPaid() {
        WellarenPaymentSDKActivity host = openMethodList(new PaymentMethod.DomesticCard(), new PaymentMethod.InternationalCard());
        PaymentConfirmFragment confirm = fillInternationalCard(host, false);
        PaymentFinish finish = confirm.requireArguments().getParcelable("py_payment_process_finish");
        String orderId = finish.getPreOrderResponse().getOrderId();
        // Pay is pressed while the order is still unpaid.
        confirm.requireView().findViewById(R.id.btn_submit).performClick();

        // Unpaid, the gateway asks for its page (9027); the bank's page returns to a wellaren.vn address.
        PaymentWebFragment bank = await(() -> shown(host, PaymentWebFragment.class));
        WebView web = bank.requireView().findViewById(R.id.web_view);
        // The bank page is the gateway's /pay/ path for this order.
        assertEquals(gateway.url() + "/pay/" + orderId, shadowOf(web).getLastLoadedUrl());
        // Marked paid before the page finishes, so the status the SDK asks for next comes back
        // paid.
        PaymentGatewayServer.markPaid(orderId);
        // Robolectric loads no page, so onPageFinished is called directly with the return address.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://pay.wellaren.vn/return?response_code=0");

        PaymentResultFragment result = await(() -> shown(host, PaymentResultFragment.class));
        assertEquals(host.getString(R.string.text_payment_success), text(result.requireView(), R.id.tv_status));
        result.requireView().findViewById(R.id.btn_close).performClick();
        assertEquals(0, completed.get(0)[0]);
        ResponseObject response = (ResponseObject) completed.get(0)[1];
        assertEquals(orderId, response.getData().getOrderId());
        // The regex keeps the digits between "fee=" and the next ";". For a fee info holding
        // fee=35200; the total must be 1500000 + 35200 = 1535200. If there is no "fee=digits;"
        // part, the string stays whole and parseDouble throws.
        String fee = finish.getBankFee().getFeeInfo().replaceAll(".*fee=(\\d+);.*", "$1");
        assertEquals(1500000 + Double.parseDouble(fee), response.getData().getTotalAmount(), 0.0);
    }

    @Test
    public void installmentTakesACardAndAPeriodAndAsksTheFeeOfThatPeriod() {
        // The installment tests use 5000000 rather than the default 1500000.
        amount = 5000000;
        WellarenPaymentSDKActivity host = openMethodList(new PaymentMethod.Installment(), new PaymentMethod.DomesticCard());
        clickMethod(host, "Trả góp");
        clickBank(host, "VISA");
        PaymentInstallmentFragment form = await(() -> shown(host, PaymentInstallmentFragment.class));
        View view = form.requireView();
        type(view, R.id.et_card_number, "4111111111111111");
        // The CVV field becomes visible only after the card number is typed, so the test waits for
        // it.
        assertTrue(await(() -> view.findViewById(R.id.layout_cvv).getVisibility() == View.VISIBLE ? true : null));
        type(view, R.id.et_card_holder_name, "LE VAN CUONG");
        type(view, R.id.et_expiration_date, "12/30");
        type(view, R.id.et_card_cvv, "123");
        type(view, R.id.et_customer_phone, "0912345678");

        // Picks index 1 of the sheet's four periods; the period text then starts with "6 " and the
        // fee is asked for period=6.
        RecyclerView periods = choosePeriod(host, view, 1);
        assertEquals(4, periods.getAdapter().getItemCount());
        assertTrue(text(view, R.id.textView_period).startsWith("6 "));

        View next = view.findViewById(R.id.btn_next);
        await(() -> next.isEnabled() ? true : null);
        next.performClick();
        PaymentConfirmFragment confirm = await(() -> shown(host, PaymentConfirmFragment.class));
        PaymentFinish finish = confirm.requireArguments().getParcelable("py_payment_process_finish");
        // amount=5000000 because order() read the raised amount.
        assertTrue(finish.getBankFee().getFeeInfo(), finish.getBankFee().getFeeInfo().contains("amount=5000000;period=6;bank=VISA"));
        assertEquals("LE VAN CUONG", text(confirm.requireView(), R.id.tv_card_holder_name_description));
    }

    @Test
    public void theScreenTurnsWithTheInstallmentPeriodSheetOpen() {
        amount = 5000000;
        ActivityController<WellarenPaymentSDKActivity> shown = openMethodListController(new PaymentMethod.Installment(), new PaymentMethod.DomesticCard());
        clickMethod(shown.get(), "Trả góp");
        clickBank(shown.get(), "VISA");
        PaymentInstallmentFragment form = await(() -> shown(shown.get(), PaymentInstallmentFragment.class));
        form.requireView().findViewById(R.id.textView_period).performClick();
        // The sheet is looked up by its class name, used as its tag.
        await(() -> shown.get().getSupportFragmentManager().findFragmentByTag(InstallmentDialog.class.getName()));
        shown.recreate();
        // After recreate, the fragment manager has restored the sheet under the same tag.
        assertTrue(shown.get().getSupportFragmentManager().findFragmentByTag(InstallmentDialog.class.getName()) != null);
    }

    @Test
    public void aBankRowReusedForAnotherMethodDropsTheBanksItShowed() {
        amount = 5000000;
        WellarenPaymentSDKActivity host = openMethodList(new PaymentMethod.Installment(), new PaymentMethod.DomesticCard());
        clickMethod(host, "Trả góp");
        RecyclerView list = host.findViewById(R.id.recyclerView_payment_method);
        // With two methods the rows sit at positions 0 and 1, so 1 minus the position rebinds the
        // installment row that showed the VISA bank, for example from 0 to 1.
        RecyclerView.ViewHolder row = list.findContainingViewHolder(await(() -> list.findViewWithTag("VISA")));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 1 - row.getAdapterPosition()); // scrolled away, the row is bound to the domestic card
        // The rebound row must hide the bank strip it showed before.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.linearLayout_bank).getVisibility());
    }

    @Test
    public void backFromThePaymentAppTheStatusIsPolledUntilTheGatewayHasItPaid() {
        ActivityController<WellarenPaymentSDKActivity> controller = openMethodListController(new PaymentMethod.AppToApp(), new PaymentMethod.QRCode());
        WellarenPaymentSDKActivity host = controller.get();
        String orderNo = openPaymentApp(host);

        // The app hands the payer back with the order number.
        Dialog status = returnFromApp(controller, orderNo);
        // Four seconds of polling with the order unpaid keeps the status dialog open.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(status.isShowing());
        PaymentGatewayServer.markPaid(orderNo);

        // After markPaid, the status dialog closes and the result screen shows.
        PaymentResultFragment result = await(() -> shown(host, PaymentResultFragment.class));
        assertTrue(!status.isShowing());
        assertEquals(host.getString(R.string.text_payment_success), text(result.requireView(), R.id.tv_status));
        result.requireView().findViewById(R.id.btn_close).performClick();
        assertEquals(0, completed.get(0)[0]);
        assertEquals(orderNo, ((ResponseObject) completed.get(0)[1]).getData().getOrderId());
    }

    @Test
    public void aReturnThatIsNotTheOrderWaitedForOrAStatusClosedByHandEndsUnknown() {
        // A return from an app when no payment waits for one.
        ActivityController<WellarenPaymentSDKActivity> idle = openMethodListController(new PaymentMethod.AppToApp(), new PaymentMethod.QRCode());
        // No payment app was opened, so no order is waiting; the completion is result 1 with code
        // -1 and the unknown-order message, and the host finishes.
        idle.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wellaren://com.valmetec.datvemaybay?order_no=WL1")));
        assertResult(1, -1, idle.get().getString(R.string.text_app_link_order_unknown));
        assertTrue(idle.get().isFinishing());

        // A return with another order's number.
        passTheRepeatGuard();
        ActivityController<WellarenPaymentSDKActivity> other = openMethodListController(new PaymentMethod.AppToApp(), new PaymentMethod.QRCode());
        String orderNo = openPaymentApp(other.get());
        // Appending "0" makes an order number that differs from the one sent; the completion
        // carries the expired-order message.
        other.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wellaren://com.valmetec.datvemaybay?order_no=" + orderNo + "0")));
        assertResult(1, -1, other.get().getString(R.string.text_app_link_order_expired));

        // The status dialog's minute runs out with the order still unpaid, and the payer closes it.
        passTheRepeatGuard();
        ActivityController<WellarenPaymentSDKActivity> waiting = openMethodListController(new PaymentMethod.AppToApp(), new PaymentMethod.QRCode());
        String waited = openPaymentApp(waiting.get());
        // The computation-scheduler handler now returns a TestScheduler. It is installed before
        // the return, so any computation timer started from the return runs on this clock;
        // clearSdk resets it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Dialog status = returnFromApp(waiting, waited);
        // Each round advances the clock one second and then checks the message, until the message
        // is the timeout text.
        await(() -> { // the test clock runs a second a round until the minute is out
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return text(status.findViewById(android.R.id.content), R.id.tv_message).equals(status.getContext().getString(R.string.text_payment_status_timeout)) ? true : null;
        });
        // More than 60 seconds had passed before the timeout text appeared, and the countdown is
        // hidden.
        assertTrue(clock.now(TimeUnit.SECONDS) > 60);
        assertEquals(View.GONE, status.findViewById(R.id.tv_remaining_time).getVisibility());
        status.findViewById(R.id.btn_close).performClick();
        // Closing the dialog by hand reports result 1 with the UNKNOWN status code and the id of
        // the order that was waited for.
        ResponseObject response = assertResult(1, OrderStatus.UNKNOWN.getCode(), null);
        assertEquals(waited, response.getData().getOrderId());
        assertTrue(waiting.get().isFinishing());
    }

    @Test
    public void enrolmentRepliesMapToTheStepTheyAskFor() {
        // Pairs a reply code with the exception the mapper must raise; 12345 has no mapping and
        // yields CommonException.
        Object[][] steps = {
            {9019, OtpRequiredException.class}, {9027, WebViewOpenUrlException.class}, {9028, WebViewOpenFormException.class},
            {9033, WebViewOtpByPostFormException.class}, {9035, WebViewCollectDataRequiredException.class},
            {9036, WebViewPostFormByAccessTokenException.class}, {9038, PaymentInstallmentPeriodNotSupported.class},
            {10216, PaymentInvalidCardNumberException.class}, {12345, CommonException.class}};
        // The mapper holds this card, so its messages can name the card's masked number.
        CardInfo card = new CardInfo.Builder().cardNumber("9704071234567890").expirationDate("12/30").build();
        PaymentResponseMapper mapper = new PaymentResponseMapper(RuntimeEnvironment.getApplication().getResources(), card);
        for (Object[] step : steps) {
            // The same data is used for every code; the raised error keeps the reply's code.
            Throwable error = enrolError(mapper, (int) step[0], "{\"CanRetry\":true,\"AuthUrl\":\"https://bank.example/otp\"}");
            assertEquals(String.valueOf(step[0]), step[1], error.getClass());
            assertEquals((int) step[0], ((WellarenException) error).getCode());
        }
        // The bank's pages are the authentication types of their codes.
        for (int code : new int[] {9027, 9028, 9033, 9035, 9036}) {
            assertTrue(String.valueOf(code), Arrays.stream(AuthenticationType.values()).anyMatch(type -> type.getCode() == code));
        }
        // A date the bank refused: the one the payer left empty.
        assertEquals(PaymentInvalidCardIssuanceDateException.class, enrolError(mapper, 10218, "{\"CanRetry\":true}").getClass());
        // Over the card's limit: the message names the masked card.
        Throwable limit = enrolError(mapper, 10246, "{\"CanRetry\":true,\"MoneyLimit\":20000000,\"TimeLimit\":1}");
        // The masked form, 970407******7890, of the card given to the mapper.
        assertTrue(limit.getMessage(), limit.getMessage().contains("970407******7890"));
        // A limit on the number of payments names that number and the days it spans.
        String count = enrolError(mapper, 10246, "{\"CanRetry\":true,\"NumberOfTransactionLimit\":3,\"TimeLimit\":48}").getMessage();
        // For NumberOfTransactionLimit 3 and TimeLimit 48, the expected message holds the count 3
        // and the span 2.
        assertTrue(count, count.contains("3 giao dịch") && count.contains("2 ngày"));
        // Not to be retried: the payment ends with the reply's group and amounts.
        MustFinishException end = (MustFinishException) enrolError(mapper, 9027, "{\"CanRetry\":false,\"GroupType\":-1,\"OrderID\":\"WL7\",\"TotalAmount\":1535200}");
        // With CanRetry false, even a bank-page code becomes a MustFinishException carrying the
        // reply's GroupType, code, order id and total amount.
        assertEquals(-1, end.getGroupType());
        assertEquals(9027, end.getResponseObject().getCode());
        assertEquals("WL7", end.getResponseObject().getData().getOrderId());
        assertEquals(1535200.0, end.getResponseObject().getData().getTotalAmount(), 0.0);
        // With null data, code 10240 still ends with group type 1.
        assertEquals(1, ((MustFinishException) enrolError(mapper, 10240, null)).getGroupType());
    }

    // ---------------------------------------------------------------- helpers

    private static WellarenResponse<PaymentResponse> reply(int code, String data) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
        // WellarenResponse of PaymentResponse.
        Type type = new TypeToken<WellarenResponse<PaymentResponse>>() { }.getType();
        // data is inserted as raw JSON, so a null gives "Data":null; the message is "gateway says
        // " followed by the code.
        return new Gson().fromJson("{\"Code\":" + code + ",\"Message\":\"gateway says " + code + "\",\"Data\":" + data + "}", type);
    }

    private static Throwable enrolError(PaymentResponseMapper mapper, int code, String data) {
        try {
            // blockingGet rethrows the mapper's error, and the catch returns it; a reply that maps
            // to a value fails the test, naming its code.
            mapper.apply(reply(code, data)).blockingGet();
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("no error for " + code);
    }

    private ResponseObject assertResult(int resultCode, int code, String message) {
        // Waits for a completion and removes the oldest one, so successive calls read completions
        // in order.
        Object[] result = await(() -> completed.isEmpty() ? null : completed.remove(0));
        assertEquals(resultCode, result[0]);
        ResponseObject response = (ResponseObject) result[1];
        assertEquals(code, response.getCode());
        // A null message skips the message check.
        if (message != null) assertEquals(message, response.getMessage());
        return response;
    }

    /** The payer picks Wellaren Pay in the method list, which their phone has, and agrees to open it: the order number it is sent. */
    private static String openPaymentApp(WellarenPaymentSDKActivity host) {
        ComponentName app = new ComponentName("vn.wellaren.pay", "vn.wellaren.pay.PayActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an activity whose VIEW filter takes the wlpay scheme, so a wlpay link resolves
        // to an installed app.
        packages.addActivityIfNotPresent(app);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("wlpay");
        packages.addIntentFilterForActivity(app, links);

        clickMethod(host, "Ứng dụng thanh toán");
        View list = host.findViewById(R.id.recyclerView_payment_method);
        // Clicking the row that holds the app's name opens a confirmation alert, and its positive
        // button starts the app.
        TextView name = await(() -> findText(list, "Wellaren Pay"));
        ((View) name.getParent()).performClick();
        Dialog open = await(() -> ShadowDialog.getLatestDialog() instanceof WellarenAlertDialog && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        open.findViewById(R.id.btn_positive).performClick();
        Intent toApp = await(() -> shadowOf(host).getNextStartedActivity());
        Uri link = toApp.getData();
        assertEquals("wlpay", link.getScheme());
        // The SDK sends the order number as order_no on the wlpay link; returnFromApp sends the
        // same number back.
        return link.getQueryParameter("order_no");
    }

    private static Dialog returnFromApp(ActivityController<WellarenPaymentSDKActivity> controller, String orderNo) {
        // newIntent hands the return link to the running host through onNewIntent; the method
        // returns the status dialog this opens.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wellaren://com.valmetec.datvemaybay?order_no=" + orderNo)));
        return await(() -> ShadowDialog.getLatestDialog() instanceof PaymentStatusDialog && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    /** A Visa card through the international form, kept for later payments when save is set, up to the confirmation. */
    private static PaymentConfirmFragment fillInternationalCard(WellarenPaymentSDKActivity host, boolean save) {
        clickMethod(host, "Thẻ quốc tế");
        clickBank(host, "VISA");
        CustomerInputFragment form = await(() -> shown(host, CustomerInputFragment.class));
        View view = form.requireView();
        type(view, R.id.et_card_number, "4111111111111111");
        // A card number starting with 4 shows the CVV field and hides the issue date.
        assertEquals(View.VISIBLE, view.findViewById(R.id.til_credit_cvv).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.til_issue_date).getVisibility());
        type(view, R.id.et_card_holder_name, "TRAN THI BINH");
        type(view, R.id.et_credit_expiry_date, "12/30");
        type(view, R.id.et_credit_cvv, "123");
        type(view, R.id.et_customer_phone, "0987654321");
        // Save is clicked only when asked for, and only after checking that the box is visible.
        if (save) {
            assertEquals(View.VISIBLE, view.findViewById(R.id.cb_save_card).getVisibility());
            view.findViewById(R.id.cb_save_card).performClick();
        }
        View next = view.findViewById(R.id.btn_next);
        await(() -> next.isEnabled() ? true : null);
        next.performClick();
        return await(() -> shown(host, PaymentConfirmFragment.class));
    }

    /** A Techcombank card through the domestic form, kept for later payments when save is set, up to the confirmation. */
    private static PaymentConfirmFragment fillDomesticCard(WellarenPaymentSDKActivity host, boolean save) {
        clickMethod(host, "Thẻ ATM nội địa");
        clickBank(host, "TCB");
        CustomerInputFragment form = await(() -> shown(host, CustomerInputFragment.class));
        View view = form.requireView();
        View next = view.findViewById(R.id.btn_next);
        type(view, R.id.et_card_number, "9704071234567890");
        // A domestic number shows the issue date field and hides the expiry field.
        assertTrue(await(() -> view.findViewById(R.id.til_issue_date).getVisibility() == View.VISIBLE ? true : null));
        assertEquals(View.GONE, view.findViewById(R.id.til_expiration_date).getVisibility());
        type(view, R.id.et_card_holder_name, "Nguyễn Văn An");
        type(view, R.id.et_issue_date, "01/20");
        type(view, R.id.et_customer_phone, "0912345678");
        type(view, R.id.et_customer_email, "an@example.vn");
        if (save) {
            assertEquals(View.VISIBLE, view.findViewById(R.id.cb_save_card).getVisibility());
            view.findViewById(R.id.cb_save_card).performClick();
        }
        await(() -> next.isEnabled() ? true : null);
        next.performClick();
        return await(() -> shown(host, PaymentConfirmFragment.class));
    }

    /** Types into the field as a user does, focused, and waits out the screens' 150 ms debounce. */
    static void type(View root, int id, String text) {
        TextView field = root.findViewById(id);
        // The field is focused first, as a user's field would be, before its text is set.
        field.requestFocus();
        field.setText(text);
        try {
            // A 250 ms wall-clock sleep plus 250 ms of looper time each exceed the 150 ms
            // debounce, whichever clock times it; an interrupt fails the test.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private WellarenPaymentSDKActivity openMethodList(PaymentMethod... methods) {
        return openMethodListController(methods).get();
    }

    private ActivityController<WellarenPaymentSDKActivity> openMethodListController(PaymentMethod... methods) {
        // Uses the current amount and userId fields and the shared listener; returning the
        // controller lets a test recreate the host or send it a new intent.
        return openMethodList(order(), option(methods), listener);
    }

    /** What the merchant app does: selectMethod from its screen, then the SDK's host as it starts it, with the gateway's methods listed. */
    static ActivityController<WellarenPaymentSDKActivity> openMethodList(OrderResponse order, PaymentOption option, OnWellarenPaymentCompleteListener listener) {
        // A bare AppCompatActivity plays the merchant's screen, and selectMethod starts the host
        // from it.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WellarenPaymentSDK.selectMethod(caller, order, option, listener);
        Intent started = await(() -> shadowOf(caller).getNextStartedActivity());
        // The host is built from the intent selectMethod started, so it receives whatever extras
        // the SDK put there.
        ActivityController<WellarenPaymentSDKActivity> controller = Robolectric.buildActivity(WellarenPaymentSDKActivity.class, started).setup();
        // Returns only after the list has at least one row.
        await(() -> {
            RecyclerView view = controller.get().findViewById(R.id.recyclerView_payment_method);
            return view != null && view.getAdapter() != null && view.getAdapter().getItemCount() > 0 ? view : null;
        });
        return controller;
    }

    static TextView findText(View root, String text) {
        // Searches depth-first in child order; contentEquals compares the characters, so styled
        // text also matches; returns null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickMethod(WellarenPaymentSDKActivity host, String title) {
        RecyclerView list = host.findViewById(R.id.recyclerView_payment_method);
        // Lays the list out at 1080 by 1920 first, because rows exist as children only after
        // layout; only rows within that height are searched.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.textView_method_title)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Reached when no row's title matches.
        throw new AssertionError("no method " + title);
    }

    static void clickBank(WellarenPaymentSDKActivity host, String code) {
        View list = host.findViewById(R.id.recyclerView_payment_method);
        // A bank is found by its tag, the bank code, anywhere under the list.
        View bank = await(() -> list.findViewWithTag(code));
        bank.performClick();
    }

    /** Opens the installment form's period sheet and picks the period at this place: the sheet's list. */
    static RecyclerView choosePeriod(WellarenPaymentSDKActivity host, View form, int index) {
        form.findViewById(R.id.textView_period).performClick();
        InstallmentDialog sheet = await(() -> (InstallmentDialog) host.getSupportFragmentManager().findFragmentByTag(InstallmentDialog.class.getName()));
        RecyclerView periods = await(() -> sheet.getView() == null ? null : (RecyclerView) sheet.requireView().findViewById(R.id.recyclerView_data));
        layout(periods);
        // index counts the laid-out children of the sheet's list.
        periods.getChildAt(index).performClick();
        // Lets the pick reach the form before the caller reads it.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        return periods;
    }

    static void layout(View view) {
        // Exact specs force a 1080 by 1920 layout, whatever size the parent would give.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static <T extends Fragment> T shown(WellarenPaymentSDKActivity host, Class<T> type) {
        Fragment fragment = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Null unless the container holds a fragment of that type with a view, so await keeps
        // polling through transitions.
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }

    private OrderResponse order() {
        // The amount appears both in the summary JSON and as the order amount.
        return new OrderResponse("sum", "{\"orderCode\":\"VN123\",\"amount\":" + amount + "}", amount);
    }

    private PaymentOption option(PaymentMethod... methods) {
        // The methods passed in are the ones the host lists; userId is read at call time.
        return PaymentOption.newBuilder()
                .withLanguage(Language.VIETNAMESE)
                .withStyleResId(com.valmetec.datvemaybay.R.style.ActionSheetStyle_WellarenKit)
                .withSupportedPaymentMethods(Arrays.asList(methods))
                .withUserId(userId)
                .build();
    }
}
