/*
 * Copies ten views of the prize room screen into fields of the activity, looking each one up by
 * resource id, and clears them again on unbind. Each lookup pairs findRequiredView, which fails
 * with the quoted field name if the id is absent from source, with castView, which converts the
 * view to the field's type. Several ids differ from their field names: nick_name fills mToyName,
 * count fills mMachinesCount, money_info fills mPrice and doll_list_tipview fills emptyView.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwDollsRoomActivity$$ViewBinder<T extends live.clawmachine.prize.game.ui.activity.SwDollsRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before each cast into its target field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapse_toolbar, "field 'mCollapseToolbar'");
    target.mCollapseToolbar = finder.castView(view, R.id.collapse_toolbar, "field 'mCollapseToolbar'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.user_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mToyName'");
    target.mToyName = finder.castView(view, R.id.nick_name, "field 'mToyName'");
    view = finder.findRequiredView(source, R.id.toys_list, "field 'mMachinesRecyclerView'");
    target.mMachinesRecyclerView = finder.castView(view, R.id.toys_list, "field 'mMachinesRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    // This tip view is also what the activity hands to its base class as the loading target view.
    view = finder.findRequiredView(source, R.id.doll_list_tipview, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.doll_list_tipview, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.count, "field 'mMachinesCount'");
    target.mMachinesCount = finder.castView(view, R.id.count, "field 'mMachinesCount'");
    view = finder.findRequiredView(source, R.id.money_info, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.money_info, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.user_id_view, "field 'mUserIDView'");
    target.mUserIDView = finder.castView(view, R.id.user_id_view, "field 'mUserIDView'");
  }

  /**
   * Nulls the same ten fields that bind assigned, so none keeps a view reference after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mCollapseToolbar = null;
    target.mIcon = null;
    target.mToyName = null;
    target.mMachinesRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
    target.mMachinesCount = null;
    target.mPrice = null;
    target.mUserIDView = null;
  }
}
