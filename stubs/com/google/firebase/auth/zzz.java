package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Stand-in for firebase-auth's zzz (not served): reads a GithubAuthCredential back from a Parcel
// (field 1: the token).
final class zzz implements Parcelable.Creator<GithubAuthCredential> {
    @Override
    public GithubAuthCredential createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                token = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GithubAuthCredential(token);
    }

    @Override
    public GithubAuthCredential[] newArray(int size) {
        return new GithubAuthCredential[size];
    }
}
