package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;

/**
 * Stand-in for zzhoujay RichText's RichTextConfig and its RichTextConfigBuild (the library is not
 * served on Maven Central): the source text and the image callbacks the app sets.
 */
public class RichTextConfig {
    final String source;
    final DrawableGetter placeHolder, errorImage;
    final ImageFixCallback imageFixCallback;

    private RichTextConfig(RichTextConfigBuild b) {
        source = b.source;
        placeHolder = b.placeHolder;
        errorImage = b.errorImage;
        imageFixCallback = b.imageFixCallback;
    }

    public static class RichTextConfigBuild {
        private final String source;
        private DrawableGetter placeHolder, errorImage;
        private ImageFixCallback imageFixCallback;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild placeHolder(DrawableGetter getter) {
            placeHolder = getter;
            return this;
        }

        public RichTextConfigBuild errorImage(DrawableGetter getter) {
            errorImage = getter;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            imageFixCallback = callback;
            return this;
        }

        /** Sets the text on textView now; its images appear as they load. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.render();
            return richText;
        }
    }
}
