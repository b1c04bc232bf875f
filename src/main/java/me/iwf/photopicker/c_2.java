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
public class c_2 {
  /**
   * Request code used when a caller gives none.
   */
  public static final int a = 666;
  public static final String b = "current_item";
  public static final String c = "photos";
  public static final String d = "show_delete";

  public static a a() {
    return new a();
  }


  /**
   * Collects extras in a Bundle and applies them to one reused Intent when it is built.
   */
  public static class a {

    private Bundle a;
    private Intent b;

    public a() {
      a = new Bundle();
      b = new Intent();
    }

    public void a(@NonNull Activity activity) {
      a(activity, c_2.a);
    }

    public void a(@NonNull Activity activity, int requestCode) {
      Intent intent = a((Context) activity);
      activity.startActivityForResult(intent, requestCode);
    }

    public void a(@NonNull Context context, @NonNull Fragment fragment) {
      a(context, fragment, c_2.a);
    }

    public void a(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
      Intent intent = a(context);
      fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The same Intent object comes back on every call. Extras set after a build reach it only on
     * the next build.
     */
    public Intent a(@NonNull Context context) {
      b.setClass(context, PhotoPagerActivity.class);
      b.putExtras(a);

      return b;
    }

    /**
     * The overloads differ only by parameter type. A list sets the photos, an int sets the current
     * item, and a boolean sets show_delete.
     */
    public a a(ArrayList<String> photoPaths) {
      a.putStringArrayList(c_2.c, photoPaths);
      // Returns this so calls can be chained.
      return this;
    }

    public a a(int currentItem) {
      a.putInt(c_2.b, currentItem);
      return this;
    }

    public a a(boolean show) {
      a.putBoolean(c_2.d, show);
      return this;
    }

  }

}
