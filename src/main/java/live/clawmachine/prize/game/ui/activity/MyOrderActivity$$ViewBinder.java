package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mDataEmptyLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.data_empty, "field 'mDataEmptyLayout'"), R.id.data_empty, "field 'mDataEmptyLayout'");
        target.mNetworkException = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.network_exception_layout, "field 'mNetworkException'"), R.id.network_exception_layout, "field 'mNetworkException'");
        target.mToysRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.toys_list, "field 'mToysRecyclerView'"), R.id.toys_list, "field 'mToysRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind set. Add or remove fields here together with bind
        // and the activity's @Bind declarations.
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mDataEmptyLayout = null;
        target.mNetworkException = null;
        target.mToysRecyclerView = null;
    }
}
