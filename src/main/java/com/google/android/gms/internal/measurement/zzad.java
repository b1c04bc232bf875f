/*
 * Passes the stored origin and name to getConditionalUserProperties on the manager's i field, with
 * callback g as the receiver of the result.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzad extends zzbh {
    final zzn g;
    final String f;
    final String e;

    final zzbs h;

    zzad(zzbs manager, String origin, String name, zzn callback) {
        super(manager, true);
        this.h = manager;
        this.e = origin;
        this.f = name;
        this.g = callback;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(h.i).getConditionalUserProperties(e, f, g);
    }

    /**
     * When b runs instead, g is handed null through c, so the callback still receives a value.
     */
    @Override
    protected final void b() {
        g.c(null);
    }
}
