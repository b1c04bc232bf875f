package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Stand-in (play-services-safetynet, clashes): the creator of zzd, reading the ids 2 to 5 it writes. */
public final class zze implements Parcelable.Creator<zzd> {
    @Override
    public zzd createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        long time = 0;
        HarmfulAppsData[] apps = null;
        int hours = 0;
        boolean hasHours = false;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: time = SafeParcelReader.readLong(in, header); break;
                case 3: apps = SafeParcelReader.createTypedArray(in, header, HarmfulAppsData.CREATOR); break;
                case 4: hours = SafeParcelReader.readInt(in, header); break;
                case 5: hasHours = SafeParcelReader.readBoolean(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new zzd(time, apps, hours, hasHours);
    }

    @Override
    public zzd[] newArray(int size) {
        return new zzd[size];
    }
}
