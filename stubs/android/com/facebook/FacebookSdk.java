package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the Facebook Android SDK's entry class (com.facebook:facebook-android-sdk, which no
 * registry serves). Facebook sign-in and Graph calls are services that can't be had here; this only
 * keeps the application context once initialised, and reads the manifest switch for automatic app
 * events (meta-data com.facebook.sdk.AutoLogAppEventsEnabled, true unless set false).
 */
public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    @Deprecated
    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        Context context = applicationContext;
        if (context == null) {
            throw new IllegalStateException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
        }
        return context;
    }

    /** False before sdkInitialize. */
    public static boolean getAutoLogAppEventsEnabled() {
        Context context = applicationContext;
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null || metaData.getBoolean("com.facebook.sdk.AutoLogAppEventsEnabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
