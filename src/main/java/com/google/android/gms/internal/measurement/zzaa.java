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
        int start = SafeParcelReader.b(parcel);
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
            int fieldStart = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(fieldStart)) {
                case 1:
                    firstTimestamp = SafeParcelReader.V(parcel, fieldStart);
                    break;
                case 2:
                    lastTimestamp = SafeParcelReader.V(parcel, fieldStart);
                    break;
                case 3:
                    isLogin = SafeParcelReader.K(parcel, fieldStart);
                    break;
                case 4:
                    name = SafeParcelReader.F(parcel, fieldStart);
                    break;
                case 5:
                    origin = SafeParcelReader.F(parcel, fieldStart);
                    break;
                case 6:
                    id = SafeParcelReader.F(parcel, fieldStart);
                    break;
                case 7:
                    params = SafeParcelReader.g(parcel, fieldStart);
                    break;
                case 8:
                    packageName = SafeParcelReader.F(parcel, fieldStart);
                    break;
                // Unknown ids are skipped, so a parcel with extra fields still reads.
                default:
                    SafeParcelReader.Z(parcel, fieldStart);
                    break;
            }
        }
        SafeParcelReader.J(parcel, start);
        // The arguments follow field ids 1 through 8 in order.
        return new zzz(firstTimestamp, lastTimestamp, isLogin, name, origin, id, params, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzz[size];
    }
}
