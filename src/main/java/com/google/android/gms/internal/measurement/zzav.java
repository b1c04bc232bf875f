/*
 * Sends the stored Bundle, callback f and the inherited field a to performAction on the manager's
 * i field. If b runs instead, f is given null through c, so it still receives a value.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzav extends zzbh {
    final zzn f;
    final Bundle e;

    final zzbs g;

    zzav(zzbs manager, Bundle extras, zzn callback) {
        super(manager, true);
        this.g = manager;
        this.e = extras;
        this.f = callback;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(g.i).performAction(e, f, a);
    }

    @Override
    protected final void b() {
        f.c(null);
    }
}
