package com.zzhoujay.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;

/**
 * Stand-in for zzhoujay RichText (the library is not served on Maven Central). The text is HTML
 * (the library's default type), shown with Html.fromHtml. Each &lt;img&gt; shows the placeHolder
 * drawable, is loaded with Glide, then shows the image or, when the load fails, the errorImage
 * drawable, reporting each step to the ImageFixCallback.
 */
public class RichText {
    private final RichTextConfig config;
    private final TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return fromHtml(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    void render() {
        textView.setText(Html.fromHtml(config.source == null ? "" : config.source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source);
            }
        }, null));
    }

    private Drawable loadImage(final String source) {
        final ImageHolder holder = new ImageHolder(source);
        final ImageFixCallback fix = config.imageFixCallback;
        final ImageSlot slot = new ImageSlot();
        if (fix != null) fix.onInit(holder);
        slot.show(get(config.placeHolder, holder), holder);
        if (fix != null) fix.onLoading(holder);
        Glide.with(textView.getContext().getApplicationContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable image, Transition<? super Drawable> transition) {
                int w = image.getIntrinsicWidth(), h = image.getIntrinsicHeight();
                if (fix != null) {
                    // In the library, the SizeHolder passed to onSizeReady sets the size the image
                    // is decoded at. Here it is built from the image's own size and never read
                    // again, so only the width and height set on the holder change the shown size.
                    fix.onSizeReady(holder, w, h, new ImageHolder.SizeHolder(w, h));
                    fix.onImageReady(holder, w, h);
                }
                slot.show(image, holder);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (fix != null) fix.onFailure(holder, new Exception("Image load failed: " + source));
                slot.show(get(config.errorImage, holder), holder);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return slot;
    }

    private Drawable get(DrawableGetter getter, ImageHolder holder) {
        return getter == null ? null : getter.getDrawable(holder, config, textView);
    }

    /** The drawable placed in the text: shows the placeholder, then the image or error drawable. */
    private static class ImageSlot extends Drawable {
        private Drawable shown;

        void show(Drawable d, ImageHolder holder) {
            shown = d;
            int w = 0, h = 0;
            if (d != null) {
                w = holder.getWidth() > 0 ? holder.getWidth() : Math.max(0, d.getIntrinsicWidth());
                h = holder.getHeight() > 0 ? holder.getHeight() : Math.max(0, d.getIntrinsicHeight());
                d.setBounds(0, 0, w, h);
            }
            setBounds(0, 0, w, h);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (shown != null) shown.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            if (shown != null) shown.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (shown != null) shown.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
