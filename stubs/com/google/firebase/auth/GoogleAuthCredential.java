package com.google.firebase.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

// Stand-in for firebase-auth's GoogleAuthCredential (not served): a Google ID token and/or
// access token for the provider google.com.
public class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    /**
     * No check here: the SDK's constructor throws when both tokens are null, while this one
     * accepts it.
     */
    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String F() {
        return GoogleAuthProvider.a;
    }

    @Override
    public String G() {
        return GoogleAuthProvider.b;
    }

    @Override
    public final AuthCredential zza() {
        return new GoogleAuthCredential(idToken, accessToken);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, idToken, false);
        SafeParcelWriter.writeString(parcel, 2, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
