package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the measurement SDK manager (play-services-measurement, not served). No dynamite
 * module loads here: a(Context, boolean) hands out the service the manager was made with (null when
 * there is none, and the start then ends quietly).
 */
public class zzbs {
    final String a;
    zzq i;
    boolean h;
    private final zzq b;

    public zzbs(String appId, zzq service) {
        this.a = appId;
        this.b = service;
    }

    zzq a(Context context, boolean remote) {
        return b;
    }

    /** Origin and name go on to the service only when both are given. */
    static boolean access$2700(zzbs manager, String origin, String name) {
        return origin != null && name != null;
    }

    /** A failure is logged; a stopping one (a failed start) stops the calls after it; reported ones go out as health data. */
    static void access$2600(zzbs manager, Exception e, boolean stop, boolean report) {
        manager.h |= stop;
        Log.w("FA", "Error with data collection. Data lost.", e);
        if (report) {
            new zzau(manager, false, 5, "Error with data collection. Data lost.", e, null, null).run();
        }
    }
}
