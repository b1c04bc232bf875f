package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in (play-services-measurement, not served): the start parameters zzal sends with
 * initialize, written under the field ids 1 to 8 that zzaa reads back.
 */
public final class zzz extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzz> CREATOR = new zzaa();

    public final long a;
    public final long b;
    public final boolean c;
    public final String d;
    public final String e;
    public final String f;
    public final Bundle g;
    public final String h;

    public zzz(long sdkVersion, long moduleVersion, boolean remote, String appId, String name, String origin,
               Bundle extras, String packageName) {
        this.a = sdkVersion;
        this.b = moduleVersion;
        this.c = remote;
        this.d = appId;
        this.e = name;
        this.f = origin;
        this.g = extras;
        this.h = packageName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 1, a);
        SafeParcelWriter.writeLong(out, 2, b);
        SafeParcelWriter.writeBoolean(out, 3, c);
        SafeParcelWriter.writeString(out, 4, d, false);
        SafeParcelWriter.writeString(out, 5, e, false);
        SafeParcelWriter.writeString(out, 6, f, false);
        SafeParcelWriter.writeBundle(out, 7, g, false);
        SafeParcelWriter.writeString(out, 8, h, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
