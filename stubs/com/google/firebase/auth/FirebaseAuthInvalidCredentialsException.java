package com.google.firebase.auth;

// Stand-in for firebase-auth's FirebaseAuthInvalidCredentialsException (not served).
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
