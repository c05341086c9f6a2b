/*
 * Unlike FirebaseUI's class, this stub defines no equals or hashCode, so two results compare only
 * by identity.
 */
package com.firebase.ui.auth.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.firebase.ui.auth.IdpResponse;

/** Stand-in (see com.firebase.ui.auth.AuthUI): the sign-in screen's result code and response. */
public class FirebaseAuthUIAuthenticationResult {
    private final Integer resultCode;
    private final IdpResponse idpResponse;

    public FirebaseAuthUIAuthenticationResult(@NonNull Integer resultCode, @Nullable IdpResponse idpResponse) {
        this.resultCode = resultCode;
        this.idpResponse = idpResponse;
    }

    @Nullable
    public IdpResponse getIdpResponse() {
        return idpResponse;
    }

    @NonNull
    public Integer getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "FirebaseAuthUIAuthenticationResult{resultCode=" + resultCode + ", idpResponse=" + idpResponse + "}";
    }
}
