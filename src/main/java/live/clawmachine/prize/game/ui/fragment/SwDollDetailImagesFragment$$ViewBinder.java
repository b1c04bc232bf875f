/*
 * Binds the one RecyclerView field of SwDollDetailImagesFragment by resource id through
 * ButterKnife. bind must come before any use of the field, and unbind sets it back to null.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwDollDetailImagesFragment$$ViewBinder<T extends live.clawmachine.prize.game.ui.fragment.SwDollDetailImagesFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.image_recycler_view, "field 'mImageRecyclerView'");
      target.mImageRecyclerView = finder.castView(view, R.id.image_recycler_view, "field 'mImageRecyclerView'");
    }

    @Override 
    public void unbind(T target) {
      target.mImageRecyclerView = null;
    }
}
