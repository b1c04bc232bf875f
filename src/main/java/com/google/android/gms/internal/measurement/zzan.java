/*
 * Forwards the stored ad unit id to endAdUnitExposure on the manager's i field. It passes the
 * inherited field b rather than a, and a null i makes Preconditions throw.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzan extends zzbh {
    final String e;

    final zzbs f;

    zzan(zzbs manager, String adUnitId) {
        super(manager, true);
        this.f = manager;
        this.e = adUnitId;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).endAdUnitExposure(e, b);
    }
}
