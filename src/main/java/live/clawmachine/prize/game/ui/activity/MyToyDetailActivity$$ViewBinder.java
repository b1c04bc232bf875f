/*
 * Wires the views of MyToyDetailActivity to its fields and clears them again. bind looks up each
 * of 19 views by resource id in the given source and casts it to the type of the matching field.
 * unbind sets the same 19 fields back to null. The fields written here are the ones
 * MyToyDetailActivity reads, so each one must be declared there with a type its view can be cast
 * to, and bind must run before the activity touches any of them.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

/**
 * Generic over the activity type, so the binder also serves subclasses of MyToyDetailActivity.
 */
public class MyToyDetailActivity$$ViewBinder<T extends live.clawmachine.prize.game.ui.activity.MyToyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the source instead of returning null, and
    // the quoted field name is only used to word that failure. castView then casts to the field's
    // declared type, so a layout change that swaps a view's class fails here.
    View view;
    // Each pair reuses the one view variable and the lookups do not depend on each other, but
    // every id below must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.network_exception_layout, "field 'mNetworkException'");
    target.mNetworkException = finder.castView(view, R.id.network_exception_layout, "field 'mNetworkException'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mToyIcon'");
    target.mToyIcon = finder.castView(view, R.id.icon, "field 'mToyIcon'");
    view = finder.findRequiredView(source, R.id.toy_name, "field 'mToyName'");
    target.mToyName = finder.castView(view, R.id.toy_name, "field 'mToyName'");
    view = finder.findRequiredView(source, R.id.time_stamp, "field 'mTimestamp'");
    target.mTimestamp = finder.castView(view, R.id.time_stamp, "field 'mTimestamp'");
    view = finder.findRequiredView(source, R.id.toy_id, "field 'mToyId'");
    target.mToyId = finder.castView(view, R.id.toy_id, "field 'mToyId'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.post_layout, "field 'mPostLayout'");
    target.mPostLayout = finder.castView(view, R.id.post_layout, "field 'mPostLayout'");
    view = finder.findRequiredView(source, R.id.go_post, "field 'mGoPostButton'");
    target.mGoPostButton = finder.castView(view, R.id.go_post, "field 'mGoPostButton'");
    view = finder.findRequiredView(source, R.id.posted_layout, "field 'mPostedLayout'");
    target.mPostedLayout = finder.castView(view, R.id.posted_layout, "field 'mPostedLayout'");
    view = finder.findRequiredView(source, R.id.posted_source, "field 'mPostedSource'");
    target.mPostedSource = finder.castView(view, R.id.posted_source, "field 'mPostedSource'");
    view = finder.findRequiredView(source, R.id.posted_monitor_id, "field 'mPostedMonitorId'");
    target.mPostedMonitorId = finder.castView(view, R.id.posted_monitor_id, "field 'mPostedMonitorId'");
    view = finder.findRequiredView(source, R.id.info_layout, "field 'mInfoLayout'");
    target.mInfoLayout = finder.castView(view, R.id.info_layout, "field 'mInfoLayout'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mTipTextView'");
    target.mTipTextView = finder.castView(view, R.id.tips, "field 'mTipTextView'");
    view = finder.findRequiredView(source, R.id.toy_category_layout, "field 'mCategoryLayout'");
    target.mCategoryLayout = finder.castView(view, R.id.toy_category_layout, "field 'mCategoryLayout'");
    view = finder.findRequiredView(source, R.id.toy_category, "field 'mToyCategory'");
    target.mToyCategory = finder.castView(view, R.id.toy_category, "field 'mToyCategory'");
    // The cautious view is bound to tvPostTips, which the activity fills with the shipping rules
    // rather than the tips text.
    view = finder.findRequiredView(source, R.id.cautious, "field 'tvPostTips'");
    target.tvPostTips = finder.castView(view, R.id.cautious, "field 'tvPostTips'");
    // UserIDView is an app widget type, so the element with id user_id_view in the layout must be
    // of that class for the cast to pass.
    view = finder.findRequiredView(source, R.id.user_id_view, "field 'mUserIDView'");
    target.mUserIDView = finder.castView(view, R.id.user_id_view, "field 'mUserIDView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mNetworkException = null;
    target.mToyIcon = null;
    target.mToyName = null;
    target.mTimestamp = null;
    target.mToyId = null;
    target.mStatus = null;
    target.mPostLayout = null;
    target.mGoPostButton = null;
    target.mPostedLayout = null;
    target.mPostedSource = null;
    target.mPostedMonitorId = null;
    target.mInfoLayout = null;
    target.mTipTextView = null;
    target.mCategoryLayout = null;
    target.mToyCategory = null;
    target.tvPostTips = null;
    target.mUserIDView = null;
  }
}
