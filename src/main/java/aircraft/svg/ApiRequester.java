/*
 * Every get and post overload, including the Callback forms, ends in send. send builds the URL,
 * picks the body, derives a cache key and queues one JsonObjectRequest on AppController's queue.
 * The success handler writes the answer to a private SharedPreferences store under that key. The
 * error handler reads it back from there, so only an identical method, URL and body can be
 * answered from the store. Each call ends in one of three outcomes: a fresh response, a stored
 * response, or onError.
 */
package aircraft.svg;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valmetec.util.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Volley client of the booking API. A relative path is resolved under {@code getBaseUrl() + "/api/v1/"};
 * GET parameters travel in the query string, POST parameters as the JSON body. With the cache flag
 * set, every answer is kept, and a failed request is answered from the kept copy (fromCache true)
 * when there is one.
 */
public class ApiRequester {

    /**
     * fromCache is true only when the object was read from the store after the network request
     * failed.
     */
    public interface ResponseListener {
        void onResponse(JSONObject response, boolean fromCache);

        void onError(VolleyError error);
    }

    /**
     * Same shape as ResponseListener. toListener wraps it so both overload families share one send
     * path.
     */
    public interface Callback {
        void onSuccess(JSONObject response, boolean fromCache);

        void onError(VolleyError error);
    }

    /**
     * Name of the SharedPreferences file that holds cached answers, apart from the app's config
     * preferences.
     */
    private static final String CACHE_PREFS = "api-requester-cache";
    /**
     * Timeout of the single attempt. With zero retries, it is the whole wait before onError.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * Used only to open the cache store.
     */
    private final Context context;

    public ApiRequester(Context context) {
        this.context = context;
    }

    /**
     * The Remote Config value root_api, such as "https://api.example"; the API lives under
     * "/api/v1/" beneath it.
     */
    public static String getBaseUrl() {
        return FirebaseRemoteConfig.getInstance().getString("root_api");
    }

    public void get(boolean cache, String path, JSONObject params, ResponseListener listener) {
        send(Request.Method.GET, cache, path, params, listener);
    }

    public void get(boolean cache, String path, JSONObject params, Callback callback) {
        get(cache, path, params, toListener(callback));
    }

    public void post(boolean cache, String path, JSONObject params, ResponseListener listener) {
        send(Request.Method.POST, cache, path, params, listener);
    }

    public void post(boolean cache, String path, JSONObject params, Callback callback) {
        post(cache, path, params, toListener(callback));
    }

    /** Same as post. */
    public void request(boolean cache, String path, JSONObject params, ResponseListener listener) {
        post(cache, path, params, listener);
    }

    /** Same as get. */
    public void sendRequest(boolean cache, String path, JSONObject params, ResponseListener listener) {
        get(cache, path, params, listener);
    }

    /**
     * Forwards onResponse to onSuccess and onError to onError, unchanged.
     */
    private static ResponseListener toListener(final Callback callback) {
        return new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, boolean fromCache) {
                callback.onSuccess(response, fromCache);
            }

            @Override
            public void onError(VolleyError error) {
                callback.onError(error);
            }
        };
    }

    private static String buildUrl(String baseUrl, int method, String path, JSONObject params) {
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + "/api/v1/" + path;
        // POST parameters travel in the body, so only a GET with at least one parameter gets a
        // query string.
        if (method != Request.Method.GET || params == null || params.length() == 0) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values go through String.valueOf, so the number 2 becomes "2" and a nested object
            // becomes its JSON text. Uri.Builder encodes each pair.
            builder.appendQueryParameter(key, String.valueOf(params.opt(key)));
        }
        return builder.build().toString();
    }

    private void send(int method, final boolean cache, String path, JSONObject params, final ResponseListener listener) {
        final String url = buildUrl(getBaseUrl(), method, path, params);
        // A POST with null params still sends an empty JSON object "{}" as its body.
        JSONObject body = method == Request.Method.GET ? null : (params == null ? new JSONObject() : params);
        // Volley's GET is 0 and POST is 1, so a POST of {"a":1} keys as "1 <url> {"a":1}", while a
        // GET keys as "0 <url> " with an empty tail.
        final String cacheKey = method + " " + url + " " + (body == null ? "" : body.toString());
        final SharedPreferences store = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                response -> {
                    if (cache) {
                        // Overwrites any earlier copy for the same key. apply writes in the
                        // background.
                        store.edit().putString(cacheKey, response.toString()).apply();
                    }
                    listener.onResponse(response, false);
                },
                error -> {
                    // Without the cache flag, or with nothing stored, the original error goes
                    // straight to onError.
                    String kept = cache ? store.getString(cacheKey, null) : null;
                    if (kept != null) {
                        try {
                            listener.onResponse(new JSONObject(kept), true);
                            return;
                        } catch (JSONException ignored) {
                            // Stored text that no longer parses is dropped, so later failures skip
                            // it. This failure then falls through to onError.
                            store.edit().remove(cacheKey).apply();
                        }
                    }
                    listener.onError(error);
                });
        // Turns off Volley's own HTTP cache, so every call hits the network and only the
        // preferences store can answer offline.
        request.setShouldCache(false);
        // No retry: a repeated POST would book twice.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // Queued with the tag "ApiRequester".
        AppController.getController().addToRequestQueue(request, "ApiRequester");
    }
}
