package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

/**
 * Stand-in for zzhoujay RichText's DrawableGetter (the library is not served on Maven Central): gives
 * the drawable shown for an image while it loads (placeHolder) or when it failed (errorImage).
 */
public interface DrawableGetter {
    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
}
