/*
 * Auth exception subtype that adds no state, passing its error code and message straight to
 * FirebaseAuthException.
 */
package com.google.firebase.auth;

import androidx.annotation.RecentlyNonNull;

public class FirebaseAuthWebException extends FirebaseAuthException {
    public FirebaseAuthWebException(@RecentlyNonNull String errorCode, @RecentlyNonNull String errorMessage) {
        super(errorCode, errorMessage);
    }
}
