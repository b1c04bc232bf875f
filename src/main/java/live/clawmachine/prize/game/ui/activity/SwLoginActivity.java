/*
 * Shows the entry screen for third-party sign-in with Facebook, Google or email, and leaves for
 * the main screen once the user is logged in. Facebook results arrive through the callback manager
 * and a profile tracker, and Google results arrive through onActivityResult. Both end in
 * GameApi.apiLogin with a login type and the account's id, name and picture URL. A successful
 * server login opens a websocket and replaces this screen with SwMainActivity. Which buttons are
 * shown comes from the app's login configuration on every resume, and a second back press within a
 * short window exits the process.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.ThemeUtils;

public class SwLoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Must be created in initFacebookLogin before any activity result arrives, because
     * onActivityResult passes every result to it.
     */
    CallbackManager callbackManager;
    ProfileTracker profileTracker;
    private boolean loggingIn;

    private static final String LOGIN_TYPE_FACEBOOK = "1";//第三方登录类型: 1=Facebook, 2=Google

    private static final String LOGIN_TYPE_GOOGLE = "2";//第三方登录类型: 1=Facebook, 2=Google

    /**
     * Time of the last back press. It starts at zero, so the first press always takes the toast
     * branch if isTimeout treats a zero time as expired.
     */
    private long lastBackPressTime;

    @Bind(R.id.rules)
    TextView mRules;
    @Bind(R.id.login_facebook)
    ImageView mLoginFacebook;

    @Bind(R.id.google_signIn_bt)
    SignInButton googleLoginBtn;

    @Bind(R.id.login_bg)
    ImageView ivLogin;

    @Bind(R.id.login_email)
    ImageView emailLoginBtn;


    private GoogleApiClient googleApiClient;

    /**
     * Request code that marks results from the Google sign-in intent in onActivityResult.
     */
    private static final int REQUEST_CODE_GOOGLE = 10000;

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_login;
    }

    /**
     * Loads the themed login background if a theme is stored. Any login colour other than
     * "#ffffff", compared ignoring case, turns the rules text white.
     */
    private void updateTheme() {
        ThemeInfo theme = AppPreferences.getInstance().getAppTheme();
        if (theme != null) {
            ThemeUtils.loadImage(this, theme.getImg_list().getLogin(), ivLogin);
            if (!theme.getColor_list().getLogin().equalsIgnoreCase("#ffffff")) {
                mRules.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Opens the websocket only after GameApi.doNothing succeeds. If that call fails, the websocket
     * is not connected and nothing is reported.
     */
    private void connectWebSocket() {
        GameApi.doNothing(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                WSManager.getInstance().connect();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Asks Google for email, id and profile. enableAutoManage ties the client's connection to this
     * activity's lifecycle, and connection failures are only logged.
     */
    private void initGoogleClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Logger.logError("GoogleLogin", "Failed");
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLoginFacebook.setOnClickListener(this);
        mRules.setOnClickListener(this);
        googleLoginBtn.setOnClickListener(this);
        emailLoginBtn.setOnClickListener(this);
        initGoogleClient();
        initFacebookLogin();
        updateTheme();
    }

    /**
     * Mode 1 shows Facebook, mode 2 shows Google and mode 4 shows email. This method only ever
     * sets buttons to visible, so a mode missing from the list leaves the layout's own visibility.
     * A null config shows a failure toast and changes nothing.
     */
    private void updateLoginModes() {
        if (AppContext.getInstance().loginConfig == null) {
            showToast(R.string.get_login_config_fail);
        } else {
            if (AppContext.getInstance().loginConfig.getLoginMode().contains(1)) {
                mLoginFacebook.setVisibility(View.VISIBLE);
            }
            if (AppContext.getInstance().loginConfig.getLoginMode().contains(2)) {
                googleLoginBtn.setVisibility(View.VISIBLE);
            }
            if (AppContext.getInstance().loginConfig.getLoginMode().contains(4)) {
                emailLoginBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onLoginFailed() {
        showToast(R.string.login_fail2);
        dismissWaitDialog();
    }

    /**
     * Starts the websocket before the toast and the switch to SwMainActivity.
     */
    private void onLoginSuccess() {
        connectWebSocket();
        showToast(R.string.login_success);
        dismissWaitDialog();
        openActivityAndFinish(SwMainActivity.class);
    }

    public void initFacebookLogin() {

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The wait dialog opens before the profile is read. If no current profile
                        // exists yet, no request is sent from here, and the profile tracker below
                        // sends it once a profile appears.
                        showWaitDialog();

                        Profile profile = Profile.getCurrentProfile();

                        if (profile != null) {
                            final String fb_openId = profile.getId();
                            String fb_iconUrl = profile.getProfilePictureUri(200, 200).toString();
                            String fb_name = profile.getName();
                            String code = "";

                            loginWithFacebook(fb_name, fb_openId, fb_iconUrl, code);
                        }
                    }

                    @Override
                    public void onCancel() {
                        onLoginFailed();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        onLoginFailed();
                    }
                });

        // Logs in to the server whenever the current Facebook profile changes to a non-null one,
        // with the same id, 200x200 picture URL and empty code as the success path.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                // The profile becomes null when the Facebook session ends
                if (newProfile == null) {
                    return;
                }
                final String fb_openId = newProfile.getId();
                String fb_iconUrl = newProfile.getProfilePictureUri(200, 200).toString();
                String fb_name = newProfile.getName();
                String code = "";
                loginWithFacebook(fb_name, fb_openId, fb_iconUrl, code);
            }
        };
        profileTracker.startTracking();

    }

    /**
     * Sends the Facebook details with login type "1". On success it logs the Facebook id to
     * analytics after starting the move to the main screen.
     */
    private void loginWithFacebook(String fb_name, String fb_openId, String fb_iconUrl, String code) {
        GameApi.apiLogin(LOGIN_TYPE_FACEBOOK, fb_name, fb_openId, fb_iconUrl, code,
                new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        onLoginSuccess();
                        AnalyticsReporter.getInstance().logLogin("Facebook", fb_openId);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        onLoginFailed();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, so Facebook login can finish.
        // Only results tagged with REQUEST_CODE_GOOGLE are parsed as Google sign-in.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_GOOGLE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        // If the previous press has timed out, this press shows the exit hint and records the
        // time. A press inside the window finishes the activity and ends the process with
        // System.exit.
        if (CommonUtils.isTimeout(lastBackPressTime)) {
            Toast.makeText(getApplicationContext(), R.string.exit_message, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any view without its own case falls back to back-press behaviour.
            default:
                onBackPressed();
                break;

            case R.id.login_facebook:
                // Starts Facebook login with the public profile and email read permissions. The
                // result comes back through callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.rules:
                CommonHelper.openPrivacyPolicy(this);
                break;

            case R.id.google_signIn_bt:
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE);
                break;
            case R.id.login_email:
                startActivity(new Intent(this, LoginEmailActivity.class));
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Login modes are refreshed on every resume, since the config may have arrived after the
     * screen was created. An already logged-in user skips this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLoginModes();

        if (UserManager.getInstance().isLoggedIn()) {
            openActivityAndFinish(SwMainActivity.class);
        }
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean needsWaitDialog() {
        return true;
    }

    @Override
    protected void readExtras(Bundle bundle) {

    }

    private void handleGoogleResult(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            final GoogleSignInAccount account = result.getSignInAccount();
            // Stays an empty string when the Google account has no photo.
            String iconUrl = "";
            if(account.getPhotoUrl() !=null)
                iconUrl =  account.getPhotoUrl().toString();
            // The fixed suffix "hc" is appended to the Google account id before it is sent as the
            // open id, so id "123" is sent as "123hc". Analytics still receives the raw id.
            final String openId = account.getId()+"hc";
            GameApi.apiLogin(LOGIN_TYPE_GOOGLE, account.getDisplayName(), openId, iconUrl, "",
                    new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String response) {
                            onLoginSuccess();
                            AnalyticsReporter.getInstance().logLogin("Google", account.getId());
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Logger.logError("lz", "errorCode--------" + errorCode + "----errorMessage----" + errorMessage);
                            onLoginFailed();
                        }
                    });
        } else {
            // A null or unsuccessful sign-in result, including a cancelled one, is reported as a
            // failed login.
            onLoginFailed();
        }
    }


}
