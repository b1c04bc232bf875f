/*
 * Carries one app entry, a package name, a byte array and an int category, through a Parcel in
 * SafeParcelable form: writeToParcel writes them under field ids 2 to 4, and the zzc creator reads
 * the same ids back into the constructor.
 */
package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Reserving id 1 keeps it out of use, which is why the fields start at 2.
 */
@SafeParcelable.Class(creator = "HarmfulAppsDataCreator")
@SafeParcelable.Reserved(1)
public class HarmfulAppsData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<HarmfulAppsData> CREATOR = new zzc();

    @SafeParcelable.Field(id = 2)
    public final String apkPackageName;
    @SafeParcelable.Field(id = 3)
    public final byte[] apkSha256;
    @SafeParcelable.Field(id = 4)
    public final int apkCategory;

    @SafeParcelable.Constructor
    public HarmfulAppsData(@SafeParcelable.Param(id = 2) String packageName,
                           @SafeParcelable.Param(id = 3) byte[] apkHash, @SafeParcelable.Param(id = 4) int apkCategory) {
        this.apkPackageName = packageName;
        // The array is stored by reference, so final prevents reassignment but not changes to its
        // bytes by anyone holding it.
        this.apkSha256 = apkHash;
        this.apkCategory = apkCategory;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // The false flag lets a null value be left out of the stream; zzc then keeps its null
        // default for that id.
        SafeParcelWriter.writeString(out, 2, apkPackageName, false);
        SafeParcelWriter.writeByteArray(out, 3, apkSha256, false);
        SafeParcelWriter.writeInt(out, 4, apkCategory);
        SafeParcelWriter.finishObjectHeader(out, begin);
    }
}
