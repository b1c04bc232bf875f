package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

// Stand-in for firebase-auth's AuthCredential (not served): F() the provider, G() the sign-in
// method, zza() a copy of the credential.
public abstract class AuthCredential extends AbstractSafeParcelable {
    public abstract String F();

    public abstract String G();

    public abstract AuthCredential zza();
}
