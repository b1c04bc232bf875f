/*
 * Forwards the stored third-party consent Bundle and the inherited field a to setConsentThirdParty
 * on the manager's i field. Preconditions requires that field to be non-null.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class zzai extends zzbh {
    final Bundle e;

    final zzbs f;

    zzai(zzbs manager, Bundle thirdPartyConsent) {
        super(manager, true);
        this.f = manager;
        this.e = thirdPartyConsent;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(f.i).setConsentThirdParty(e, a);
    }
}
