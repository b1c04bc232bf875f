/*
 * Binds the five views that SwCatchResultDialogFragment declares with @Bind, and clears them
 * again. bind looks up each id under source and casts it to the field's type, and unbind sets
 * every field back to null.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwCatchResultDialogFragment$$ViewBinder<T extends SwCatchResultDialogFragment> implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name if an id is missing from the layout, and
    // castView fails if the view has a different type.
    View view;
    view = finder.findRequiredView(source, R.id.retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResultLayout'");
    target.mResultLayout = finder.castView(view, R.id.result, "field 'mResultLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set, so the dialog keeps no views after unbinding.
    target.mRetry = null;
    target.mCancel = null;
    target.mShare = null;
    target.mTitle = null;
    target.mResultLayout = null;
  }
}
