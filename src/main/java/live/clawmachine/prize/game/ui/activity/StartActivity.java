/*
 * Splash screen that starts background work and then routes the user onward after a fixed delay.
 * On setup it shows a start image from the stored theme and tells WSManager to connect. On each
 * resume it fires requests for check, login and theme settings, whose results land on AppContext
 * or in AppPreferences, and then calls navigateNext. navigateNext starts the version-check service
 * and, after a delay, either installs a forced update or opens the main or login screen, passing
 * on any push data. The routed flag limits that delayed step to one run however often onResume
 * fires.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.CheckConfig;
import live.clawmachine.prize.game.modle.entity.LoginConfig;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.service.PandaCheckNewVersionService;
import live.clawmachine.prize.game.util.ApkUpdateUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.ThemeUtils;

public class StartActivity extends BaseActivity {
    ImageView startBgView;
    /**
     * Push payload from the launching extras, forwarded unchanged to SwMainActivity under the same
     * key.
     */
    private String pushData;

    /** Set by the first delayed route, so a later resume's run does not route again. */
    private boolean routed;

    /**
     * 启动版本检测，总是返回 true
     */
    private boolean ensureVersionCheck() {
        startVersionCheckService(); //版本检测服务

        return true;
    }

    /**
     * 加载检测配置信息
     */
    private void loadCheckConfig() {
        GameApi.getCheckConfig(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String body) {
                CheckConfig cc = new Gson().fromJson(body, CheckConfig.class);
                // isReady becomes true only when the returned status is exactly "0". A failed
                // request leaves it unchanged.
                AppContext.getInstance().isReady = cc.getStatus().equals("0");
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 加载登录配置信息
     */
    private void loadLoginConfig() {
        GameApi.getLoginConfig(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String body) {
                AppContext.getInstance().loginConfig = new Gson().fromJson(body, LoginConfig.class);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 加载主题信息
     */
    private void loadThemeInfo() {
        GameApi.getAppSkin(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String body) {
                ThemeUtils.loadThemeLabelImages();
                // The raw response body is stored as the theme, in the same store loadStartImage
                // reads from.
                AppPreferences.getInstance().setAppTheme(body);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 进入下一步
     */
    private void navigateNext() {
        // The delays below do not wait for the three config requests started in onResume. Routing
        // happens on time whether or not they have answered.
        if (!ensureVersionCheck())
            return;

        // A forced update takes the 1000 ms path and never reaches the main or login screen.
        if (ApkUpdateUtils.isForceUpdate()) {
            startBgView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (routed) return;
                    routed = true;
                    ApkUpdateUtils.installApk(StartActivity.this);
                    Toast.makeText(getApplicationContext(), "需安装新版应用", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }, 1000);
        } else {
            // Started before the 1500 ms wait, which gives the refresh that long before isLoggedIn
            // is checked.
            UserManager.getInstance().refreshUserData(); //刷新用户信息
            startBgView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (routed) return;
                    routed = true;
                    if (UserManager.getInstance().isLoggedIn()) {
                        Intent intent = new Intent();
                        // Both branches open SwMainActivity. The first one also adds push_data
                        // when the launch carried some.
                        if (!TextUtils.isEmpty(pushData)) {
                            Logger.logInfo("Push data", pushData);
                            Bundle bundle = new Bundle();
                            bundle.putString("push_data", pushData);
                            intent.putExtras(bundle);
                            intent.setClass(StartActivity.this.context, SwMainActivity.class);
                            context.startActivity(intent);
                        } else {
                            intent.setClass(context, SwMainActivity.class);
                            context.startActivity(intent);
                        }
                    } else {
                        openActivity(SwLoginActivity.class);
                    }
                    // Closes the splash, so going back from the next screen does not return to it.
                    finish();
                }
            }, 1500);
        }
    }

    private void loadStartImage() {
        // Uses whatever theme AppPreferences holds at this point. With none stored, no image is
        // loaded.
        ThemeInfo theme = AppPreferences.getInstance().getAppTheme();
        if (null != theme) {
            ThemeUtils.loadImage(this, theme.getImg_list().getStart_ios(), startBgView);
        }
    }

    /**
     * 启动版本检测服务
     */
    private void startVersionCheckService() {
        // From API 26 a service started in this situation must use startForegroundService, and the
        // service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, PandaCheckNewVersionService.class));
        } else {
            startService(new Intent(this, PandaCheckNewVersionService.class));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //注册进入前台接口
        AppContext.getInstance().registerForegroundListener();
        startBgView = findViewById(R.id.start_bg);
        loadStartImage();
        WSManager.getInstance().connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCheckConfig();
        loadLoginConfig();
        loadThemeInfo();
        navigateNext();
    }

    @Override
    protected void readExtras(Bundle extras) {
        // Extras can be null on a plain launch. pushData then stays null and the main screen opens
        // without it.
        if (null != extras)
            pushData = extras.getString("push_data");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_start;
    }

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

}
