package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's ShareDialog (no Facebook app or web dialog here): every
 * content type can be shown, and shown content is kept in memory instead of being posted.
 */
public class ShareDialog {
    public static final List<ShareContent> shown = new ArrayList<>();

    /**
     * The activity is ignored; the SDK's dialog launches from it.
     */
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void show(ShareContent content) {
        shown.add(content);
    }
}
