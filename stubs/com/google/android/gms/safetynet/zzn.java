package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.safetynet.zzk;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in (play-services-safetynet, clashes): shuts safe browsing down; the local client has nothing to free. */
final class zzn extends TaskApiCall<zzk.Local, Void> {
    zzn(SafetyNetClient client) {
    }

    @Override
    protected void doExecute(zzk.Local local, TaskCompletionSource<Void> done) {
        // Completes at once, while the real call has Play services shut safe browsing down.
        done.setResult(null);
    }
}
