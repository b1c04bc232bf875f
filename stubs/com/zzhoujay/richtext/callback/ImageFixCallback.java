package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

/**
 * Stand-in for zzhoujay RichText's ImageFixCallback (the library is not served on Maven Central): the
 * steps of one image's load, in order onInit, onLoading, then onSizeReady and onImageReady (or
 * onFailure). The size set on the holder decides how big the image is shown.
 */
public interface ImageFixCallback {
    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}
