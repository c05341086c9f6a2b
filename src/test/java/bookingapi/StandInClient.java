package bookingapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

/** What the tests share: the booking API stand-in started for the app, calls to it, the wait for the app, and views found by their texts. */
public final class StandInClient {
    private StandInClient() {
    }

    /** Starts the booking API stand-in and points the app's root_api at it; returns that root. */
    public static String start() throws Exception {
        String root = "http://127.0.0.1:" + BookingApiServer.start(0);
        System.setProperty("remoteconfig.root_api", root);
        return root;
    }

    public static void stop() {
        BookingApiServer.stop();
        System.clearProperty("remoteconfig.root_api");
    }

    /** Lets the stand-in answer and the app's delayed steps run, the clock moving on 25 ms a turn, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /** A JSON call to the booking API stand-in the app is pointed at. */
    public static JSONObject call(String method, String path, JSONObject body) throws Exception {
        return send(method, System.getProperty("remoteconfig.root_api") + "/api/v1/" + path, body);
    }

    public static JSONObject post(String path, JSONObject body) throws Exception {
        return call("POST", path, body);
    }

    public static JSONObject get(String path) throws Exception {
        return call("GET", path, null);
    }

    /** A JSON call to a stand-in, which must answer 200. */
    public static JSONObject send(String method, String url, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A one-adult HAN → SGN booking of the first VN flight that day, as the booking screen sends it. */
    public static JSONObject bookFlight(int daysAhead, String uid, String email) throws Exception {
        String day = LocalDate.now().plusDays(daysAhead).toString();
        JSONObject flight = post("VN/iSearch/HAN/SGN", new JSONObject().put("departureDate", day).put("returnDate", "")
                .put("adultCount", "1").put("childCount", "0").put("infantCount", "0").put("isRoundTrip", "0"))
                .getJSONObject("data").getJSONArray("departure").getJSONObject(0);
        return post("AirLines/Bookings", new JSONObject().put("uid", uid)
                .put("contact", new JSONObject().put("fullname", "NGUYEN VAN A").put("phone", "0912345678").put("email", email))
                .put("origin_code", "HAN").put("destination_code", "SGN").put("departure_date", day)
                .put("adult", 1).put("child", 0).put("infant", 0).put("is_round_trip", false)
                .put("departure_f", new JSONObject().put("flightKey", flight.getString("flightKey")))
                .put("pax_info", new JSONObject().put("adult", new JSONArray().put(new JSONObject().put("fullname", "NGUYEN VAN A").put("gender", true)))))
                .getJSONObject("data");
    }

    /** Lays the view out on a phone-sized area so its rows (and the rows of lists inside them) exist. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    /** The texts of the view and all inside it, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The view, or the first inside it, with a click listener. */
    public static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The screen the activity started next, which must be the expected one. */
    public static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
