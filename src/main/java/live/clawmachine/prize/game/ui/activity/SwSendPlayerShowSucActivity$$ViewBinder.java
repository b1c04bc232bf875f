/*
 * Assigns the success screen's toolbar field from the layout on bind and sets it to null on
 * unbind; the description string names the field in any lookup or cast error.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwSendPlayerShowSucActivity$$ViewBinder<T extends SwSendPlayerShowSucActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
    }

}
