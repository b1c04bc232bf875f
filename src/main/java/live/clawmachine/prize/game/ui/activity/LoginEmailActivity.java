/*
 * Email sign-in screen: the user asks for a one-time code by email, then signs in with the email
 * and that code. onClick sends both requests through GameApi, and their callbacks toggle the
 * loading layout, show toasts and re-enable the code button. On success the login callback stores
 * the app token, refreshes user data and logs the sign-in before onLoginSuccess. A 60-second
 * CountDownTimer keeps the code button disabled between requests and is cancelled in onDestroy. A
 * global layout listener compares the visible window frame with the screen height and shifts the
 * login image up while the keyboard looks open.
 */
package live.clawmachine.prize.game.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;


import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.ActivityStackManager;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.WSManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEmailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Overlay made visible by showLoading when either request starts and hidden by
     * hideLoadingLayout when it ends.
     */
    @Bind(R.id.loading_layout)
    LinearLayout loadingLayout;

    @Bind(R.id.login_btn)
    TextView mLoginBtn;
    /**
     * Whether this button is clickable is what stops repeated code requests: a click disables it,
     * and only an error or the end of the countdown enables it again.
     */
    @Bind(R.id.get_code_btn)
    TextView mGetCodeBtn;

    @Bind(R.id.et_email)
    EditText mEmailEt;

    @Bind(R.id.et_code)
    EditText mCodeEt;

    @Bind(R.id.mainlayout)
    RelativeLayout mMainLayout;

    /**
     * An ImageView, not a layout; its top margin is what the keyboard handling in initViews moves.
     */
    @Bind(R.id.login_bg2)
    ImageView mLoginLayout;

    /**
     * These hooks give the base class no loading target, no event bus and no wait dialog; this
     * screen shows its own loadingLayout instead.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_email;
    }

    /**
     * Only the code and login buttons get this listener in initViews, so the default branch is
     * reached only by other views wired to it elsewhere.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.get_code_btn:
                final String email = mEmailEt.getText().toString();
                // The check requires only a non-empty text containing '@'; for example "a@" passes
                // and is sent to the server as is.
                if(email.isEmpty() || !email.contains("@")){
                    showToast(R.string.address_email_tip);
                    return;
                }
                showLoading();
                // The button is greyed and made unclickable before the request returns, so a
                // second tap cannot send a second request while the first is pending.
                mGetCodeBtn.setBackgroundResource(R.drawable.shape_get_code_gray_btn_bg);
                mGetCodeBtn.setClickable(false);
                GameApi.getEmailCode(email, new ResultCallback() {
                    @Override
                    public void onSuccess(int statusCode, String message, String response) {
                        hideLoadingLayout();
                        showToast(R.string.send_code_suc_tip);
                        // On success the button stays disabled; the timer counts down and its
                        // onFinish is what makes the button clickable again.
                        codeCountDownTimer.start();
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        hideLoadingLayout();
                        showToast(R.string.send_code_fail_tip);
                        mGetCodeBtn.setClickable(true);
                        mGetCodeBtn.setBackgroundResource(R.drawable.shape_get_code_btn_bg);
                    }
                });
                break;
            case R.id.login_btn:
                final String loginEmail = mEmailEt.getText().toString();
                // Login checks only that both fields are non-empty; unlike the code request, it
                // does not look for an '@'.
                if(loginEmail.isEmpty()){
                    showToast(R.string.email_not_empty_tip);
                    return;
                }

                String code=mCodeEt.getText().toString();
                if(code.isEmpty()){
                    showToast(R.string.code_not_empty_tip);
                    return;
                }

                showLoading();
                GameApi.loginToEmail(loginEmail,code,new ResultCallback() {
                    @Override
                    public void onSuccess(int statusCode, String message, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString gives an empty string when the response has no appToken
                            // key, rather than throwing.
                            UserManager.getInstance().setAppToken(jsonObject.optString("appToken"));
                            UserManager.getInstance().refreshUserData();
                            // The sign-in method is logged as "Email", together with the address
                            // that was typed.
                            AnalyticsReporter.getInstance().logLogin("Email", loginEmail);
                            onLoginSuccess();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        // The server's message is passed through; onLoginError replaces an empty
                        // one with a default text.
                        onLoginError(message);
                    }
                });
                break;
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * The timer runs for 60000 ms and ticks about once a second; the label shows whole seconds by
     * integer division, for example 42800 ms left shows "42s".
     */
    CountDownTimer codeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick sets the grey background and text colour again, along with the
            // remaining-seconds label.
            mGetCodeBtn.setBackgroundResource(R.drawable.shape_get_code_gray_btn_bg);
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.email_code_gray_text));
            mGetCodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // This undoes the countdown styling and restores the send label and clickability,
            // ending the wait between code requests.
            mGetCodeBtn.setBackgroundResource(R.drawable.shape_get_code_btn_bg);
            mGetCodeBtn.setTextColor(getResources().getColor(R.color.white));
            mGetCodeBtn.setText(R.string.login_send);
            mGetCodeBtn.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from reaching the button after the
        // activity is destroyed.
        codeCountDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mGetCodeBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);

        // The listener runs on every layout pass, so each keyboard show or hide is checked again;
        // setLoginLayoutTopMargin changes the params only when the margin differs.
        mMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Example: root height 1920, visible bottom 1080 and nav bar 0 give 840, which is
                // above 100, so the margin is 10dp; with the keyboard hidden the bottom is near
                // 1920 and the margin is 190dp.
                int heightDiff = screenHeight - (r.bottom) - getNavigationBarHeight();
                if (heightDiff > 100) {// 说明键盘是弹出状态
                    setLoginLayoutTopMargin(CommonUtils.dp2px(10));
                } else {
                    setLoginLayoutTopMargin(CommonUtils.dp2px(190));
                }
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int usableHeight = dm.heightPixels;

        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        if (dm.heightPixels > usableHeight)
            return dm.heightPixels - usableHeight;
        return navigationBarHeight;
    }

    /**
     * The message comes from the login request's error callback; when it is empty, the login_fail2
     * string is shown instead, using the application context for the toast.
     */
    private void onLoginError(String message) {
        if(message.isEmpty()){
            message=getResources().getString(R.string.login_fail2);
        }
        hideLoadingLayout();
        Toast.makeText(AppContext.getInstance(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Both request callbacks call it before showing their toast.
     */
    private void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }
    /**
     * Counterpart of hideLoadingLayout; both the code and login requests call it just before they
     * are sent.
     */
    private void showLoading(){
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the player's WebSocket, as the other sign-ins do, and closes the tracked
     * SwLoginActivity before switching to SwMainActivity through openActivityAndFinish.
     */
    private void onLoginSuccess() {
        WSManager.getInstance().connect();
        Toast.makeText(AppContext.getInstance(),getResources().getString(R.string.login_success),Toast.LENGTH_SHORT).show();
        hideLoadingLayout();
        ActivityStackManager.getInstance().finishActivity(SwLoginActivity.class);
        openActivityAndFinish(SwMainActivity.class);
    }

    private void setLoginLayoutTopMargin(int topMargin) {
        // The cast requires login_bg2 to sit directly in a RelativeLayout. setLayoutParams
        // re-applies the params so the new margin takes effect; it asks for another layout, so it
        // runs only when the margin changes, else every layout pass would start the next one.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoginLayout.getLayoutParams();
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            mLoginLayout.setLayoutParams(layoutParams);
        }
    }
}
