/*
 * Parcelable.Creator for HarmfulAppsData that mirrors its writeToParcel. It reads ids 2, 3 and 4
 * in whatever order they appear and calls the constructor once the object's end is reached.
 */
package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzc implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new HarmfulAppsData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String packageName = null;
        byte[] apkSha256 = null;
        // These defaults are used when an id is absent; a stream holding only id 4 with value 7
        // yields HarmfulAppsData(null, null, 7).
        int apkCategory = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    apkSha256 = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    apkCategory = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids, including the reserved id 1, are skipped by their length, so
                    // the loop stays aligned on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws if the read position does not land exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new HarmfulAppsData(packageName, apkSha256, apkCategory);
    }
}
