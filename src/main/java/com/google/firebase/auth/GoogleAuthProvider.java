/*
 * Static factory, with no instances allowed, that builds a GoogleAuthCredential from an ID token
 * and an access token, either of which the signature allows to be null.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

public class GoogleAuthProvider {
    @RecentlyNonNull
    public static final String a = "google.com";
    @RecentlyNonNull
    public static final String b = "google.com";

    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new GoogleAuthCredential(idToken, accessToken);
    }

    private GoogleAuthProvider() {
    }
}
