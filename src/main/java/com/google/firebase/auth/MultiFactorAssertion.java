/*
 * Abstract base declaring one method that subclasses must implement with a non-null String result.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class MultiFactorAssertion {
    @NonNull
    public abstract String a();
}
