/*
 * When run, calls getCachedAppInstanceId on the manager's i field and delivers the result to
 * callback e. If b runs instead, e is given null through c, so the callback is not left without a
 * value.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzap extends zzbh {
    final zzn e;

    final zzbs f;

    zzap(zzbs manager, zzn callback) {
        super(manager, true);
        this.f = manager;
        this.e = callback;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).getCachedAppInstanceId(e);
    }

    @Override
    protected final void b() {
        e.c(null);
    }
}
