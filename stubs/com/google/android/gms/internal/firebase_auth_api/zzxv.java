package com.google.android.gms.internal.firebase_auth_api;

// Stand-in for firebase-auth's zzxv (not served): the request that signs in with a provider's
// credential; it holds the values it is built with, in their order.
public class zzxv {
    private final String[] values;

    public zzxv(String a, String b, String c, String d, String e, String f, String g, String h, String i) {
        this.values = new String[]{a, b, c, d, e, f, g, h, i};
    }
}
