/*
 * Runs ApiRequester under Robolectric against a BookingApiServer started on a free local port for
 * each test, with remoteconfig.root_api pointed at that port. Each request gets an Answer, which
 * records whichever callback fires. await then polls until a callback has fired while it advances
 * the main looper. One test checks that a 404 reaches onError with its status. The other checks
 * that a GET made with the cache flag is answered from cache once the server is gone, while the
 * same GET made without the flag fails.
 */
package aircraft.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookingapi.BookingApiServer;
import bookingapi.StandInClient;

/** The booking API's Volley client, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {

    /** What a listener was told, once the answer is in. */
    static class Answer implements ApiRequester.ResponseListener {
        /**
         * Set by onResponse only, so it stays null when the request failed.
         */
        JSONObject response;
        /**
         * A boxed Boolean, so null shows that onResponse never ran.
         */
        Boolean fromCache;
        VolleyError error;
        /**
         * Set by either callback; await waits for it.
         */
        boolean done;

        @Override
        public void onResponse(JSONObject response, boolean fromCache) {
            this.response = response;
            this.fromCache = fromCache;
            done = true;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
            done = true;
        }

        Answer await() throws InterruptedException {
            // Sleeps 25 ms and idles the main looper each turn, for up to 400 turns (about 10 s),
            // then asserts that done holds.
            StandInClient.await(() -> done);
            return this;
        }
    }

    private ApiRequester api;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the server take any free port, and start returns the port it took. The
        // property is set before the requester is built.
        point(BookingApiServer.start(0));
        api = new ApiRequester(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        // Stops the server and clears root_api, so the next test starts without a server or
        // address left from this one.
        StandInClient.stop();
    }

    private static void point(int port) {
        System.setProperty("remoteconfig.root_api", "http://127.0.0.1:" + port);
    }

    @Test
    public void aRefusedAnswerReachesOnError() throws Exception {
        // The server does not know this booking reference.
        JSONObject unknown = new JSONObject().put("pnr", "NOSUCH").put("lastName", "NGUYEN").put("airline", "VN");
        Answer answer = new Answer();
        api.post(false, "AirLines/PnrCheck", unknown, answer);

        answer.await();
        assertNull(answer.response);
        // The Volley error carries the HTTP response, so the status code can be read from it.
        assertEquals(404, answer.error.networkResponse.statusCode);
    }

    @Test
    public void theCacheFlagKeepsAnAnswerForWhenTheServerIsGone() throws Exception {
        Answer first = new Answer();
        // The first argument is the cache flag. This first call has to reach the server for a
        // cached copy to exist.
        api.get(true, "AirLines/AirPort/", null, first);
        first.await();
        // The first answer comes from the network, not the cache.
        assertEquals(Boolean.FALSE, first.fromCache);

        BookingApiServer.stop(); // the same address now refuses connections
        Answer kept = new Answer();
        api.get(true, "AirLines/AirPort/", null, kept);
        kept.await();
        assertEquals(Boolean.TRUE, kept.fromCache);
        // The cached answer has to be identical to the one the server gave.
        assertEquals(first.response.toString(), kept.response.toString());

        Answer uncached = new Answer();
        // Without the cache flag the request has only the stopped server to try, so it must end in
        // onError.
        api.get(false, "AirLines/AirPort/", null, uncached);
        uncached.await();
        assertNull(uncached.response);
        assertTrue(uncached.error != null);
    }
}
