/*
 * Binds the login screen's widgets to SwLoginActivity's fields when ButterKnife inflates the
 * layout, and releases them on unbind. Each view is found by id and cast to its field's type, so a
 * missing or mistyped view fails binding.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.common.SignInButton;

import live.clawmachine.prize.game.R;

public class SwLoginActivity$$ViewBinder<T extends SwLoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field names only label the error raised for a missing or wrongly typed view; the
     * lookup itself uses the id.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rules, "field 'mRules'");
        target.mRules = finder.castView(view, R.id.rules, "field 'mRules'");
        view = finder.findRequiredView(source, R.id.login_facebook, "field 'mLoginFacebook'");
        target.mLoginFacebook = finder.castView(view, R.id.login_facebook, "field 'mLoginFacebook'");
        view = finder.findRequiredView(source, R.id.google_signIn_bt, "field 'googleLoginBtn'");
        target.googleLoginBtn = finder.castView(view, R.id.google_signIn_bt, "field 'googleLoginBtn'");
        view = finder.findRequiredView(source, R.id.login_bg, "field 'ivLogin'");
        target.ivLogin = finder.castView(view, R.id.login_bg, "field 'ivLogin'");
        view = finder.findRequiredView(source, R.id.login_email, "field 'emailLoginBtn'");
        target.emailLoginBtn = finder.castView(view, R.id.login_email, "field 'emailLoginBtn'");
    }

    /**
     * Nulls each bound field so the activity no longer holds references to its views.
     */
    @Override
    public void unbind(T target) {
        target.mRules = null;
        target.mLoginFacebook = null;
        target.googleLoginBtn = null;
        target.ivLogin = null;
        target.emailLoginBtn = null;
    }
}
