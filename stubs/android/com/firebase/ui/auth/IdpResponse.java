package com.firebase.ui.auth;

import android.content.Intent;
import androidx.annotation.Nullable;

/** Stand-in for FirebaseUI's sign-in response (see AuthUI): the sign-in method used, or an error. */
public class IdpResponse {
    static final String EXTRA = "extra_idp_response";
    private final String providerType;
    private final FirebaseUiException error;

    IdpResponse(String providerType, FirebaseUiException error) {
        this.providerType = providerType;
        this.error = error;
    }

    /** Null when the sign-in screen was left without signing in. */
    @Nullable
    public static IdpResponse fromResultIntent(@Nullable Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA)) {
            return null;
        }
        return new IdpResponse(resultIntent.getStringExtra(EXTRA), null);
    }

    @Nullable
    public FirebaseUiException getError() {
        return error;
    }

    @Override
    public String toString() {
        return "IdpResponse{providerType=" + providerType + ", error=" + error + "}";
    }
}
