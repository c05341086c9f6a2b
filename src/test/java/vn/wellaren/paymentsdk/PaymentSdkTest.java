package vn.wellaren.paymentsdk;

import static bookingapi.StandInClient.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paymentgateway.GatewayClient.await;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.util.AppController;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import paymentgateway.GatewayClient;
import paymentgateway.PaymentGatewayServer;
import vn.wellaren.model.Language;
import vn.wellaren.order.OrderResponse;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.PaymentOption;
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity;

/** The payment SDK the app starts at launch, its method selection and its host screen, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSdkTest {
    private static PaymentGatewayServer gateway;
    private final OnWellarenPaymentCompleteListener listener = (code, response) -> { };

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
        // Robolectric's clock starts at 100 ms, inside the SDK's 1 s window from lastActionTime 0.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    @After
    public void clearSdk() {
        WellarenPaymentSDK.clearInstance();
    }

    @Test
    public void selectMethodOpensTheHostWhichListsTheGatewayMethods() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals("merchant.local", WellarenPaymentSDK.getInstance().getWellarenMerchant().getMerchantId());

        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WellarenPaymentSDK.selectMethod(caller, order(), option(), listener);
        Intent started = await(() -> shadowOf(caller).getNextStartedActivity());
        assertEquals(WellarenPaymentSDKActivity.class.getName(), started.getComponent().getClassName());

        WellarenPaymentSDKActivity host = Robolectric.buildActivity(WellarenPaymentSDKActivity.class, started).setup().get();
        RecyclerView list = await(() -> {
            RecyclerView view = host.findViewById(R.id.recyclerView_payment_method);
            return view != null && view.getAdapter() != null && view.getAdapter().getItemCount() > 0 ? view : null;
        });
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = texts(list);
        assertTrue(shown.toString(), shown.toString().contains("Thẻ ATM nội địa"));
        assertTrue(shown.toString(), shown.toString().contains("Thẻ quốc tế"));
    }

    @Test
    public void aSecondCallWithinOneSecondIsIgnored() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentOption first = option();
        WellarenPaymentSDK.selectMethod(caller, order(), first, listener);
        WellarenPaymentSDK.selectMethod(caller, order(), option(), listener);
        assertSame(first, WellarenPaymentSDK.getInstance().getPaymentOption());
    }

    private static OrderResponse order() {
        return new OrderResponse("sum", "{\"orderCode\":\"VN123\",\"amount\":1500000}", 1500000);
    }

    private static PaymentOption option() {
        return PaymentOption.newBuilder()
                .withLanguage(Language.VIETNAMESE)
                .withStyleResId(com.valmetec.datvemaybay.R.style.ActionSheetStyle_WellarenKit)
                .withSupportedPaymentMethods(Arrays.asList(new PaymentMethod.DomesticCard(), new PaymentMethod.InternationalCard()))
                .build();
    }
}
