package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the Facebook Android SDK's entry class. com.facebook.android:facebook-core is served,
 * but it starts by fetching app settings from Facebook and sends Graph calls only to
 * https://graph.<domain>, which no local replacement can answer; sign-in and Graph are services
 * that can't be had here. This only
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

    /** The manifest's meta-data com.facebook.sdk.ApplicationId; null before sdkInitialize or without it. */
    public static String getApplicationId() {
        Context context = applicationContext;
        if (context == null) {
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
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
