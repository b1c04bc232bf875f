package com.google.firebase.auth;

// Stand-in for firebase-auth's PhoneAuthCredential (not served): only passed on to FirebaseAuth.
public abstract class PhoneAuthCredential extends AuthCredential {
}
