/*
 * Binds the one RecyclerView field of SwDollCatchRecordFragment by resource id through
 * ButterKnife. bind must come before any use of the field, and unbind sets it back to null.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwDollCatchRecordFragment$$ViewBinder<T extends live.clawmachine.prize.game.ui.fragment.SwDollCatchRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.record_recycler_view, "field 'mRecordRecyclerView'");
      target.mRecordRecyclerView = finder.castView(view, R.id.record_recycler_view, "field 'mRecordRecyclerView'");
    }

    @Override 
    public void unbind(T target) {
      target.mRecordRecyclerView = null;
    }
}
