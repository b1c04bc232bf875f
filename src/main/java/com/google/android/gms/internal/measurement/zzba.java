/*
 * Forwards the stored primitive boolean to setDataCollectionEnabled on the manager's i field.
 * There is no null case, so a value is always set, and a null i makes Preconditions throw.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzba extends zzbh {
    final boolean e;

    final zzbs f;

    zzba(zzbs manager, boolean enabled) {
        super(manager, true);
        this.f = manager;
        this.e = enabled;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setDataCollectionEnabled(e);
    }
}
