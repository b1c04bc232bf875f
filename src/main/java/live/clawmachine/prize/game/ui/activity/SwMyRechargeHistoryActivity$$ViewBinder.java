/*
 * Finds the four view fields of SwMyRechargeHistoryActivity by resource id and clears them again
 * on unbind. bind looks up each id in source and casts the view to the field's type, and unbind
 * nulls the same four fields.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwMyRechargeHistoryActivity$$ViewBinder<T extends live.clawmachine.prize.game.ui.activity.SwMyRechargeHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If source lacks one of the ids, or the view under it has the wrong
   * type, binding stops with an error that names the quoted field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.coin_list, "field 'mCoinHistoryRecyclerView'");
    target.mCoinHistoryRecyclerView = finder.castView(view, R.id.coin_list, "field 'mCoinHistoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.coin_list_empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.coin_list_empty, "field 'emptyLayout'");
  }

  /**
   * Drops the references in the same order bind set them. Afterwards the activity must not use
   * these fields, since each one is null.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mCoinHistoryRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
