package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;

/** Stand-in (play-services-measurement, not served): the receiver a zzq call answers its Bundle to. */
public interface zzn extends IInterface {
    void c(Bundle answer);
}
