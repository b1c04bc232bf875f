/*
 * Connects each view field of the post-photos screen to its widget in the inflated layout, and
 * clears those fields again. bind looks each id up in source, casts the view to the field's type
 * and assigns it. unbind sets the same five fields to null so the screen no longer holds its
 * views.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwSendPlayerShowActvitiy$$ViewBinder<T extends SwSendPlayerShowActvitiy> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each description string names the target field, so a failed lookup or cast points at the
        // right member; the id passed to castView must match the one just looked up.
        target.mToolbar = (Toolbar) finder.castView(((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'")), R.id.toolbar, "field 'mToolbar'");
        target.mPhotoRecycleView = (RecyclerView) finder.castView(((View) finder.findRequiredView(source, R.id.rv_send_playershow, "field 'mPhotoRecycleView'")), R.id.rv_send_playershow, "field 'mPhotoRecycleView'");
        target.tvContentLength = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.tv_player_show_content_length, "field 'tvContentLength'")), R.id.tv_player_show_content_length, "field 'tvContentLength'");
        target.etContent = (EditText) finder.castView(((View) finder.findRequiredView(source, R.id.tv_player_show_content, "field 'etContent'")), R.id.tv_player_show_content, "field 'etContent'");
        target.tvSend = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.tv_send_playershow_btn, "field 'tvSend'")), R.id.tv_send_playershow_btn, "field 'tvSend'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mPhotoRecycleView = null;
        target.tvContentLength = null;
        target.etContent = null;
        target.tvSend = null;
    }
}
