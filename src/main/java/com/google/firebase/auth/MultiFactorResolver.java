/*
 * Abstract parcelable exposing a FirebaseAuth, a list of MultiFactorInfo and a MultiFactorSession,
 * all declared non-null. It takes a MultiFactorAssertion and returns a Task yielding an
 * AuthResult.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class MultiFactorResolver extends AbstractSafeParcelable {
    @NonNull
    public abstract FirebaseAuth F();

    @NonNull
    public abstract List<MultiFactorInfo> G();

    @NonNull
    public abstract MultiFactorSession H();

    @NonNull
    public abstract Task<AuthResult> a(@RecentlyNonNull MultiFactorAssertion assertion);
}
