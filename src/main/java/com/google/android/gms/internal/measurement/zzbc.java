/*
 * Hands the stored zzbi to setEventInterceptor on the manager's i field when run. Preconditions
 * throws NullPointerException if that field is still null.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzbc extends zzbh {
    final zzbi e;

    final zzbs f;

    zzbc(zzbs manager, zzbi interceptor) {
        super(manager, true);
        this.f = manager;
        this.e = interceptor;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setEventInterceptor(e);
    }
}
