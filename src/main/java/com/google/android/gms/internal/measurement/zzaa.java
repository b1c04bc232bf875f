/*
 * Rebuilds a zzz from a safe-parcel. It reads the header to find where the object ends, then loops
 * over tagged fields up to that position. Each of the eight known ids goes into a local, and all
 * of them are passed to the zzz constructor in id order.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzaa implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long sdkVersion = 0;
        long moduleVersion = 0;
        boolean remote = false;
        String appId = null;
        String name = null;
        String origin = null;
        Bundle params = null;
        String packageName = null;
        // Fields may arrive in any order or be absent, and a missing field keeps its default here
        // (0, false or null). For example, a parcel holding only ids 4 and 1 yields that string
        // and that long, with everything else defaulted.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sdkVersion = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    moduleVersion = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    remote = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    appId = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    params = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                // An unknown id is skipped by its length header, so a parcel carrying extra fields
                // still decodes.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ran past the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzz(sdkVersion, moduleVersion, remote, appId, name, origin, params, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzz[size];
    }
}
