/*
 * Holds a last-scan time, an array of HarmfulAppsData, and an hours count with a flag saying
 * whether that count is present, and writes them under ids 2 to 5. zze is the creator. The flag is
 * applied in the constructor rather than in the writer, so each instance already carries its final
 * c.
 */
package com.google.android.gms.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "HarmfulAppsInfoCreator")
@SafeParcelable.Reserved(1)
public final class zzd extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzd> CREATOR = new zze();
    @SafeParcelable.Field(id = 2)
    public final long a;
    @SafeParcelable.Field(id = 3)
    public final HarmfulAppsData[] b;
    @SafeParcelable.Field(id = 4)
    public final int c;
    /**
     * Private while a, b and c are public, yet it is still written as id 5, so the flag travels
     * together with c.
     */
    @SafeParcelable.Field(id = 5)
    private final boolean hasHoursSinceLastScan;

    @SafeParcelable.Constructor
    public zzd(@SafeParcelable.Param(id = 2) long lastScanTimeMs, @SafeParcelable.Param(id = 3) HarmfulAppsData[] harmfulApps,
               @SafeParcelable.Param(id = 4) int hoursSinceLastScan, @SafeParcelable.Param(id = 5) boolean hasHoursSinceLastScan) {
        this.a = lastScanTimeMs;
        this.b = harmfulApps;
        this.hasHoursSinceLastScan = hasHoursSinceLastScan;
        // The value is only taken when the flag is set; otherwise -1 marks it as absent.
        if (hasHoursSinceLastScan) {
            this.c = hoursSinceLastScan;
        } else {
            // Example: new zzd(t, apps, 5, false) sets c to -1, and writeToParcel then puts -1,
            // not 5, into field 4.
            this.c = -1;
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int parcelableFlags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 2, a);
        // Each element is written with its own writeToParcel under the caller's flags; false lets
        // a null array be left out of the stream.
        SafeParcelWriter.writeTypedArray(out, 3, b, parcelableFlags, false);
        SafeParcelWriter.writeInt(out, 4, c);
        SafeParcelWriter.writeBoolean(out, 5, hasHoursSinceLastScan);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
