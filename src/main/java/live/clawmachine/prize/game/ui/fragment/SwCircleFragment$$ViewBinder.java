/*
 * Binds the eight views that SwCircleFragment declares with @Bind to ids in its layout, and nulls
 * them on unbind. The base fragment calls ButterKnife.bind right after inflating, so these fields
 * are set before initViews and getEmptyView run.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwCircleFragment$$ViewBinder<T extends SwCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id must exist in the layout under source and match its field's type; otherwise
    // findRequiredView or castView fails, naming the field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.btn_circle_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_circle_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.rv_player_list, "field 'recyclePlayerView'");
    target.recyclePlayerView = finder.castView(view, R.id.rv_player_list, "field 'recyclePlayerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'mRefreshLayout'");
    // emptyLayout becomes the view the base class hands to StatusMessageHelper through
    // getEmptyView.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rl_comment_layout, "field 'commentLayout'");
    target.commentLayout = finder.castView(view, R.id.rl_comment_layout, "field 'commentLayout'");
    view = finder.findRequiredView(source, R.id.tv_player_show_btn, "field 'btnSendComment'");
    target.btnSendComment = finder.castView(view, R.id.tv_player_show_btn, "field 'btnSendComment'");
    view = finder.findRequiredView(source, R.id.et_player_show_comment, "field 'etSendComment'");
    target.etSendComment = finder.castView(view, R.id.et_player_show_comment, "field 'etSendComment'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above; the base class unbinds in onDestroy, not when the view is
    // destroyed.
    target.mToolbar = null;
    target.btnSend = null;
    target.recyclePlayerView = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;
    target.commentLayout = null;
    target.btnSendComment = null;
    target.etSendComment = null;
  }
}
