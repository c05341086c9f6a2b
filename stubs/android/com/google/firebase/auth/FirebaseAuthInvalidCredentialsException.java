package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** Stand-in (see FirebaseAuth): a wrong verification code. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(@NonNull String errorCode, @NonNull String detailMessage) {
        super(errorCode, detailMessage);
    }
}
