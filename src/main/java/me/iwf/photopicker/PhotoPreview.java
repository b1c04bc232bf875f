/*
 * Builds and launches the intent for PhotoPagerActivity. The setters store the photo list, start
 * page and delete-button flag in a Bundle under the EXTRA keys. Each start variant builds the
 * intent and calls startActivityForResult on the activity or fragment. A builder holds one Intent
 * for its lifetime, so extras build up across builds.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Builds the intent that opens {@link PhotoPagerActivity}.
 */
public class PhotoPreview {
  /**
   * Request code used when a caller gives none.
   */
  public static final int REQUEST_CODE = 666;
  /**
   * These keys are what the setters write, and readers of the intent use the same constants.
   */
  public static final String EXTRA_CURRENT_ITEM = "current_item";
  public static final String EXTRA_PHOTOS = "photos";
  public static final String EXTRA_SHOW_DELETE = "show_delete";

  public static PhotoPreviewBuilder builder() {
    return new PhotoPreviewBuilder();
  }


  /**
   * Collects extras in a Bundle and applies them to one reused Intent when it is built.
   */
  public static class PhotoPreviewBuilder {

    private Bundle options;
    private Intent previewIntent;

    public PhotoPreviewBuilder() {
      options = new Bundle();
      previewIntent = new Intent();
    }

    public void start(@NonNull Activity activity) {
      start(activity, REQUEST_CODE);
    }

    public void start(@NonNull Activity activity, int requestCode) {
      activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public void start(@NonNull Context context, @NonNull Fragment fragment) {
      start(context, fragment, REQUEST_CODE);
    }

    public void start(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
      // Launching through the fragment sends the result to the fragment's onActivityResult; the
      // context only sets the target class.
      fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /**
     * The same Intent object comes back on every call. Extras set after a build reach it only on
     * the next build.
     */
    public Intent getIntent(@NonNull Context context) {
      previewIntent.setClass(context, PhotoPagerActivity.class);
      // putExtras merges the Bundle into the intent's extras, so a key set once stays until it is
      // overwritten.
      previewIntent.putExtras(options);

      return previewIntent;
    }

    public PhotoPreviewBuilder setPhotos(ArrayList<String> photoPaths) {
      options.putStringArrayList(EXTRA_PHOTOS, photoPaths);
      // Returns this so calls can be chained.
      return this;
    }

    public PhotoPreviewBuilder setCurrentItem(int currentItem) {
      options.putInt(EXTRA_CURRENT_ITEM, currentItem);
      return this;
    }

    public PhotoPreviewBuilder setShowDeleteButton(boolean show) {
      options.putBoolean(EXTRA_SHOW_DELETE, show);
      return this;
    }

  }

}
