/*
 * Builds a Snackbar from a string resource and lets callers restyle its text color, background and
 * alpha through chained calls. Each call returns the same helper, so the chain ends with show().
 */
package live.clawmachine.prize.game.ui.widget;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import live.clawmachine.prize.game.R;

public class SnackbarHelper {

  private Snackbar snackbar;
  private Snackbar.SnackbarLayout snackbarLayout;

  private SnackbarHelper(View view, int resId, int duration) {
    snackbar = Snackbar.make(view, resId, duration);
    snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
  }

  public static SnackbarHelper make(View view, int resId, int duration) {
    return new SnackbarHelper(view, resId, duration);
  }

  public SnackbarHelper setTextColor(int textColor) {
    // Finds the message TextView by the Material library's snackbar_text id inside the Snackbar's
    // layout.
    TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
    textView.setTextColor(textColor);
    return this;
  }

  public SnackbarHelper setBackgroundRes(int resId) {
    snackbarLayout.setBackgroundResource(resId);
    return this;
  }

  public SnackbarHelper setAlphaValue(float alpha) {
    snackbarLayout.setAlpha(alpha);
    return this;
  }

  public void show() {
    snackbar.show();
  }
}
