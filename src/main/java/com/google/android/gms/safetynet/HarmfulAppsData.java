package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Field ids 2 to 4 must match the ids that zzc reads. Id 1 is reserved and never written.
 */
@SafeParcelable.Class(creator = "HarmfulAppsDataCreator")
@SafeParcelable.Reserved(1)
public class HarmfulAppsData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<HarmfulAppsData> CREATOR = new zzc();

    @SafeParcelable.Field(id = 2)
    public final String a;
    @SafeParcelable.Field(id = 3)
    public final byte[] b;
    @SafeParcelable.Field(id = 4)
    public final int c;

    @SafeParcelable.Constructor
    public HarmfulAppsData(@SafeParcelable.Param(id = 2) String packageName,
                           @SafeParcelable.Param(id = 3) byte[] apkHash, @SafeParcelable.Param(id = 4) int apkCategory) {
        this.a = packageName;
        this.b = apkHash;
        this.c = apkCategory;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Every field write must sit between begin and finish. The header records the object's
        // size, which lets a reader skip the whole object.
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null value is left out of the parcel rather than written. The reader then
        // keeps its own default for the field.
        SafeParcelWriter.writeString(out, 2, a, false);
        SafeParcelWriter.writeByteArray(out, 3, b, false);
        SafeParcelWriter.writeInt(out, 4, c);
        SafeParcelWriter.finishObjectHeader(out, begin);
    }
}
