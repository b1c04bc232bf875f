/*
 * Abstract contract with three Task-returning operations, keyed by an assertion with an optional
 * display name, a MultiFactorInfo or a uid string. It also offers a synchronous list of
 * MultiFactorInfo and a Task that yields a MultiFactorSession, leaving implementations to decide
 * how each completes.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class MultiFactor {
    @NonNull
    public abstract Task<Void> a(@RecentlyNonNull MultiFactorAssertion assertion, @Nullable String displayName);

    @NonNull
    public abstract Task<Void> a(@RecentlyNonNull MultiFactorInfo info);

    @NonNull
    public abstract Task<Void> a(@RecentlyNonNull String uid);

    @NonNull
    public abstract List<MultiFactorInfo> a();

    @NonNull
    public abstract Task<MultiFactorSession> b();
}
