package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.os.SystemClock;

/**
 * Stand-in (play-services-measurement, not served): the base of the zzab..zzbf tasks. A task keeps
 * the wall-clock time (a) and the elapsed realtime (b) of its making; run() makes its call on the
 * manager's service, and a failed call goes to the manager (reported on when c) and is answered by b().
 */
abstract class zzbh implements Runnable {
    final long a;
    final long b;
    final boolean c;
    private final zzbs d;

    zzbh(zzbs manager, boolean report) {
        this.d = manager;
        this.a = System.currentTimeMillis();
        this.b = SystemClock.elapsedRealtime();
        this.c = report;
    }

    abstract void a() throws RemoteException;

    protected void b() {
    }

    @Override
    public void run() {
        if (d.h) {
            b();
            return;
        }
        try {
            a();
        } catch (Exception e) {
            zzbs.access$2600(d, e, false, c);
            b();
        }
    }
}
