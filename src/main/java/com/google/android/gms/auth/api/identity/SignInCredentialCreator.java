/*
 * Reads a SignInCredential out of a parcel. Seven locals start null, each field header's id
 * selects which one to fill, and unknown ids are skipped. ensureAtEnd then confirms the read
 * stopped at the object's end before the constructor checks the id.
 */
package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If field 1 is absent, id stays null and reaches Preconditions.checkNotEmpty in the SignInCredential
        // constructor.
        String id = null;
        String displayName = null;
        String givenName = null;
        String familyName = null;
        // Holds field 5, the profile picture, which is rebuilt through Uri.CREATOR.
        Uri uri = null;
        String password = null;
        String googleIdToken = null;
        // Fields may arrive in any order; a repeated id overwrites the value read earlier.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    password = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    googleIdToken = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so extra fields do not break
                    // the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInCredential(id, displayName, givenName, familyName, uri, password, googleIdToken);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInCredential[i];
    }
}
