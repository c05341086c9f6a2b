/*
 * Drives the payment SDK's public entry inside a Robolectric app, against a local gateway server
 * started once for the class. Before each test the main looper clock is pushed past the SDK's
 * repeat guard, and after each test clearInstance drops the SDK instance. One test follows
 * selectMethod to the host activity it starts, then checks the gateway's method list and how the
 * host clears cached images. Another builds a Retrofit client with the SDK's call adapter to read
 * the gateway's error envelope. A third shows that a second selectMethod at the same instant is
 * dropped.
 */
package vn.wellaren.paymentsdk;

import static bookingapi.StandInClient.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paymentgateway.GatewayClient.await;

import android.content.Intent;
import android.graphics.Bitmap;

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

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import paymentgateway.GatewayClient;
import paymentgateway.PaymentGatewayServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import vn.wellaren.core.service.DiskBitmapCache;
import vn.wellaren.core.service.WellarenCallAdapterFactory;
import vn.wellaren.model.Language;
import vn.wellaren.model.UnauthorizedErrorException;
import vn.wellaren.order.OrderResponse;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.PaymentOption;
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity;

/** The payment SDK the app starts at launch, its method selection and its host screen, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSdkTest {
    /**
     * Static, so the one server started in startGateway serves every test, and the Retrofit test
     * can read its url.
     */
    private static PaymentGatewayServer gateway;
    /**
     * Does nothing, because no test here waits for a payment to finish.
     */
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
        // Without this, the SDK instance and the option it kept would carry into the next test.
        WellarenPaymentSDK.clearInstance();
    }

    @Test
    public void selectMethodOpensTheHostWhichListsTheGatewayMethods() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        // The instance comes from the test application's own setup, which gives the merchant id
        // "merchant.local".
        assertEquals("merchant.local", WellarenPaymentSDK.getInstance().getWellarenMerchant().getMerchantId());

        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WellarenPaymentSDK.selectMethod(caller, order(), option(), listener);
        // The lambda returns null until the caller has started an activity, and returns that
        // intent once it has.
        Intent started = await(() -> shadowOf(caller).getNextStartedActivity());
        assertEquals(WellarenPaymentSDKActivity.class.getName(), started.getComponent().getClassName());

        // The host clears the SDK's cached images, and no other file in the app's cache.
        File shared = new File(caller.getCacheDir(), "shared.png");
        // Created before the host starts, so the later exists check shows that the host's clearing
        // leaves files outside the SDK's image cache.
        assertTrue(shared.createNewFile());
        DiskBitmapCache images = DiskBitmapCache.getInstance(caller);
        // Stored before the host is built; finding it gone after setup shows that the host's start
        // cleared it.
        images.save("logo", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        WellarenPaymentSDKActivity host = Robolectric.buildActivity(WellarenPaymentSDKActivity.class, started).setup().get();
        RecyclerView list = await(() -> {
            RecyclerView view = host.findViewById(R.id.recyclerView_payment_method);
            return view != null && view.getAdapter() != null && view.getAdapter().getItemCount() > 0 ? view : null;
        });
        // Two rows, one for each method the option lists.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = texts(list);
        assertTrue(shown.toString(), shown.toString().contains("Thẻ ATM nội địa"));
        assertTrue(shown.toString(), shown.toString().contains("Thẻ quốc tế"));
        assertTrue(shared.exists());
        assertNull(images.get("logo"));
        // Saving again and reading it back shows that the cache still works after it was cleared.
        images.save("logo", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        assertNotNull(images.get("logo"));
    }

    /**
     * A Completable endpoint returns no body, so a failure the gateway reports reaches the test
     * only as the error the call adapter yields.
     */
    interface Methods {
        @POST("api/payment/methods")
        Completable methods(@Body Map<String, Object> request);
    }

    @Test
    public void aCompletableCallEndsWithTheGatewaysErrorCode() {
        // The SDK's factory is added first, and Retrofit asks call adapter factories in the order
        // they were added, so it handles the Completable type before the stock RxJava2 one does.
        // blockingGet on a Completable returns its error, or null on success.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(gateway.url() + "/")
                .addCallAdapterFactory(WellarenCallAdapterFactory.Companion.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        // An unsigned request gets the envelope with code 9002.
        assertSame(UnauthorizedErrorException.INSTANCE, retrofit.create(Methods.class).methods(new HashMap<>()).blockingGet());
    }

    @Test
    public void aSecondCallWithinOneSecondIsIgnored() {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentOption first = option();
        WellarenPaymentSDK.selectMethod(caller, order(), first, listener);
        // Both calls run at the same looper time, so the second falls inside the guard's window
        // and the option from the first stays.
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
