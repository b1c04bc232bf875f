/*
 * Forwards the stored consent Bundle and the inherited field a to setConsent on the manager's i
 * field. If i is null, Preconditions throws NullPointerException.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzah extends zzbh {
    final Bundle e;

    final zzbs f;

    zzah(zzbs manager, Bundle consent) {
        super(manager, true);
        this.f = manager;
        this.e = consent;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setConsent(e, a);
    }
}
