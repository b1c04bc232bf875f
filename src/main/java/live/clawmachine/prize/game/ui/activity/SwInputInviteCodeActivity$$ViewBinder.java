/*
 * Binds the invite-code screen's widgets to the fields of a SwInputInviteCodeActivity or a
 * subclass. ButterKnife calls bind once after the layout is inflated and unbind when the screen is
 * torn down. Each field is looked up by its layout id and cast to the field's declared type, so
 * the layout must contain all six views for binding to succeed.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwInputInviteCodeActivity$$ViewBinder<T extends SwInputInviteCodeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Resolves each required view from the source, which may be the activity or a view, and then
     * casts it. The quoted field name is only the label used in the error that findRequiredView or
     * castView raises when an id is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.et_invite_code, "field 'mInviteCode'");
        target.mInviteCode = finder.castView(view, R.id.et_invite_code, "field 'mInviteCode'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mConfirm'");
        target.mConfirm = finder.castView(view, R.id.btn_submit, "field 'mConfirm'");
        view = finder.findRequiredView(source, R.id.tv_bind_invitecode_input, "field 'tvBind'");
        target.tvBind = finder.castView(view, R.id.tv_bind_invitecode_input, "field 'tvBind'");
        view = finder.findRequiredView(source, R.id.user_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.user_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_bind_invite_info_tips, "field 'tvInviteTips'");
        target.tvInviteTips = finder.castView(view, R.id.tv_bind_invite_info_tips, "field 'tvInviteTips'");
    }

    /**
     * Clears every bound field so the activity stops referencing its views. After this the fields
     * are null, and any later use would fail.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mInviteCode = null;
        target.mConfirm = null;
        target.tvBind = null;
        target.ivIcon = null;
        target.tvInviteTips = null;
    }
}
