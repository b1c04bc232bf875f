package com.facebook.login;

import java.util.Set;

/**
 * Stand-in for the Facebook SDK's LoginResult: the permissions that were granted.
 */
public class LoginResult {
    private final Set<String> grantedPermissions;

    public LoginResult(Set<String> grantedPermissions) {
        this.grantedPermissions = grantedPermissions;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return grantedPermissions;
    }
}
