package com.facebook.internal.instrument;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's instrument helpers (see com.facebook.FacebookSdk): stacks as
 * JSON, the folder of saved reports, and the Graph call that sends them. The Graph API is
 * Facebook's service; the stand-in posts the reports to {@code <graph>/<app id>/instruments}, where
 * {@code <graph>} is the system property {@value #GRAPH_URL_PROPERTY} (on this machine,
 * stubs/server/graphapi). Without that setting nothing is sent and the callback gets an error.
 */
public final class InstrumentUtility {
    /** The Graph endpoint's base URL, e.g. http://127.0.0.1:PORT. */
    public static final String GRAPH_URL_PROPERTY = "facebook.graph_url";

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    private InstrumentUtility() {
    }

    /** The thread's current stack as a JSON array of frames. */
    public static String getStackTrace(Thread thread) {
        JSONArray frames = new JSONArray();
        for (StackTraceElement element : thread.getStackTrace()) {
            frames.put(element.toString());
        }
        return frames.toString();
    }

    /** The throwable's frames and those of its causes, as a JSON array; null for no throwable. */
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        JSONArray frames = new JSONArray();
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                frames.put(element.toString());
            }
        }
        return frames.toString();
    }

    /** Whether the thread is running SDK code (a com.facebook frame) right now. */
    public static boolean isSDKRelatedThread(Thread thread) {
        if (thread == null) {
            return false;
        }
        for (StackTraceElement element : thread.getStackTrace()) {
            if (element.getClassName().startsWith("com.facebook")) {
                return true;
            }
        }
        return false;
    }

    /** The cache folder reports are kept in, made on first use; null before the SDK has a context. */
    public static File getInstrumentReportDir() {
        Context context;
        try {
            context = FacebookSdk.getApplicationContext();
        } catch (IllegalStateException e) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "instrument");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** The saved reports of stalled main threads. */
    public static File[] listAnrReportFiles() {
        File dir = getInstrumentReportDir();
        File[] files = dir == null ? null
                : dir.listFiles((d, name) -> name.matches(InstrumentData.Type.AnrReport.getLogPrefix() + "[0-9]+\\.json"));
        return files == null ? new File[0] : files;
    }

    /**
     * Posts the reports as the form field {@code key} and hands the answer to the callback on the
     * main thread. An empty list sends nothing.
     */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
        if (reports.length() == 0) {
            return;
        }
        String base = System.getProperty(GRAPH_URL_PROPERTY);
        String appId = FacebookSdk.getApplicationId();
        SENDER.execute(() -> {
            GraphResponse response;
            if (base == null || base.isEmpty()) {
                response = new GraphResponse(null, new FacebookRequestError(-1, "No Graph endpoint: set " + GRAPH_URL_PROPERTY));
            } else if (appId == null) {
                response = new GraphResponse(null, new FacebookRequestError(-1, "No application id in the manifest"));
            } else {
                response = post(base + "/" + appId + "/instruments",
                        key + "=" + URLEncoder.encode(reports.toString(), StandardCharsets.UTF_8));
            }
            if (callback != null) {
                GraphResponse answer = response;
                new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer));
            }
        });
    }

    private static GraphResponse post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            JSONObject json = body.trim().startsWith("{") ? new JSONObject(body) : null;
            if (status >= 400) {
                String message = json != null && json.optJSONObject("error") != null
                        ? json.getJSONObject("error").optString("message") : body;
                return new GraphResponse(json, new FacebookRequestError(status, message));
            }
            return new GraphResponse(json, null);
        } catch (IOException | JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(-1, e.toString()));
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
