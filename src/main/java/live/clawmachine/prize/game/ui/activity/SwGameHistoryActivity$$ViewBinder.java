/*
 * Copies the four views of the game history screen into fields of the activity, looking each one
 * up by resource id: the toolbar, the bill_list recycler view, the swipe-refresh layout and the
 * empty layout. findRequiredView fails with the quoted field name when an id is missing, castView
 * converts each view to its field's type, and unbind nulls the same four fields.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwGameHistoryActivity$$ViewBinder<T extends live.clawmachine.prize.game.ui.activity.SwGameHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bill_list, "field 'mBillListRecyclerView'");
    target.mBillListRecyclerView = finder.castView(view, R.id.bill_list, "field 'mBillListRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mBillListRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
