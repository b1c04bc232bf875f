package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service that cannot run here). A login
 * succeeds only when a test has set a current Profile (Profile.setCurrentProfile); otherwise it
 * reports cancel. The answer goes to the registered callback at once.
 */
public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Activity and permissions are ignored and no login screen opens as in the SDK; with no
     * callback registered nothing happens.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        if (Profile.getCurrentProfile() != null) {
            callback.onSuccess(new LoginResult());
        } else {
            callback.onCancel();
        }
    }
}
