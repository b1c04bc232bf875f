/*
 * When run, forwards the stored Bundle and the inherited field a to setConditionalUserProperty on
 * the manager's i field. Preconditions throws NullPointerException if i is null.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzab extends zzbh {
    final Bundle e;

    final zzbs f;

    zzab(zzbs manager, Bundle extras) {
        super(manager, true);
        this.f = manager;
        this.e = extras;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setConditionalUserProperty(e, a);
    }
}
