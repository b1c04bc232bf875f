package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

// Stand-in for firebase-auth's MultiFactorSession (not served): the session a second factor is
// enrolled or resolved in.
public abstract class MultiFactorSession extends AbstractSafeParcelable {
}
