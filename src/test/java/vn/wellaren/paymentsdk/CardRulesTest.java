/*
 * Checks the input rules of the card form, the installment form and the contact fields, first by
 * calling the checkers and interactors directly and then by typing into the SDK's screens. Those
 * screens run against a local payment gateway server that is started once for the class and
 * stopped after its last test. Before each test the main looper is idled past the SDK's one-second
 * repeat guard, and after each test the SDK's shared instance is cleared so every test gets a
 * fresh one from getInstance(). Expiry inputs come from month(), relative to the current month,
 * and bank figures such as the minimum months of validity are read from the gateway through the
 * SDK's repository.
 */
package vn.wellaren.paymentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static paymentgateway.GatewayClient.await;
import static vn.wellaren.paymentsdk.SdkScreensTest.clickBank;
import static vn.wellaren.paymentsdk.SdkScreensTest.clickMethod;
import static vn.wellaren.paymentsdk.SdkScreensTest.shown;
import static vn.wellaren.paymentsdk.SdkScreensTest.type;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.cardform.CardHolderNameChecker;
import app.cardform.CardInputInteractor;
import app.cardform.CustomerInputFragment;
import app.cardform.CvvValidityChecker;
import app.cardform.EmailValidityChecker;
import app.cardform.IssueDateChecker;
import app.installment.CardInteractor;
import app.installment.PaymentInstallmentFragment;
import app.payment.customerinfo.PhoneValidationTask;
import app.payment.state3.PaymentAction;
import paymentgateway.GatewayClient;
import paymentgateway.PaymentGatewayServer;
import vn.wellaren.model.Language;
import vn.wellaren.order.OrderResponse;
import vn.wellaren.paymentsdk.data.model.Bank;
import vn.wellaren.paymentsdk.data.model.InputCardField;
import vn.wellaren.paymentsdk.data.model.InputField;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.PaymentOption;
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest;
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity;

