/*
 * Forwards the stored Bundle to setDefaultEventParameters on the manager's i field. Unlike many
 * calls here, it passes no inherited field, and a null i makes Preconditions throw.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzbb extends zzbh {
    final Bundle e;

    final zzbs f;

    zzbb(zzbs manager, Bundle extras) {
        super(manager, true);
        this.f = manager;
        this.e = extras;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setDefaultEventParameters(e);
    }
}
