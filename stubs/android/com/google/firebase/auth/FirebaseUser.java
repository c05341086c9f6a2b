package com.google.firebase.auth;

import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase Auth's user (see FirebaseAuth): an account kept by the stand-in. */
public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    String displayName;
    String email;
    String phoneNumber;
    Uri photoUrl;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /** Sets only what the request set. */
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        synchronized (auth) {
            if (request.displayNameSet) displayName = request.getDisplayName();
            if (request.photoUriSet) photoUrl = request.getPhotoUri();
        }
        return Tasks.forResult(null);
    }

    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        // Only phone credentials work here: FirebaseAuth.link casts to PhoneAuthCredential, so any
        // other kind throws ClassCastException, where Firebase would link it or fail the task.
        return auth.link(this, credential);
    }

    /** The stand-in's accounts are always current. */
    public Task<Void> reload() {
        return Tasks.forResult(null);
    }
}
