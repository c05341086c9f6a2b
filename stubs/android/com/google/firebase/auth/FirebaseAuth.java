package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, which no registry
 * serves). Sign-in is a service that can't be had here, so this keeps the accounts of this process
 * in memory: nobody is signed in until a test or a run signs someone in, through the stand-in
 * sign-in screen (com.firebase.ui.auth.KickoffActivity) or {@link #signInAs}. The phone number or
 * e-mail finds the same account (and uid) again. signOut clears the current user. Phone
 * verification "sends" its SMS code to the log (tag PhoneAuthProvider), unless
 * FirebaseAuthSettings.setAutoRetrievedSmsCodeForPhoneNumber makes it complete at once.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final List<FirebaseUser> accounts = new ArrayList<>();
    private final Map<String, String[]> verifications = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final FirebaseAuthSettings settings = new FirebaseAuthSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;
    private String languageCode;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in user's uid, or null when nobody is signed in. */
    @Nullable
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    public FirebaseAuthSettings getFirebaseAuthSettings() {
        return settings;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stand-in only: what the sign-in service ends with once a person has signed in with this
     * phone number or e-mail (either may be null, not both). Returns the signed-in user.
     */
    public FirebaseUser signInAs(@Nullable String phoneNumber, @Nullable String displayName, @Nullable String email) {
        if (isEmpty(phoneNumber) && isEmpty(email)) {
            throw new IllegalArgumentException("A phone number or an e-mail is needed to sign in");
        }
        FirebaseUser user;
        synchronized (this) {
            user = findAccount(phoneNumber, email);
            if (user == null) {
                user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28));
                accounts.add(user);
            }
            if (!isEmpty(phoneNumber)) user.phoneNumber = phoneNumber;
            if (!isEmpty(email)) user.email = email;
            if (!isEmpty(displayName)) user.displayName = displayName;
            currentUser = user;
        }
        notifyListeners();
        return user;
    }

    /** Starts a phone verification: its code goes to the log, or straight back when auto-retrieved. */
    void verifyPhoneNumber(PhoneAuthOptions options) {
        String phone = options.phoneNumber;
        String autoCode = settings.autoRetrievedCodes.get(phone);
        String code = autoCode != null ? autoCode : String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (this) {
            verifications.put(verificationId, new String[] {phone, code});
        }
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        if (autoCode != null) {
            mainHandler.post(() -> callbacks.onVerificationCompleted(PhoneAuthProvider.getCredential(verificationId, code)));
        } else {
            Log.i(PhoneAuthProvider.TAG, "SMS (" + languageCode + ") to " + phone + ": " + code);
            mainHandler.post(() -> callbacks.onCodeSent(verificationId, new PhoneAuthProvider.ForceResendingToken()));
        }
    }

    /** Gives the user the verified phone number of the credential. */
    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
        synchronized (this) {
            String[] verification = verifications.get(phoneCredential.verificationId);
            if (verification == null || !verification[1].equals(phoneCredential.smsCode)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code is invalid."));
            }
            FirebaseUser holder = findAccount(verification[0], null);
            if (holder != null && holder != user) {
                return Tasks.forException(new FirebaseAuthUserCollisionException(
                        "ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account."));
            }
            verifications.remove(phoneCredential.verificationId);
            user.phoneNumber = verification[0];
        }
        return Tasks.forResult(() -> user);
    }

    private FirebaseUser findAccount(String phoneNumber, String email) {
        for (FirebaseUser account : accounts) {
            if ((!isEmpty(phoneNumber) && phoneNumber.equals(account.phoneNumber))
                    || (!isEmpty(email) && email.equalsIgnoreCase(account.email))) {
                return account;
            }
        }
        return null;
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
