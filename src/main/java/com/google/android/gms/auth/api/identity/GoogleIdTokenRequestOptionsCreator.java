/*
 * Reads GoogleIdTokenRequestOptions back from a parcel: each header's field id picks which of the
 * six locals to fill, and unknown ids are skipped. The result goes through the constructor, so the
 * serverClientId check and scope sorting apply to parceled data too.
 */
package com.google.android.gms.auth.api.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleIdTokenRequestOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean supported = false;
        String serverClientId = null;
        String nonce = null;
        // A missing field 4 means false here, whereas GoogleIdTokenRequestOptions.Builder starts
        // it at true.
        boolean filterByAuthorizedAccounts = false;
        String linkedServiceId = null;
        ArrayList<String> idTokenDepositionScopes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    supported = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    serverClientId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    nonce = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    filterByAuthorizedAccounts = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    linkedServiceId = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    // The list read here is unsorted; the constructor sorts a copy, or turns an
                    // empty list into null.
                    idTokenDepositionScopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd checks that the loop consumed exactly up to the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BeginSignInRequest.GoogleIdTokenRequestOptions(supported, serverClientId, nonce,
                filterByAuthorizedAccounts, linkedServiceId, idTokenDepositionScopes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BeginSignInRequest.GoogleIdTokenRequestOptions[i];
    }
}
