/*
 * Binds the player-list dialog's views: bind finds the list and close views in the source and
 * stores them in the target's fields, and unbind sets both back to null.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class PlayerShowDialogFragment$$ViewBinder<T extends PlayerShowDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.rv_player_list, "field 'recyclePlayerView'");
    target.recyclePlayerView = finder.castView(view, R.id.rv_player_list, "field 'recyclePlayerView'");
    view = finder.findRequiredView(source, R.id.dialog_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.dialog_close, "field 'ivClose'");
  }

  @Override
  public void unbind(T target) {
    target.recyclePlayerView = null;
    target.ivClose = null;
  }
}
