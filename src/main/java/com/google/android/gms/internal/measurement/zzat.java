/*
 * Queries user properties by passing the stored origin, the name and a flag for internal entries
 * to getUserProperties on the manager's i field. Callback h receives the result.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzat extends zzbh {
    final zzn h;
    final boolean g;
    final String f;
    final String e;

    final zzbs i;

    zzat(zzbs manager, String origin, String name, boolean includeInternal, zzn callback) {
        super(manager, true);
        this.i = manager;
        this.e = origin;
        this.f = name;
        this.g = includeInternal;
        this.h = callback;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(i.i).getUserProperties(e, f, g, h);
    }

    /**
     * If b runs instead, h is given null through c, so the callback still completes.
     */
    @Override
    protected final void b() {
        h.c(null);
    }
}
