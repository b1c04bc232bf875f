package com.google.android.gms.measurement.internal;

import android.content.Context;

/** Stand-in (play-services-measurement, not served): the package name zzal puts last in its start parameters. */
public final class zzfh {
    private zzfh() {
    }

    public static String a(Context context) {
        return context.getPackageName();
    }
}
