package aircraft.svg;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's one logging, error-reporting and analytics helper. It also holds the Remote Config
 * instance that AppController sets up (getApiService) and the string settings kept in the
 * "12BAY-APP-CONFIG" preferences, the file that com.valmetec.datvemaybay.AppUtils reads.
 * Errors go to the log with the custom keys set so far.
 */
public final class AppUtils {
    /** What changed when a screen's onNetworkEvent is called. */
    public enum ErrorType { INTERNET, USER, BOOKING }

    public static final String TAG = "AppUtils";
    public static final String PREFS_NAME = "12BAY-APP-CONFIG";
    private static final AppUtils instance = new AppUtils();

    private FirebaseRemoteConfig apiService;
    private FirebaseAnalytics analytics;
    private final Map<String, String> customKeys = new LinkedHashMap<>();

    public static AppUtils getInstance() {
        return instance;
    }

    /** The Remote Config that AppController set, with the app's settings (root_api, hotline, …). */
    public FirebaseRemoteConfig getApiService() {
        return apiService;
    }

    public void setApiService(FirebaseRemoteConfig apiService) {
        this.apiService = apiService;
    }

    /** Without analytics (reported here) the app still runs; logScreen then sends nothing. */
    public void initAnalytics(Application application) {
        try {
            analytics = FirebaseAnalytics.getInstance(application);
        } catch (RuntimeException e) {
            reportError(e);
        }
    }

    /** Kept with every later error report, e.g. the item a list was binding when it failed. */
    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public static void reportError(Throwable error) {
        reportErrorWithMessage(error, null);
    }

    public static void reportErrorWithMessage(Throwable error, String message) {
        String keys;
        synchronized (instance) {
            keys = instance.customKeys.toString();
        }
        Log.e(TAG, (message == null ? "" : message + " ") + keys, error);
    }

    public static void logException(Throwable error) {
        reportError(error);
    }

    public static void logEvent(String key, Object value) {
        log(key, value);
    }

    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    /** Sends a screen_view event once initAnalytics has run. */
    public static void logScreen(String screenName) {
        if (instance.analytics == null) return;
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        instance.analytics.logEvent("screen_view", params);
    }

    /** The headers of the app's JSON requests. */
    public static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    public static String getConfig(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveConfig(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
