/*
 * Declares the client calls for sign-in: beginSignIn takes a BeginSignInRequest and returns a
 * Task, getSignInCredentialFromIntent reads a SignInCredential from an Intent and may throw
 * ApiException, and signOut returns a Task.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

/**
 * 用于Google登录的客户端。
 */
public interface SignInClient extends HasApiKey<SignInOptions> {

    /**
     * 用给定的请求开始登录。
     *
     * @param beginSignInRequest 设置登录。
     */
    Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest beginSignInRequest);

    /**
     * 从返回的 intent 中取出登录凭据。
     */
    SignInCredential getSignInCredentialFromIntent(@Nullable Intent data) throws ApiException;

    Task<Void> signOut();
}
