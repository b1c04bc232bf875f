/*
 * Connects the layout's views to SwCirclePlayerListFragment's annotated fields through
 * ButterKnife. bind looks up six views by resource id and casts each one to the type of its field.
 * unbind sets the same six fields back to null. bind has to run before the fragment touches any of
 * these fields.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwCirclePlayerListFragment$$ViewBinder<T extends live.clawmachine.prize.game.ui.fragment.SwCirclePlayerListFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is not found in source, and the quoted field name is
      // used in that failure message. castView then casts the view to the declared type of
      // recyclePlayerView.
      view = finder.findRequiredView(source, R.id.rv_player_list, "field 'recyclePlayerView'");
      target.recyclePlayerView = finder.castView(view, R.id.rv_player_list, "field 'recyclePlayerView'");
      view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mRefreshLayout'");
      target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'mRefreshLayout'");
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
      // Clearing the references once the views are gone lets them be collected. Any use of these
      // fields after this point sees null.
      target.recyclePlayerView = null;
      target.mRefreshLayout = null;
      target.emptyLayout = null;
      target.commentLayout = null;
      target.btnSendComment = null;
      target.etSendComment = null;
    }
}
