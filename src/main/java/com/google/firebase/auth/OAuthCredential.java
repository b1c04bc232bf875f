/*
 * AuthCredential subtype adding three abstract String accessors, each allowed to return null.
 */
package com.google.firebase.auth;

import androidx.annotation.RecentlyNullable;

public abstract class OAuthCredential extends AuthCredential {
    @RecentlyNullable
    public abstract String H();

    @RecentlyNullable
    public abstract String I();

    @RecentlyNullable
    public abstract String J();
}
