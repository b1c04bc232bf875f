/*
 * Binds the retry and cancel buttons of the toy post confirmation dialog into the target's fields,
 * and nulls both on unbind.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class PostToyConfirmDialogFragment$$ViewBinder<T extends PostToyConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes the lookup throw with the quoted field name, so the layout must hold both
    // buttons.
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
