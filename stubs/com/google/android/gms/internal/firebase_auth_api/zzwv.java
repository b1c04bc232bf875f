package com.google.android.gms.internal.firebase_auth_api;

// Stand-in for firebase-auth's zzwv (not served): a user's ID token and when it expires.
public class zzwv {
    private final String idToken;
    private final long expiresAtMillis;

    public zzwv(String idToken, long expiresAtMillis) {
        this.idToken = idToken;
        this.expiresAtMillis = expiresAtMillis;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isValid() {
        return idToken != null && System.currentTimeMillis() < expiresAtMillis;
    }
}
