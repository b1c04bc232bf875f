/*
 * Static factories that take an Activity or a Context, check it for null, and pass it with
 * SignInOptions that have no session id into zzaf, which is returned as a SignInClient.
 */
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.auth_api.zzaf;

/**
 * Google Sign-In API的入口点。
 */
public final class Identity {
    private Identity() {
    }

    /**
     * 为给定的 Activity 创建登录客户端。
     */
    public static SignInClient getSignInClient(@NonNull Activity activity) {
        // SignInOptions.c() returns a Builder and its no-argument a() builds the options, so
        // clients from either factory start without a session id.
        return new zzaf(Preconditions.checkNotNull(activity), SignInOptions.c().a());
    }

    /**
     * 为给定的 Context 创建登录客户端。
     */
    public static SignInClient getSignInClient(@NonNull Context context) {
        return new zzaf(Preconditions.checkNotNull(context), SignInOptions.c().a());
    }
}
