/*
 * Connects the four @Bind fields of OrderFragment to their views inside the inflated layout and
 * clears them again on unbind.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is looked up by id as a required view, so a layout lacking any of these ids
        // makes binding fail with the quoted field name in the message, before the cast to the
        // field's type.
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.data_empty, "field 'mDataEmptyLayout'");
        target.mDataEmptyLayout = finder.castView(view, R.id.data_empty, "field 'mDataEmptyLayout'");
        view = finder.findRequiredView(source, R.id.network_exception_layout, "field 'mNetworkException'");
        target.mNetworkException = finder.castView(view, R.id.network_exception_layout, "field 'mNetworkException'");
        view = finder.findRequiredView(source, R.id.toys_list, "field 'mToysRecyclerView'");
        target.mToysRecyclerView = finder.castView(view, R.id.toys_list, "field 'mToysRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released when the fragment's view goes away.
        target.mRefreshLayout = null;
        target.mDataEmptyLayout = null;
        target.mNetworkException = null;
        target.mToysRecyclerView = null;
    }
}
