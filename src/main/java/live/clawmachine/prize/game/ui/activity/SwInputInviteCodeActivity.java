/*
 * Lets a signed-in user bind an invite code once, then shows the code as read-only. The screen is
 * drawn from the user cached in UserManager and is redrawn through UserListener callbacks. The
 * code can be sent by the submit button or by the keyboard's Done or Search action. Both paths
 * store the trimmed text in inviteCode before calling submitInviteCode. After a successful bind
 * the cached user is updated first and then refreshed from the server. The listener is registered
 * in initViews and removed in onDestroy.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.util.Logger;

public class SwInputInviteCodeActivity extends BaseActivity implements View.OnClickListener, UserManager.UserListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.et_invite_code)
    EditText mInviteCode;
    @Bind(R.id.btn_submit)
    Button mConfirm;
    @Bind(R.id.tv_bind_invitecode_input)
    TextView tvBind;

    @Bind(R.id.user_icon)
    ImageView ivIcon;

    @Bind(R.id.tv_bind_invite_info_tips)
    TextView tvInviteTips;
    /**
     * Holds the trimmed code from the last submit attempt. It is read again in the success
     * callback, so it must be assigned before submitInviteCode runs.
     */
    private String inviteCode;


    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_bind_invite_code;
    }

    /**
     * Returns early if no user is cached or the activity is finishing or destroyed. This keeps an
     * asynchronous user update from starting an image load or touching views of a dead screen.
     */
    private void showInviteState() {
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(SwInputInviteCodeActivity.this).load(UserManager.getInstance().getUser().avatar).into(ivIcon);

        // An invite_id of "0" means no invite code has been bound yet
        if (UserManager.getInstance().getUser().invite_id.equals("0")) {
            // The submit listener is attached only in the unbound state, so the button reacts only
            // while a code can still be entered.
            mConfirm.setOnClickListener(this);
            tvBind.setText(R.string.invite_input_hint);
            mConfirm.setVisibility(View.VISIBLE);
        } else {
            // In the bound state the stored code fills the field, and focus and cursor are turned
            // off so it cannot be edited.
            mInviteCode.setText(UserManager.getInstance().getUser().invite_id);
            mInviteCode.setCursorVisible(false);
            mInviteCode.setFocusable(false);
            mInviteCode.setFocusableInTouchMode(false);
            mConfirm.setVisibility(View.GONE);
            tvBind.setText(R.string.invite_bind);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void readExtras(Bundle bundle) {

    }

    /**
     * The views are set up before showInviteState draws the user's state, and only then is the
     * listener added. This way an onUserChanged callback always finds a prepared screen.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initView();
        showInviteState();
        UserManager.getInstance().addListener(this);

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }


    /**
     * Sends the code held in inviteCode. On success it confirms with a toast and hides the
     * keyboard, then writes the code into the cached user's invite_id. That lets showInviteState
     * switch to the read-only view at once, and a full server refresh follows. Errors show the
     * server's message as a toast.
     */
    private void submitInviteCode() {
        GameApi.bindInviteCode(inviteCode,
                new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        // Stops if the screen has gone away while the request was running.
                        if (isActivityGone()) {
                            return;
                        }
                        showToast(R.string.invite_suc);
                        InputMethodManager imm_code = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm_code.hideSoftInputFromWindow(mInviteCode.getWindowToken(), 0);
                        UserManager.getInstance().getUser().invite_id = inviteCode;
                        showInviteState();
                        UserManager.getInstance().refreshUserData();
                        AnalyticsReporter.getInstance().logInvite(inviteCode);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });

    }

    private void initView() {
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(this);

        mInviteCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Logger.logDebug("actionId==" + actionId);
                // Only the Search and Done IME actions are handled here. For these actions the
                // event is consumed even when the trimmed text is empty, in which case nothing is
                // sent. All other actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    inviteCode = mInviteCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(inviteCode)) {

                        submitInviteCode();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Apart from the submit button, the only view given this listener is the toolbar's
            // navigation button, so the default branch acts as back navigation.
            default:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Trimming means input made only of spaces counts as empty and shows a short toast
                // instead of sending. For example, "  AB12 " is sent as "AB12".
                inviteCode = mInviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    Toast.makeText(getApplicationContext(), "请输入邀请码", Toast.LENGTH_SHORT).show();
                } else {
                    submitInviteCode();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so UserManager no longer calls back into a destroyed activity.
        UserManager.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    @Override
    public void onUserChanged(UserEntitiy user) {
        if (user != null) {
            showInviteState();
        } else {
            finish();
        }
    }
}
