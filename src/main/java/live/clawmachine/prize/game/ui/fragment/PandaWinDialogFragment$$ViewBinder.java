/*
 * Binds PandaWinDialogFragment's mWinIcon to the required view with id win_bg, failing with the
 * field name if the layout lacks it, and sets the field back to null on unbind.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class PandaWinDialogFragment$$ViewBinder<T extends PandaWinDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.win_bg, "field 'mWinIcon'");
        target.mWinIcon = finder.castView(view, R.id.win_bg, "field 'mWinIcon'");
    }

    @Override
    public void unbind(T target) {
        target.mWinIcon = null;
    }
}
