package com.facebook.internal.instrument;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's instrument report (see com.facebook.FacebookSdk): one report of
 * a stalled main thread or of an error a crash shield caught, kept as a JSON file in
 * InstrumentUtility.getInstrumentReportDir() until it has been sent.
 */
public final class InstrumentData {
    /** What a report is about; its log prefix names its file. */
    public enum Type {
        AnrReport("anr_log_"),
        CrashShield("shield_log_");

        private final String logPrefix;

        Type(String logPrefix) {
            this.logPrefix = logPrefix;
        }

        public String getLogPrefix() {
            return logPrefix;
        }
    }

    private final Type type;
    private final String cause;
    private final String stackTrace;
    private final Long timestamp;
    private File file;

    private InstrumentData(Type type, String cause, String stackTrace, Long timestamp, File file) {
        this.type = type;
        this.cause = cause;
        this.stackTrace = stackTrace;
        this.timestamp = timestamp;
        this.file = file;
    }

    /** Builds new reports and reads saved ones back. */
    public static final class Builder {
        private Builder() {
        }

        /** A stalled main thread: the system's short message and the thread's stack. */
        public static InstrumentData build(String anrCause, String stackTrace) {
            return new InstrumentData(Type.AnrReport, anrCause, stackTrace, System.currentTimeMillis(), null);
        }

        public static InstrumentData build(Throwable throwable, Type type) {
            String cause = throwable == null ? null : throwable.toString();
            return new InstrumentData(type, cause, InstrumentUtility.getStackTrace(throwable),
                    System.currentTimeMillis(), null);
        }

        /** A report saved earlier; one that can't be read comes back invalid. */
        public static InstrumentData load(File file) {
            Type type = null;
            for (Type t : Type.values()) {
                if (file.getName().startsWith(t.getLogPrefix())) {
                    type = t;
                }
            }
            try (InputStream in = new FileInputStream(file)) {
                JSONObject json = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
                Long timestamp = json.has("timestamp") ? json.getLong("timestamp") : null;
                return new InstrumentData(type, json.optString("reason", null),
                        json.optString("callstack", null), timestamp, file);
            } catch (IOException | JSONException e) {
                return new InstrumentData(type, null, null, null, file);
            }
        }
    }

    /** A report is sent only with its kind, stack and time known. */
    public boolean isValid() {
        return type != null && stackTrace != null && timestamp != null;
    }

    /** Newest first; reports without a time go last. */
    public int compareTo(InstrumentData other) {
        if (timestamp == null) {
            return other.timestamp == null ? 0 : 1;
        }
        if (other.timestamp == null) {
            return -1;
        }
        return other.timestamp.compareTo(timestamp);
    }

    /** Writes the report to its file; a report that can't be written is dropped. */
    public void save() {
        if (!isValid()) {
            return;
        }
        File dir = InstrumentUtility.getInstrumentReportDir();
        if (dir == null) {
            return;
        }
        File target = new File(dir, type.getLogPrefix() + timestamp + ".json");
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(toString().getBytes(StandardCharsets.UTF_8));
            file = target;
        } catch (IOException e) {
            target.delete();
        }
    }

    /** Removes the report's file, once it has been sent. */
    public void clear() {
        if (file != null) {
            file.delete();
        }
    }

    /** The report as the JSON the Graph endpoint receives. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type == null ? null : type.name());
            json.put("reason", cause);
            json.put("callstack", stackTrace);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
