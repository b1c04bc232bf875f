/*
 * Forwards a three-state flag: a non-null Boolean goes to setMeasurementEnabled along with the
 * inherited field a.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzag extends zzbh {
    final Boolean e;

    final zzbs f;

    zzag(zzbs manager, Boolean enabled) {
        super(manager, true);
        this.f = manager;
        this.e = enabled;
    }

    @Override
    final void a() throws RemoteException {
        // A null Boolean takes the clear path, so null is never unboxed into the set call, where
        // it would throw.
        if (e != null) {
            Preconditions.checkNotNull(f.i).setMeasurementEnabled(e, a);
        } else {
            Preconditions.checkNotNull(f.i).clearMeasurementEnabled(a);
        }
    }
}
