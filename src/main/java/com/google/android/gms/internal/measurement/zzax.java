/*
 * Passes the stored origin and callback f to getMaxUserProperties on the manager's i field. If b
 * runs instead, f is handed null through c, so the callback still receives a value.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzax extends zzbh {
    final zzn f;
    final String e;

    final zzbs g;

    zzax(zzbs manager, String origin, zzn callback) {
        super(manager, true);
        this.g = manager;
        this.e = origin;
        this.f = callback;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(g.i).getMaxUserProperties(e, f);
    }

    @Override
    protected final void b() {
        f.c(null);
    }
}
