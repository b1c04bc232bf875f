/*
 * Copies five views of the package-choosing screen into the matching fields of the activity,
 * looking each one up by resource id, and clears those fields again on unbind. In bind,
 * findRequiredView fetches each view from source, and castView converts it to the field's declared
 * type. The quoted field name is used in the error raised when a view is missing or has the wrong
 * type.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwChoosePackageActivity$$ViewBinder<T extends live.clawmachine.prize.game.ui.activity.SwChoosePackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rv_choose, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_choose, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mDataEmptyLayout'");
    target.mDataEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mDataEmptyLayout'");
    view = finder.findRequiredView(source, R.id.network_exception_layout, "field 'mNetworkException'");
    target.mNetworkException = finder.castView(view, R.id.network_exception_layout, "field 'mNetworkException'");
    view = finder.findRequiredView(source, R.id.empty_btn, "field 'mEmptyBtn'");
    target.mEmptyBtn = finder.castView(view, R.id.empty_btn, "field 'mEmptyBtn'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mDataEmptyLayout = null;
    target.mNetworkException = null;
    target.mEmptyBtn = null;
  }
}
