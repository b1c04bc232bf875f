package com.facebook;

/**
 * Stand-in for the Facebook SDK's ProfileTracker. The sign-in stand-in answers through the
 * login callback and never changes the profile itself, so a tracker is never called.
 */
public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    /**
     * Empty; the SDK's tracker registers for profile changes here.
     */
    public void startTracking() {
    }
}
