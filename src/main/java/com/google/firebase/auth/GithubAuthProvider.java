/*
 * Static factory that wraps a token string in a GithubAuthCredential; the private constructor
 * blocks instances.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

public class GithubAuthProvider {
    @RecentlyNonNull
    public static final String a = "github.com";
    @RecentlyNonNull
    public static final String b = "github.com";

    @NonNull
    public static AuthCredential getCredential(@RecentlyNonNull String token) {
        // The credential constructor rejects a null or empty token, so that exception is thrown
        // from this call.
        return new GithubAuthCredential(token);
    }

    private GithubAuthProvider() {
    }
}
