package com.google.firebase.auth;

/** Stand-in for Firebase Auth's phone credential (see FirebaseAuth): a verification and the code typed for it. */
public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
