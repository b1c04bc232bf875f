/*
 * Starts the remote side. It loads the manager's i field through the manager's a(Context, boolean)
 * and takes the higher of the remote and local module versions. It then calls initialize with the
 * wrapped Context, a zzz built from these values and the inherited field a. Any exception is
 * caught and handed to the manager instead of propagating.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.measurement.internal.zzfh;

final class zzal extends zzbh {
    final Context g;
    final Bundle h;
    final String f;
    final String e;

    final zzbs i;

    zzal(zzbs manager, String origin, String name, Context context, Bundle extras) {
        super(manager, true);
        this.i = manager;
        this.e = origin;
        this.f = name;
        this.g = context;
        this.h = extras;
    }

    @Override
    public final void a() {
        try {
            String name;
            String origin;
            String appId;
            // The two strings and the manager's a field are sent only when the manager's check on
            // e and f passes; otherwise all three go as null.
            if (zzbs.access$2700(i, this.e, this.f)) {
                origin = this.f;
                name = this.e;
                appId = i.a;
            } else {
                appId = null;
                name = null;
                origin = null;
            }

            Preconditions.checkNotNull(g);
            i.i = i.a(g, true);

            // If no i could be obtained, the method returns quietly and i stays null.
            if (i.i == null) {
                return;
            }

            int otherVersion = DynamiteModule.getRemoteVersion(g, "com.google.android.gms.measurement.dynamite");
            int selfVersion = DynamiteModule.getLocalVersion(g, "com.google.android.gms.measurement.dynamite");
            // The higher version wins, and the flag records whether the remote one is strictly
            // newer. Remote 5 and local 3 give 5 and true; equal versions give false.
            int moduleVersion = Math.max(otherVersion, selfVersion);
            boolean isRemoteVersion = selfVersion < otherVersion;

            zzz startParams = new zzz(
                    39065L, moduleVersion, isRemoteVersion,
                    appId, name, origin, h, zzfh.a(g)
            );

            Preconditions.checkNotNull(i.i)
                    .initialize(ObjectWrapper.wrap(g), startParams, a);
        } catch (Exception ex) {
            zzbs.access$2600(i, ex, true, false);
        }
    }
}
