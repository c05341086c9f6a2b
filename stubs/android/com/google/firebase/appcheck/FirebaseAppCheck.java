package com.google.firebase.appcheck;

import androidx.annotation.NonNull;

/**
 * Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck, which no registry
 * serves). App Check attests the device to Google's servers, which can't be had here; the stand-in
 * keeps the installed provider factory and asks it for nothing.
 */
public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;
    private AppCheckProviderFactory providerFactory;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) {
            instance = new FirebaseAppCheck();
        }
        return instance;
    }

    public void installAppCheckProviderFactory(@NonNull AppCheckProviderFactory factory) {
        providerFactory = factory;
    }
}
