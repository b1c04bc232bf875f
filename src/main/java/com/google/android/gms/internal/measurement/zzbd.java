/*
 * Hands the stored zzbj to registerOnMeasurementEventListener on the manager's i field.
 * Preconditions throws NullPointerException if that field is still null.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzbd extends zzbh {
    final zzbj e;

    final zzbs f;

    zzbd(zzbs manager, zzbj listener) {
        super(manager, true);
        this.f = manager;
        this.e = listener;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).registerOnMeasurementEventListener(e);
    }
}
