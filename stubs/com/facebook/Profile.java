package com.facebook;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's Profile. There is no Facebook sign-in here: the current
 * profile is whatever a test sets with setCurrentProfile, the hook the LoginManager stand-in
 * reads. Setting it is not a sign-in, so trackers are not told.
 */
public class Profile {
    private static Profile current;

    private final String id;
    private final String name;
    private final Uri pictureUri;

    public Profile(String id, String name, Uri pictureUri) {
        this.id = id;
        this.name = name;
        this.pictureUri = pictureUri;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The same picture whatever size is asked for. */
    public Uri getProfilePictureUri(int width, int height) {
        // With no picture this gives Uri.EMPTY, where the SDK builds a picture address from the
        // id.
        return pictureUri == null ? Uri.EMPTY : pictureUri;
    }
}
