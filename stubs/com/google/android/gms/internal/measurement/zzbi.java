package com.google.android.gms.internal.measurement;

import android.os.IInterface;

/** Stand-in (play-services-measurement, not served): the event interceptor handed to zzq. */
public interface zzbi extends IInterface {
}
