package com.google.firebase.auth;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseException;

/** Stand-in for Firebase Auth's phone verification (see FirebaseAuth). */
public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";
    static final String TAG = "PhoneAuthProvider";

    public static PhoneAuthCredential getCredential(@NonNull String verificationId, @NonNull String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Results reach options' callbacks on the main thread. */
    public static void verifyPhoneNumber(@NonNull PhoneAuthOptions options) {
        // Nothing here calls onVerificationFailed: any number, well formed or not, gets a code,
        // where Firebase rejects an invalid number through that callback.
        options.auth.verifyPhoneNumber(options);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential credential);

        public abstract void onVerificationFailed(@NonNull FirebaseException exception);

        public void onCodeSent(@NonNull String verificationId, @NonNull ForceResendingToken token) {
        }
    }
}