/** The rules the card, installment and contact forms check their input by, with the banks the gateway stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {
    /**
     * Static and shared by every test in the class; startGateway sets it before the first test and
     * stopGateway shuts it after the last.
     */
    private static PaymentGatewayServer gateway;
    /**
     * Marks the holder name, expiry and CVV as required, so the checkers given this list reject an
     * empty value for those fields.
     */
    private static final List<InputCardField> REQUIRED = Arrays.asList(
            new InputCardField(InputField.CARD_HOLDER_NAME, true), new InputCardField(InputField.CARD_EXPIRATION_DATE, true),
            new InputCardField(InputField.CARD_CVV, true));
    /**
     * An empty list flags no field as required, so an empty value passes, but a malformed
     * non-empty value still fails, as the CVV "12" shows.
     */
    private static final List<InputCardField> OPTIONAL = Collections.emptyList();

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
        // Moves the looper clock 1100 ms ahead, so the guard (measured from a last action time of
        // zero) lets the test's first SDK action through.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    @After
    public void clearSdk() {
        // Without this, a component or saved token built in one test would still be returned by
        // getInstance() in the next.
        WellarenPaymentSDK.clearInstance();
    }

    @Test
    public void holderNameIsLettersWithASpaceAfterTheFirst() throws Exception {
        // A valid name needs at least two words of letters. One word, a leading space or a digit
        // each fails, as does an empty name while the field is required.
        assertTrue(new CardHolderNameChecker(REQUIRED, "NGUYEN VAN A").call());
        assertFalse(new CardHolderNameChecker(REQUIRED, "NGUYEN").call());
        assertFalse(new CardHolderNameChecker(REQUIRED, " NGUYEN").call());
        assertFalse(new CardHolderNameChecker(REQUIRED, "NGUYEN VAN 1").call());
        assertFalse(new CardHolderNameChecker(REQUIRED, "").call());
        // The same empty name passes once no field is required.
        assertTrue(new CardHolderNameChecker(OPTIONAL, "").call());

        // The installment form also keeps it to 50 characters.
        CardInteractor installment = new CardInteractor(component().getRepository(), component().getImageService());
        // The installment interactor checks names on its own path, and its result is read through
        // getNameValid().
        assertTrue(installment.validateHolderName("LE VAN CUONG").getNameValid());
        assertFalse(installment.validateHolderName("CUONG").getNameValid());
        // "A " plus 49 B's makes 51 characters, one past the 50 limit, so it fails although its
        // shape is valid.
        assertFalse(installment.validateHolderName("A " + "B".repeat(49)).getNameValid());
    }

    @Test
    public void cvvEmailAndPhoneRules() throws Exception {
        // The CVV must have three or four digits, so two or five digits fail.
        assertTrue(new CvvValidityChecker(REQUIRED, "123").call());
        assertTrue(new CvvValidityChecker(REQUIRED, "1234").call());
        assertFalse(new CvvValidityChecker(REQUIRED, "12").call());
        assertFalse(new CvvValidityChecker(REQUIRED, "12345").call());
        assertFalse(new CvvValidityChecker(REQUIRED, "").call());
        assertTrue(new CvvValidityChecker(OPTIONAL, "").call());
        // When the field is optional, only the empty case is let through; the length is still
        // checked once anything is typed.
        assertFalse(new CvvValidityChecker(OPTIONAL, "12").call());

        // An empty email passes, so email is never required here. "an@example", with no dot after
        // the @, fails, as does "an example.vn", which has a space and no @.
        assertTrue(new EmailValidityChecker("").call());
        assertTrue(new EmailValidityChecker("an@example.vn").call());
        assertFalse(new EmailValidityChecker("an@example").call());
        assertFalse(new EmailValidityChecker("an example.vn").call());

        // A phone number must have ten digits and start with 0. Nine digits, eleven digits or a
        // leading 1 each fail.
        assertTrue(new PhoneValidationTask("0912345678").call());
        assertFalse(new PhoneValidationTask("912345678").call());
        assertFalse(new PhoneValidationTask("09123456789").call());
        assertFalse(new PhoneValidationTask("1912345678").call());
    }

    @Test
    public void expiryRunsToTheEndOfItsMonthAndTheIssueDateMustBePast() throws Exception {
        // validateExpiry returns an Observable of actions, and assertExpiry judges it only by its
        // second emission.
        CardInputInteractor card = new CardInputInteractor(component().getRepository(), component().getImageService());
        // The current month still passes, because a card is good to the end of its expiry month.
        // Thirty months ahead passes as well.
        assertExpiry(card.validateExpiry(REQUIRED, month(0)), true, -1);
        assertExpiry(card.validateExpiry(REQUIRED, month(30)), true, -1);
        // Last month fails with the "less than present" message. Non-digit text and an empty
        // required field both fail with the invalid-date message, while an empty optional field
        // passes with no message (-1).
        assertExpiry(card.validateExpiry(REQUIRED, month(-1)), false, R.string.text_error_expiry_date_less_than_present);
        assertExpiry(card.validateExpiry(REQUIRED, "ab/cd"), false, R.string.text_error_invalid_expiry_date);
        assertExpiry(card.validateExpiry(REQUIRED, ""), false, R.string.text_error_invalid_expiry_date);
        assertExpiry(card.validateExpiry(OPTIONAL, ""), true, -1);

        // date() turns "MM/yy" into the 1st of that month. An issue date last month is accepted
        // and one next month is rejected, so the issue date must already be past.
        assertTrue(new IssueDateChecker(card, month(-1)).apply(date(month(-1))));
        assertFalse(new IssueDateChecker(card, month(1)).apply(date(month(1))));
    }

    @Test
    public void installmentExpiryFollowsTheBanksValidationType() {
        CardInteractor installment = new CardInteractor(component().getRepository(), component().getImageService());
        // Asks the gateway, through the repository, for the banks of payment method 7; bank()
        // throws if "VISA" or "VCB" is not among them.
        List<Bank> banks = component().getRepository()
                .getSupportedBanks(new SupportedBankRequest(7, null, null)).blockingGet();
        Bank visa = bank(banks, "VISA");
        Bank vcb = bank(banks, "VCB");
        // The threshold is read rather than fixed, so these checks follow whatever minimum the
        // gateway reports for the bank.
        int minMonths = visa.getMinValidMonths();

        // With no bank chosen, the result is Close even for a date two years ahead.
        assertEquals(app.payment.state4.PaymentAction.Close.INSTANCE, installment.validateExpiry(month(24), null, 6));
        // A one-digit month such as "1/30" gets the same Submit action as the card that expired
        // last month, on the next line.
        assertEquals(app.payment.state4.PaymentAction.Submit.INSTANCE, installment.validateExpiry("1/30", visa, 6));
        // International: at least the bank's months of validity left.
        assertEquals(app.payment.state4.PaymentAction.Submit.INSTANCE, installment.validateExpiry(month(-1), visa, 6));
        // Two months short of the bank's minimum yields StepChanged, whose step is the minimum
        // itself. Two months past it yields Dismiss, the action each accepted date gets in this
        // test.
        assertEquals(minMonths, ((app.payment.state4.PaymentAction.StepChanged) installment.validateExpiry(month(minMonths - 2), visa, 6)).getStep());
        assertEquals(app.payment.state4.PaymentAction.Dismiss.INSTANCE, installment.validateExpiry(month(minMonths + 2), visa, 6));
        // Internal: not expired, this month included.
        assertEquals(app.payment.state4.PaymentAction.Dismiss.INSTANCE, installment.validateExpiry(month(0), vcb, 12));
        // For VCB with a 12-month period, the current month is accepted but last month returns
        // Confirm.
        assertEquals(app.payment.state4.PaymentAction.Confirm.INSTANCE, installment.validateExpiry(month(-1), vcb, 12));
        // Transfer: valid beyond today plus the period; verified by OTP: from the 1st of the period's last month.
        Bank transfer = vcb.copy(vcb.getBankCode(), vcb.getBankName(), vcb.getLogoUrl(), vcb.isInternal(), vcb.getCardSettings(), vcb.getMinAmount(),
                vcb.getMaxAmount(), vcb.getPeriods(), vn.wellaren.paymentsdk.data.model.InstallmentValidationType.TRANSFER, null, true, true, true);
        // With a 12-month period, six months ahead is rejected (Back) and thirteen is accepted,
        // since 13 lies beyond today plus 12.
        assertEquals(app.payment.state4.PaymentAction.Back.INSTANCE, installment.validateExpiry(month(6), transfer, 12));
        assertEquals(app.payment.state4.PaymentAction.Dismiss.INSTANCE, installment.validateExpiry(month(13), transfer, 12));
        Bank otp = transfer.copy(vcb.getBankCode(), vcb.getBankName(), vcb.getLogoUrl(), vcb.isInternal(), vcb.getCardSettings(), vcb.getMinAmount(),
                vcb.getMaxAmount(), vcb.getPeriods(), vn.wellaren.paymentsdk.data.model.InstallmentValidationType.VERIFIED_OTP, null, true, true, true);
        // With a 6-month period, five months ahead is rejected (Cancel), while six months, the
        // period's last month, is accepted.
        assertEquals(app.payment.state4.PaymentAction.Cancel.INSTANCE, installment.validateExpiry(month(5), otp, 6));
        assertEquals(app.payment.state4.PaymentAction.Dismiss.INSTANCE, installment.validateExpiry(month(6), otp, 6));
    }

    /**
     * On the domestic form with Vietcombank chosen (its BINs and its "16,19" lengths from the gateway):
     * the prefix of a foreign scheme, another bank's BIN, a failed check digit and a wrong length each
     * keep Next off, with the error the payer sees; so does each other field the bank asks for.
     */
    @Test
    public void theDomesticFormChecksEachFieldByTheChosenBank() {
        // The order is 1,500,000 and both card methods are offered. The completion listener
        // ignores results, and get() returns the host activity.
        WellarenPaymentSDKActivity host = SdkScreensTest.openMethodList(
                new OrderResponse("sum", "{\"orderCode\":\"VN-RULES\",\"amount\":1500000}", 1500000),
                PaymentOption.newBuilder().withLanguage(Language.VIETNAMESE)
                        .withStyleResId(com.valmetec.datvemaybay.R.style.ActionSheetStyle_WellarenKit)
                        .withSupportedPaymentMethods(Arrays.asList(new PaymentMethod.DomesticCard(), new PaymentMethod.InternationalCard()))
                        .build(),
                (code, response) -> { }).get();
        // Chooses the domestic card method by its Vietnamese label and then the bank coded "VCB";
        // await polls until the input form is shown.
        clickMethod(host, "Thẻ ATM nội địa");
        clickBank(host, "VCB");
        CustomerInputFragment form = await(() -> shown(host, CustomerInputFragment.class));
        View view = form.requireView();
        View next = view.findViewById(R.id.btn_next);
        // Every field gets valid input first, so Next turns on. Each later check then changes one
        // field, and any change in Next is caused by that field alone.
        type(view, R.id.et_card_number, "9704361234567895");
        type(view, R.id.et_card_holder_name, "NGUYEN VAN AN");
        type(view, R.id.et_expiration_date, month(0));
        type(view, R.id.et_customer_phone, "0912345678");
        // await keeps polling while the lambda returns null, so this waits until Next is enabled.
        await(() -> next.isEnabled() ? true : null);

        // In order: a foreign scheme prefix is not supported; another bank's BIN gets a message
        // naming its six digits; a changed last digit fails the check digit; and 17 digits, a
        // length the bank doesn't accept, keeps Next off with no error shown.
        assertNumber(view, "4111111111111111", host.getString(R.string.text_error_card_number_not_supported));
        assertNumber(view, "9704181234567897", host.getString(R.string.text_installment_card_number_not_detect, "970418"));
        assertNumber(view, "9704361234567896", host.getString(R.string.text_error_card_number_incorrect));
        assertNumber(view, "97043612345678905", null);
        // Nineteen digits is the bank's other accepted length. This turns Next back on and leaves
        // a valid number for the field checks below.
        type(view, R.id.et_card_number, "9704361234567890120");
        assertTrue(next.isEnabled());

        // Each bad value is followed by a good one, so the next field's check starts from a form
        // where every field is valid.
        assertField(view, R.id.et_card_holder_name, "NGUYEN", R.id.til_card_holder_name, host.getString(R.string.text_error_card_holder_name_invalid));
        assertField(view, R.id.et_card_holder_name, "NGUYEN VAN AN", R.id.til_card_holder_name, null);
        assertField(view, R.id.et_expiration_date, month(-1), R.id.til_expiration_date, host.getString(R.string.text_error_expiry_date_less_than_present));
        assertField(view, R.id.et_expiration_date, month(0), R.id.til_expiration_date, null);
        assertField(view, R.id.et_customer_phone, "912345678", R.id.til_customer_phone, host.getString(R.string.text_error_phone_invalid));
        assertField(view, R.id.et_customer_phone, "0912345678", R.id.til_customer_phone, null);
        assertField(view, R.id.et_customer_email, "an@example", R.id.til_customer_email, host.getString(R.string.text_error_mail_invalid));
        assertField(view, R.id.et_customer_email, "an@example.vn", R.id.til_customer_email, null);
    }

    /**
     * Types the value, then requires Next to be enabled exactly when no error is expected and the
     * layout's error text to match; null means no error is shown. The input is the assertion
     * message, so a failure names the value that broke.
     */
    private static void assertField(View form, int field, String input, int layout, String error) {
        type(form, field, input);
        assertEquals(input, error == null, form.findViewById(R.id.btn_next).isEnabled());
        CharSequence shown = ((TextInputLayout) form.findViewById(layout)).getError();
        assertEquals(input, error, shown == null ? null : shown.toString());
    }

    /** Visa's installments ask for a card valid the bank's months ahead; the form says so as the date is typed. */
    @Test
    public void theInstallmentFormWantsTheCardValidTheBanksMonths() {
        // The installment host is opened for an order of 5,000,000.
        WellarenPaymentSDKActivity host = SdkScreensTest.openMethodList(
                new OrderResponse("sum", "{\"orderCode\":\"VN-RULES\",\"amount\":5000000}", 5000000),
                PaymentOption.newBuilder().withLanguage(Language.VIETNAMESE)
                        .withStyleResId(com.valmetec.datvemaybay.R.style.ActionSheetStyle_WellarenKit)
                        .withSupportedPaymentMethods(Arrays.asList(new PaymentMethod.Installment(), new PaymentMethod.DomesticCard()))
                        .build(),
                (code, response) -> { }).get();
        clickMethod(host, "Trả góp");
        clickBank(host, "VISA");
        PaymentInstallmentFragment form = await(() -> shown(host, PaymentInstallmentFragment.class));
        View view = form.requireView();
        // The bank's minimum months, read from the gateway, set both the dates typed and the
        // months the error text must quote.
        int months = bank(component().getRepository().getSupportedBanks(new SupportedBankRequest(7, null, null)).blockingGet(), "VISA").getMinValidMonths();
        type(view, R.id.et_card_number, "4111111111111111");
        // A period is chosen after the card number and before the expiry date is typed.
        SdkScreensTest.choosePeriod(host, view, 1);
        type(view, R.id.et_expiration_date, month(months - 2));
        TextInputLayout expiry = view.findViewById(R.id.til_installment_expiry_date);
        // The error quotes the month count as a string argument to the resource.
        assertEquals(host.getString(R.string.text_payment_installment_greater_than_specific_month, String.valueOf(months)), String.valueOf(expiry.getError()));
        type(view, R.id.et_expiration_date, month(-1));
        assertEquals(host.getString(R.string.text_payment_invalid_card_expiry_date), String.valueOf(expiry.getError()));
        type(view, R.id.et_expiration_date, month(months + 2));
        assertNull(expiry.getError());
    }

    /**
     * Next must stay off for every number passed in. A null error means the layout shows no error;
     * otherwise the shown text must equal it.
     */
    private static void assertNumber(View form, String number, String error) {
        type(form, R.id.et_card_number, number);
        assertFalse(number, form.findViewById(R.id.btn_next).isEnabled());
        CharSequence shown = ((TextInputLayout) form.findViewById(R.id.til_card_number)).getError();
        if (error == null) assertNull(number, shown);
        else assertEquals(number, error, String.valueOf(shown));
    }

    private static void assertExpiry(io.reactivex.Observable<PaymentAction> actions, boolean valid, int message) {
        // Collects every emission and takes the one at index 1. Fewer than two emissions, or a
        // different action type, makes the test throw.
        PaymentAction.CountFlagSet result = (PaymentAction.CountFlagSet) actions.toList().blockingGet().get(1);
        // getValue() carries validity, and getPairCount() carries the message resource id, which
        // is -1 when no message applies.
        assertEquals(valid, result.getValue());
        assertEquals(message, result.getPairCount());
    }

    private static app.di.DefaultPaymentComponent component() {
        // Reads the component from whatever instance getInstance() returns at the time, so it
        // follows the clearing in clearSdk.
        return WellarenPaymentSDK.getInstance().getComponent();
    }

    private static Bank bank(List<Bank> banks, String code) {
        // A linear search by bank code; an absent code fails the test with an AssertionError
        // naming it.
        for (Bank bank : banks) if (bank.getBankCode().equals(code)) return bank;
        throw new AssertionError(code);
    }

    /** "MM/yy" of the month this many months from now. */
    private static String month(int fromNow) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across years, so from November, month(2) gives "01" with the next
        // year's two digits.
        c.add(Calendar.MONTH, fromNow);
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("MM/yy", Locale.US).format(c.getTime());
    }

    private static java.util.Date date(String monthYear) throws Exception {
        // Parsing gives midnight on the 1st of that month in the default time zone.
        return new SimpleDateFormat("MM/yy", Locale.US).parse(monthYear);
    }
}
