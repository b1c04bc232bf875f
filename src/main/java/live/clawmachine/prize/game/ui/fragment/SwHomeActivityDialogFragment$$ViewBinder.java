/*
 * Looks up the dialog's image and close views by resource id through ButterKnife and assigns them
 * to the fragment's fields. unbind clears both fields. ButterKnife.bind in onCreateView runs this
 * before any listener is attached to them.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwHomeActivityDialogFragment$$ViewBinder<T extends live.clawmachine.prize.game.ui.fragment.SwHomeActivityDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

      View view;
      view = finder.findRequiredView(source, R.id.activity_img, "field 'mActivityImg'");
      target.mActivityImg = finder.castView(view, R.id.activity_img, "field 'mActivityImg'");
      view = finder.findRequiredView(source, R.id.close_activity, "field 'mCloseActivity'");
      target.mCloseActivity = finder.castView(view, R.id.close_activity, "field 'mCloseActivity'");
    }

    @Override 
    public void unbind(T target) {
      target.mActivityImg = null;
      target.mCloseActivity = null;
    }
}
