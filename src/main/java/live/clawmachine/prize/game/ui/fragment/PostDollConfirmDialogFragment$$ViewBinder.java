/*
 * Binds the two buttons of the post confirmation dialog into the target's fields, and clears both
 * on unbind.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class PostDollConfirmDialogFragment$$ViewBinder<T extends PostDollConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, if the layout lacks the id, so both buttons are
    // required.
    view = finder.findRequiredView(source, R.id.retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mRetry = null;
    target.mCancel = null;
  }
}
