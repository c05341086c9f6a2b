package com.google.firebase.auth;

/** Stand-in for Firebase Auth's credential (see FirebaseAuth). */
public abstract class AuthCredential {
}
