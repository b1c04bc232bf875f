/*
 * Forwards the stored user id and the inherited field a to setUserId on the manager's i field.
 * That field must already be non-null, or Preconditions throws.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzae extends zzbh {
    final String e;

    final zzbs f;

    zzae(zzbs manager, String userId) {
        super(manager, true);
        this.f = manager;
        this.e = userId;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setUserId(e, a);
    }
}
