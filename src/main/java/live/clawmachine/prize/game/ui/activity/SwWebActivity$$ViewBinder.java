/*
 * Copies six views from an inflated layout into the fields of a SwWebActivity and clears them
 * again. bind looks up each required view id through the finder and casts it to its field's type.
 * ButterKnife throws if a required view is absent, so every id must exist in the layout. unbind
 * nulls the same fields so the target no longer holds the views.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.widget.UserIDView;
import live.clawmachine.prize.game.ui.widget.WebContainer;

public class SwWebActivity$$ViewBinder<T extends SwWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // The text passed with each lookup names the target field, so an error from a missing or
    // wrongly typed view says which field it was.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.detail_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.detail_refresh_layout, "field 'mSwipeRefreshLayout'");
    // The view with id container becomes mWebView, so that layout element must be a WebContainer
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.container, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.container, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.network_exception_layout, "field 'mNetworkExceptionLayout'");
    target.mNetworkExceptionLayout = finder.castView(view, R.id.network_exception_layout, "field 'mNetworkExceptionLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.toolbar_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.user_id_view, "field 'mUserIdView'");
    target.mUserIdView = finder.castView(view, R.id.user_id_view, "field 'mUserIdView'");
  }

  /**
   * Nulls exactly the fields bind sets; a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mWebView = null;
    target.mNetworkExceptionLayout = null;
    target.tvTitleRight = null;
    target.mUserIdView = null;
  }
}
