/*
 * SafeParcelable interface whose implementations supply two long values.
 */
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface FirebaseUserMetadata extends SafeParcelable {
    long c();

    long d();
}
