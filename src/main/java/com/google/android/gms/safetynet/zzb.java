/*
 * Creator that rebuilds a zza from a SafeParcelable stream, keeping only field 2 as a string.
 */
package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzb implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zza[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is missing, and that null is passed to the zza constructor.
        String jwsResult = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    jwsResult = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids other than 2 are skipped by their recorded length instead of causing a
                    // failure.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(jwsResult);
    }
}
