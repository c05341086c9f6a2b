package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Auth's settings (see FirebaseAuth). */
public class FirebaseAuthSettings {
    final Map<String, String> autoRetrievedCodes = new HashMap<>();

    /** The stand-in asks for no app verification (reCAPTCHA, Play Integrity) either way. */
    public void setAppVerificationDisabledForTesting(boolean disabled) {
    }

    /** Verifying this number then completes at once with this code, as if the SMS were read by the phone. */
    public void setAutoRetrievedSmsCodeForPhoneNumber(String phoneNumber, String smsCode) {
        autoRetrievedCodes.put(phoneNumber, smsCode);
    }
}
