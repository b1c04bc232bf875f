/*
 * Logs an event. The origin, name, params Bundle and two flags are passed to logEvent on the
 * manager's i field. A timestamp is added that is chosen only when the call runs, not when it is
 * built.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzbf extends zzbh {
    final boolean i;
    final String g;
    final boolean j;
    final String f;
    final Bundle h;
    final Long e;

    final zzbs k;

    zzbf(zzbs manager, Long timestamp, String origin, String name, Bundle params, boolean isAnonymous, boolean notifyUser) {
        super(manager, true);
        this.k = manager;
        this.e = timestamp;
        this.f = origin;
        this.g = name;
        this.h = params;
        this.i = isAnonymous;
        this.j = notifyUser;
    }

    @Override
    final void a() throws RemoteException {
        long timestamp;
        // A null Long falls back to the inherited field a; a stored 1500L is unboxed and sent as
        // 1500.
        if (this.e == null) {
            timestamp = a;
        } else {
            timestamp = this.e.longValue();
        }
        Preconditions.checkNotNull(k.i).logEvent(f, g, h, i, j, timestamp);
    }
}
