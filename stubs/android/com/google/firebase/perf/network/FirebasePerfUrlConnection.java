package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance Monitoring's URL-connection wrapper (firebase-perf: the only
 * served version needs minSdk 23 and a newer AndroidX than the app's). Performance traces go to a
 * Google service that can't be had here, so the connection is handed back as it is.
 */
public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
