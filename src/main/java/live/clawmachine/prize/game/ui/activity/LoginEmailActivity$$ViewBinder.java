/*
 * Binds the seven views of the email login screen onto LoginEmailActivity's fields and clears them
 * again. bind looks up each id in source through the Finder and casts the view to the field's
 * type, and unbind sets the same seven fields back to null. The activity's initViews and click
 * handlers use these fields, so they depend on bind having run first and must not run after
 * unbind.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class LoginEmailActivity$$ViewBinder<T extends live.clawmachine.prize.game.ui.activity.LoginEmailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string passed to both Finder calls names the field in the error
        // ButterKnife raises when the id is missing or the view has another type.
        target.loadingLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'");
        target.mLoginBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn'"), R.id.login_btn, "field 'mLoginBtn'");
        target.mGetCodeBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeBtn'"), R.id.get_code_btn, "field 'mGetCodeBtn'");
        target.mEmailEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_email, "field 'mEmailEt'"), R.id.et_email, "field 'mEmailEt'");
        target.mCodeEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'mCodeEt'"), R.id.et_code, "field 'mCodeEt'");
        target.mMainLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mainlayout, "field 'mMainLayout'"), R.id.mainlayout, "field 'mMainLayout'");
        // The login_bg2 view is typed as an ImageView here; the activity later casts its layout
        // params to RelativeLayout.LayoutParams.
        target.mLoginLayout = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.login_bg2, "field 'mLoginLayout'"), R.id.login_bg2, "field 'mLoginLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field means the activity keeps no reference to these views after unbind.
        target.loadingLayout = null;
        target.mLoginBtn = null;
        target.mGetCodeBtn = null;
        target.mEmailEt = null;
        target.mCodeEt = null;
        target.mMainLayout = null;
        target.mLoginLayout = null;
    }
}
