/*
 * Invalid-credentials exception that also keeps an optional reason string, fixed at construction
 * and returned as is by getReason, so it may be null.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

public final class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    @Nullable
    private final String reason;

    public FirebaseAuthWeakPasswordException(@RecentlyNonNull String errorCode, @RecentlyNonNull String errorMessage, @Nullable String reason) {
        super(errorCode, errorMessage);
        this.reason = reason;
    }

    @RecentlyNullable
    public String getReason() {
        return this.reason;
    }
}
