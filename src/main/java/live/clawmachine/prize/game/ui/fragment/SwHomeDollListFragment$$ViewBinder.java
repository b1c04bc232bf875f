/*
 * Binds the doll-list fragment's RecyclerView, SwipeRefreshLayout and tip container from its
 * layout by id, and unbind nulls those three fields. Each lookup fails with the quoted field
 * description if the id is missing or the view has the wrong type.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwHomeDollListFragment$$ViewBinder<T extends SwHomeDollListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToysRecyclerView = finder.castView(finder.findRequiredView(source, R.id.toys_list, "field 'mToysRecyclerView'"), R.id.toys_list, "field 'mToysRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mTipView = finder.castView(finder.findRequiredView(source, R.id.home_doll_tip_view, "field 'mTipView'"), R.id.home_doll_tip_view, "field 'mTipView'");
  }

  @Override
  public void unbind(T target) {
    target.mToysRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTipView = null;
  }
}
