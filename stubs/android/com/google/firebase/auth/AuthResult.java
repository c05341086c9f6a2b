package com.google.firebase.auth;

/** Stand-in for Firebase Auth's sign-in/link result (see FirebaseAuth). */
public interface AuthResult {
    FirebaseUser getUser();
}
