package com.facebook.internal.instrument;

import android.util.Log;

/**
 * Stand-in for the Facebook SDK's exception analyzer (see com.facebook.FacebookSdk). The SDK uses
 * it to switch off its own features that an error came from; the stand-in has no such features,
 * so it only logs which SDK frame the error came through.
 */
public final class ExceptionAnalyzer {
    private static final String TAG = "ExceptionAnalyzer";

    private ExceptionAnalyzer() {
    }

    public static void execute(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        for (StackTraceElement element : throwable.getStackTrace()) {
            if (element.getClassName().startsWith("com.facebook")) {
                Log.w(TAG, "Error in " + element.getClassName() + "." + element.getMethodName(), throwable);
                return;
            }
        }
    }
}
