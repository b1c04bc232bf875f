/*
 * Abstract parcelable record that subclasses fill in through five accessors: a long, three strings
 * and a JSONObject. It also publishes a string constant for use as a key; this class itself does
 * not read that key.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import org.json.JSONObject;

/**
 * H and y may return null; G and getUid never do.
 */
public abstract class MultiFactorInfo extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final String FACTOR_ID_KEY = "factorIdKey";

    public abstract long F();

    @NonNull
    public abstract String G();

    @RecentlyNullable
    public abstract JSONObject H();

    @NonNull
    public abstract String getUid();

    @RecentlyNullable
    public abstract String y();
}
