/*
 * Runs the settings screen: background music and sound-effect toggles, a language switch, clearing
 * the web view cache, logout, and a double-tap on the title that shows the channel code and
 * version name. initViews sets up the toolbar, sends every row's click through onClick, and loads
 * the two switches from AppPreferences. A language change and a logout both end by clearing the
 * current screens and starting over from another activity.
 */
package live.clawmachine.prize.game.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.Bind;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.LocaleUtils;
import live.clawmachine.prize.game.utils.umeng.UmengUtil;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class SwSettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_setting)
    Toolbar mToolbar;

    @Bind(R.id.item_my_music)
    RelativeLayout btnChangeMusic;

    @Bind(R.id.item_my_effect)
    RelativeLayout btnChangeEffect;

    @Bind(R.id.btn_safe_back)
    TextView tvLogout;

    @Bind(R.id.game_music_switch)
    Switch mBgMusicSwitch;

    @Bind(R.id.game_effect_switch)
    Switch mGameEffectSwitch;

    @Bind(R.id.title_setting)
    TextView tvTitle;

    @Bind(R.id.item_cache)
    RelativeLayout mBtnCache;

    @Bind(R.id.item_change_language)
    RelativeLayout mLanguage;

    private void showLanguageDialog() {
        // The labels and langCodes below are parallel arrays: the index the user taps picks the
        // code, so both must list the languages in the same order. For example, tapping the fifth
        // label (index 4) applies "pt".
        String[] items = {
            getString(R.string.language_en),
            getString(R.string.language_fr),
            getString(R.string.language_de),
            getString(R.string.language_it),
            getString(R.string.language_pt),
            getString(R.string.language_es),
            getString(R.string.language_ja)
        };

        final String[] langCodes = {"en", "fr", "de", "it", "pt", "es", "ja"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The preselected row comes from the stored index, which the click handler saves as the
        // same which value.
        builder.setSingleChoiceItems(items, LocaleUtils.getStoredLocaleIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocaleUtils.setLanguageByCode(langCodes[which]);
                LocaleUtils.setLocaleIndex(which);
                UserManager.getInstance().refreshUserData();
                UserManager.getInstance().setCityJson("");
                dialog.dismiss();
                // NEW_TASK with CLEAR_TASK drops every open activity and starts the main screen
                // fresh, so no screen built in the old language stays on the back stack; this
                // activity then finishes.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(context, SwMainActivity.class);
                context.startActivity(intent);
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
  
    private void clearCache() {
        WebViewCacheInterceptorInst.getInstance().clearCache();
        showToast(R.string.clearchche_tip);
    }

    private void logout() {
        // The login screen starts before finishAffinity closes this task's activities, so a screen
        // is still open after the stack is cleared. API 16 and up call the framework method; older
        // versions use the compat helper.
        UserManager.getInstance().logout();
        startActivity(new Intent(this, SwLoginActivity.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            ActivityCompat.finishAffinity(this);
        }
        finish();
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        btnChangeMusic.setOnClickListener(this);
        btnChangeEffect.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        mBtnCache.setOnClickListener(this);
        mLanguage.setOnClickListener(this);
        // The switches show the stored preference rather than any default from the layout.
        mBgMusicSwitch.setChecked(AppPreferences.getInstance().isGameMusicOn());
        mGameEffectSwitch.setChecked(AppPreferences.getInstance().isGameEffectOn());
    }

    /**
     * Time of the first tap in the current double-tap window; it is zero until the title is first
     * tapped.
     */
    private long lastClickTime = 0;

    public void onTitleClick() {
        // Trace: taps at 1000 and 1500 ms show the toast (500 < 800). That branch does not update
        // lastClickTime, so a tap at 1700 also shows it, while a tap at 1900 (900 after 1000)
        // starts a new window instead.
        if ((System.currentTimeMillis() - lastClickTime) < 800) {
            showToast(UmengUtil.getChannelCode() + CommonUtils.getAppVersionName(this));
        } else {
            lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        initView();
    }

    @Override
    protected void readExtras(Bundle bundle) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_fragment_mine_setting;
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

    @Override
    public void onClick(View v) {
        // Clicks from the rows registered in initView arrive here; an id with no case does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_safe_back:
                logout();
                break;
            case R.id.item_my_music:
                // The toggle returns the new stored state, which is pushed to the switch so the
                // switch stays in step with the preference.
                mBgMusicSwitch.setChecked(AppPreferences.getInstance().toggleGameMusic());
                break;
            case R.id.item_my_effect:
                mGameEffectSwitch.setChecked(AppPreferences.getInstance().toggleGameEffect());
                break;
            case R.id.item_change_language:
                showLanguageDialog();
                break;
            case R.id.title_setting:
                onTitleClick();
                break;
            case R.id.item_cache:
                clearCache();
                break;
        }
    }
}
