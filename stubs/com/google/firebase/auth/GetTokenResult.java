package com.google.firebase.auth;

// Stand-in for firebase-auth-interop's GetTokenResult (not served): the user's ID token.
public class GetTokenResult {
    /**
     * Carries only the token, while the real result also holds its claims.
     */
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
