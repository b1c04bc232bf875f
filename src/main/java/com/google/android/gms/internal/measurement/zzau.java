/*
 * Forwards a health-data message. The string and the payload object are wrapped with ObjectWrapper
 * and sent to logHealthData, with a fixed first argument of 5 and two wrapped nulls in the last
 * positions.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class zzau extends zzbh {
    final String e;
    final Object f;

    final zzbs g;

    zzau(zzbs manager, boolean isSuccessPayload, int severity, String message, Object payload, Object raw1, Object raw2) {
        super(manager, false);
        this.g = manager;
        this.e = message;
        this.f = payload;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(g.i).logHealthData(5, e, ObjectWrapper.wrap(f), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
