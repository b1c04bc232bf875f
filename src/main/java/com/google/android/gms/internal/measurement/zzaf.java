/*
 * Reports a screen change. The Activity is wrapped with ObjectWrapper so it can go through the
 * interface as an object reference. It is then passed, with the screen name, the screen class and
 * the inherited field a, to setCurrentScreen.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class zzaf extends zzbh {
    final Activity e;
    final String g;
    final String f;

    final zzbs h;

    zzaf(zzbs manager, Activity activity, String screenName, String screenClass) {
        super(manager, true);
        this.h = manager;
        this.e = activity;
        this.f = screenName;
        this.g = screenClass;
    }

    @Override
    final void a() throws RemoteException {
        Preconditions.checkNotNull(h.i).setCurrentScreen(ObjectWrapper.wrap(e), f, g, a);
    }
}
