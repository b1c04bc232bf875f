package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

// Stand-in for firebase-auth's FirebaseAuthException (not served): an error with its code.
public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
