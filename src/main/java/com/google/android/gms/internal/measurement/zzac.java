/*
 * Holds a name, an origin and a Bundle. When run, it passes them in that order to
 * clearConditionalUserProperty on the manager's i field, and Preconditions throws
 * NullPointerException if that field is still null.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzac extends zzbh {
    final Bundle g;
    final String e;
    final String f;

    final zzbs h;

    zzac(zzbs manager, String name, String origin, Bundle extras) {
        super(manager, true);
        this.h = manager;
        this.e = name;
        this.f = origin;
        this.g = extras;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(h.i).clearConditionalUserProperty(e, f, g);
    }
}
