/*
 * Passes callback e and the stored int to getTestFlag on the manager's i field. If b runs instead,
 * e receives null through c, so the callback is still answered.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzaz extends zzbh {
    final zzn e;
    final int f;
    final zzbs g;

    zzaz(zzbs manager, zzn callback, int flag) {
        super(manager, true);
        this.g = manager;
        this.e = callback;
        this.f = flag;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(g.i).getTestFlag(e, f);
    }

    @Override
    protected final void b() {
        e.c(null);
    }
}
