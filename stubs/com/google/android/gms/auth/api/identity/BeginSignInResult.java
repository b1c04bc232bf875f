package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for play-services-auth's BeginSignInResult (not in 17.0.0): the PendingIntent of a sign-in
 * that was begun, as field 1, which zze reads back.
 */
public final class BeginSignInResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BeginSignInResult> CREATOR = new zze();

    private final PendingIntent a;

    public BeginSignInResult(PendingIntent pendingIntent) {
        this.a = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return a;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 1, a, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
