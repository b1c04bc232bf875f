/*
 * Fills FeedbackActivity's three @Bind fields from the inflated layout when ButterKnife.bind runs
 * in setContentView, and nulls them again when ButterKnife.unbind runs in onDestroy.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // layout must contain toolbar, et_id and btn_feedback.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.et_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_feedback, "field 'btnSubmit'");
  }

  @Override public void unbind(T target) {
    // After this, the activity's view fields are null.
    target.mToolbar = null;
    target.tvId = null;
    target.btnSubmit = null;
  }
}
