/*
 * Copies the seven views of the home layout into the matching SwHomeFragment fields, and later
 * clears them. bind looks up each id in source through finder and casts the view it finds to the
 * field's type. unbind sets the same seven fields back to null. The quoted string on each step
 * only names the field in the error raised when a view is missing or has the wrong type.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.widget.AutoScrollViewPager;
import live.clawmachine.prize.game.ui.widget.VerticalTextview;

public class SwHomeFragment$$ViewBinder<T extends SwHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable carries each found view from its lookup to the cast on the next
        // line.
        View view;
        // findRequiredView fails rather than returning null, so every one of these ids must exist
        // in the inflated layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.collapse_toolbar, "field 'mCollapseToolbar'");
        target.mCollapseToolbar = finder.castView(view, R.id.collapse_toolbar, "field 'mCollapseToolbar'");
        view = finder.findRequiredView(source, R.id.banner, "field 'mBannerPager'");
        target.mBannerPager = finder.castView(view, R.id.banner, "field 'mBannerPager'");
        view = finder.findRequiredView(source, R.id.toys_list, "field 'mToysRecyclerView'");
        target.mToysRecyclerView = finder.castView(view, R.id.toys_list, "field 'mToysRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.home_doll_tip_view, "field 'mTipView'");
        target.mTipView = finder.castView(view, R.id.home_doll_tip_view, "field 'mTipView'");
        view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
        target.tvNotification = finder.castView(view, R.id.tv_notification, "field 'tvNotification'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields that bind sets, or a field left out here keeps pointing at
        // its old view.
        target.mToolbar = null;
        target.mCollapseToolbar = null;
        target.mBannerPager = null;
        target.mToysRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTipView = null;
        target.tvNotification = null;
    }
}
