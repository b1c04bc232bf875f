/*
 * Auth exception that can carry an email and an AuthCredential on top of its error code and
 * message. Each is filled after construction by a setter that returns this, so calls chain, and
 * each is read back by a getter that returns null until it is set.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

public final class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    @Nullable
    private String email;
    @Nullable
    private AuthCredential updatedCredential;
    @Nullable
    private String d;

    @RecentlyNonNull
    public final FirebaseAuthUserCollisionException zza(@RecentlyNonNull String email) {
        this.email = email;
        return this;
    }

    @RecentlyNullable
    public final String getEmail() {
        return this.email;
    }

    @RecentlyNonNull
    public final FirebaseAuthUserCollisionException zzb(@RecentlyNonNull AuthCredential credential) {
        this.updatedCredential = credential;
        return this;
    }

    @RecentlyNullable
    public final AuthCredential getUpdatedCredential() {
        return this.updatedCredential;
    }

    @RecentlyNonNull
    public final FirebaseAuthUserCollisionException zzc(@RecentlyNonNull String value) {
        this.d = value;
        return this;
    }

    public FirebaseAuthUserCollisionException(@RecentlyNonNull String errorCode, @RecentlyNonNull String errorMessage) {
        super(errorCode, errorMessage);
    }
}
