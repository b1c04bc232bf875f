package com.zzhoujay.richtext;

/**
 * Stand-in for zzhoujay RichText's ImageHolder (the library is not served on Maven Central): one
 * image of the text. Width and height are the size it is shown at, in pixels; 0 means the image's
 * own size.
 */
public class ImageHolder {
    private final String source;
    private int width, height;

    ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The size the image is decoded at: the stand-in decodes at the image's own size. */
    public static class SizeHolder {
        final int width, height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
