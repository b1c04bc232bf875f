/*
 * Wraps the default thread factory and gives every thread it creates the same fixed name. Each
 * thread keeps the default factory's other settings, such as its thread group and normal priority.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class zzaw implements ThreadFactory {
    private final ThreadFactory a;

    zzaw(zzbs owner) {
        a = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = a.newThread(r);
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
