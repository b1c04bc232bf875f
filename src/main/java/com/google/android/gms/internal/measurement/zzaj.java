/*
 * Holds no data of its own. When run, it calls resetAnalyticsData on the manager's i field with
 * only the inherited field a.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzaj extends zzbh {
    final zzbs e;

    zzaj(zzbs manager) {
        super(manager, true);
        this.e = manager;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(e.i).resetAnalyticsData(a);
    }
}
