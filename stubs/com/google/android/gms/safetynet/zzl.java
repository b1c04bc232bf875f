package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.safetynet.zzk;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in (play-services-safetynet, clashes): starts safe browsing; the local client has no list to load. */
final class zzl extends TaskApiCall<zzk.Local, Void> {
    zzl(SafetyNetClient client) {
    }

    @Override
    protected void doExecute(zzk.Local local, TaskCompletionSource<Void> done) {
        // Completes at once, while the real call has Play services set up safe browsing.
        done.setResult(null);
    }
}
