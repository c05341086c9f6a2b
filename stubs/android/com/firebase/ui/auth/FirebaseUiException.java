package com.firebase.ui.auth;

/** Stand-in for FirebaseUI's sign-in error (see AuthUI), with its ErrorCodes number. */
public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
