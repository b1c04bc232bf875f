package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Tencent LiteAV's TXCloudVideoView (not served on Maven Central): the view the player
 * renders into. The stand-in player decodes no video, so the view stays empty (its background
 * shows).
 */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the render surface; the stand-in holds none, so it only drops its child views. */
    public void onDestroy() {
        removeAllViews();
    }
}
