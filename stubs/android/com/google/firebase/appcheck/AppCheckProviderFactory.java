package com.google.firebase.appcheck;

/** Stand-in (see FirebaseAppCheck): a kind of device attestation. */
public interface AppCheckProviderFactory {
}
