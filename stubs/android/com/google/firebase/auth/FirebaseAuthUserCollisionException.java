package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** Stand-in (see FirebaseAuth): the credential belongs to another account. */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String detailMessage) {
        super(errorCode, detailMessage);
    }
}
