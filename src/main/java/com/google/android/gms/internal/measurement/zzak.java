/*
 * Forwards the stored long, named as a timeout in milliseconds, to setSessionTimeoutDuration on
 * the manager's i field. No range check is made here, so any value passes through.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzak extends zzbh {
    final zzbs f;
    final long e;

    zzak(zzbs manager, long timeoutMillis) {
        super(manager, true);
        this.f = manager;
        this.e = timeoutMillis;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setSessionTimeoutDuration(e);
    }
}
