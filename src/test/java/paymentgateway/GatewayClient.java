package paymentgateway;

import static org.junit.Assert.assertNotNull;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** What the payment SDK's tests share: the gateway stand-in the SDK is pointed at, and the wait for the SDK's screens. */
public final class GatewayClient {
    private GatewayClient() {
    }

    /** Starts the payment gateway stand-in and points the SDK at it. */
    public static PaymentGatewayServer start() throws Exception {
        PaymentGatewayServer gateway = PaymentGatewayServer.start(0);
        System.setProperty("wellaren.gateway_url", gateway.url());
        return gateway;
    }

    public static void stop(PaymentGatewayServer gateway) {
        gateway.stop();
        System.clearProperty("wellaren.gateway_url");
    }

    /** Lets the gateway answer and the SDK's steps run, the clock moving on 25 ms a turn, until value gives something. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15000;
        T found;
        while ((found = value.get()) == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        assertNotNull("timed out", found);
        return found;
    }
}
