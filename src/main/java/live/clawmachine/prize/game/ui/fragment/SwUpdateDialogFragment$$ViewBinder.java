/*
 * Copies the cancel, confirm and description text views from the update dialog layout into the
 * fragment's package-visible fields. bind looks up each required id through the ButterKnife Finder
 * and casts it to TextView. unbind sets all three fields to null so the fragment keeps no views
 * after they are destroyed.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwUpdateDialogFragment$$ViewBinder<T extends  SwUpdateDialogFragment > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancel, "field 'mCancel'"), R.id.cancel, "field 'mCancel'");
        target.mConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'"), R.id.confirm, "field 'mConfirm'");
        target.mDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'mDescription'"), R.id.description, "field 'mDescription'");
    }

    @Override
    public void unbind(final T target) {
        target.mCancel = null;
        target.mConfirm = null;
        target.mDescription = null;
    }
}
