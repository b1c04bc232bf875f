package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a zzz from a safe-parcel, reading fields by numeric id in whatever order they were
 * written.
 */
public final class zzaa implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Despite its name, start is where this object's data ends: the loop keeps reading fields
        // until that position.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps its default of 0, false or null.
        long firstTimestamp = 0;
        long lastTimestamp = 0;
        boolean isLogin = false;
        String name = null;
        String origin = null;
        String id = null;
        Bundle params = null;
        String packageName = null;
        while (parcel.dataPosition() < start) {
            int fieldStart = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldStart)) {
                case 1:
                    firstTimestamp = SafeParcelReader.readLong(parcel, fieldStart);
                    break;
                case 2:
                    lastTimestamp = SafeParcelReader.readLong(parcel, fieldStart);
                    break;
                case 3:
                    isLogin = SafeParcelReader.readBoolean(parcel, fieldStart);
                    break;
                case 4:
                    name = SafeParcelReader.createString(parcel, fieldStart);
                    break;
                case 5:
                    origin = SafeParcelReader.createString(parcel, fieldStart);
                    break;
                case 6:
                    id = SafeParcelReader.createString(parcel, fieldStart);
                    break;
                case 7:
                    params = SafeParcelReader.createBundle(parcel, fieldStart);
                    break;
                case 8:
                    packageName = SafeParcelReader.createString(parcel, fieldStart);
                    break;
                // Unknown ids are skipped, so a parcel with extra fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldStart);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, start);
        // The arguments follow field ids 1 through 8 in order.
        return new zzz(firstTimestamp, lastTimestamp, isLogin, name, origin, id, params, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzz[size];
    }
}
