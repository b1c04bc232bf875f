/*
 * Binds the queue dialog's countdown view and its cancel and play buttons into the target's
 * fields, and unbind sets all three back to null.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.widget.CountDownView;

public class QueueDialogFragment$$ViewBinder<T extends QueueDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing; castView then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.count_down, "field 'mCountDownView'");
    target.mCountDownView = finder.castView(view, R.id.count_down, "field 'mCountDownView'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, R.id.to_play, "field 'mToPlayGame'");
    target.mToPlayGame = finder.castView(view, R.id.to_play, "field 'mToPlayGame'");
  }

  @Override
  public void unbind(T target) {
    target.mCountDownView = null;
    target.mCancel = null;
    target.mToPlayGame = null;
  }
}
