/*
 * Hosts the app's main screen: a three-tab pager with a bottom tab bar, along with the pop-up
 * dialogs, websocket room registration and push-intent handling around it. initViews builds the
 * tabs, reads any push payload, records the enter count and requests the popup schedule. Each
 * onResume then re-registers the user with the websocket server and either dispatches a pending
 * push payload or offers the update dialog or the activity popup. The popup timer's Disposable and
 * the user listener are set up during init and released in onDestroy, and the screen finishes
 * itself when the listener reports a null user.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.UpdateInstaller;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.MainTabEntity;
import live.clawmachine.prize.game.modle.entity.NewActivityConfig;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.entity.WsPack;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.ActivityStackManager;
import live.clawmachine.prize.game.ui.adapter.MainTabPagerAdapter;
import live.clawmachine.prize.game.ui.fragment.SwCircleFragment;
import live.clawmachine.prize.game.ui.fragment.SwHomeActivityDialogFragment;
import live.clawmachine.prize.game.ui.fragment.SwHomeCategoryFragment;
import live.clawmachine.prize.game.ui.fragment.SwMineFragment;
import live.clawmachine.prize.game.ui.fragment.SwUpdateDialogFragment;
import live.clawmachine.prize.game.ui.widget.UserIDView;

public class SwMainActivity extends BaseActivity implements UserManager.UserListener {
    /**
     * Log tag used by the Logger calls in this class.
     */
    private static final String TAG = "PandaMainActivity";

    @Bind(R.id.tab_home_bottom)
    TabLayout mTabLayoutHome;
    @Bind(R.id.viewpager_home_bottom_page)
    ViewPager mViewPagerHome;
    @Bind(R.id.user_id_view)
    UserIDView mUserIDView;

    /**
     * Time of the first back press in a double-press exit, checked by CommonUtils.isTimeout on the
     * next press.
     */
    private long lastBackPressedTime;
    /**
     * Read from preferences in initView before setupTabs runs, so setupTabs can take the tab bar
     * background from it; null means a plain white bar.
     */
    private ThemeInfo themeInfo;
    /**
     * Set when the popup config arrives, and disposed by cancelPopupTimer both after the last
     * scheduled tick and from onDestroy.
     */
    private Disposable popupTimerDisposable;
    /**
     * Push payload JSON from the launching or new intent; onResume dispatches it once and then
     * clears it, so later resumes fall back to the normal popups.
     */
    private String pushData;

    /**
     * Shows the fetched popup on whichever FragmentActivity AppContext marks as current, so while
     * the timer runs the dialog can appear over a screen other than this one.
     */
    private void showNewPopupActivity() {
        GameApi.getNewPopupActivity(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String jsonResult) {
                SwHomeActivityDialogFragment dialog = SwHomeActivityDialogFragment.newInstance(new Gson()
                        .fromJson(jsonResult, ActivityInfoEntity.class));
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                FragmentActivity activity = AppContext.getInstance().currentFragmentActivity;
                // The current activity may be gone by the time the response arrives; committing
                // with state loss allowed avoids the exception a commit after onSaveInstanceState
                // would throw.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing() &&
                        !dialog.isAdded()) {
                    activity.getSupportFragmentManager().beginTransaction().add(dialog, "new_pop").commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Stores the popup config with its start time in AppContext, and only when it lists times and
     * is global starts a timer that shows a popup on each listed tick.
     */
    private void scheduleGlobalPopups() {

        GameApi.getNewPopupConfig(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String jsonResult) {
                NewActivityConfig newActivityConfig = new Gson().fromJson(jsonResult, NewActivityConfig.class);
                newActivityConfig.setStartTime(System.currentTimeMillis());
                AppContext.getInstance().newActivityConfig = newActivityConfig;
                if (newActivityConfig.getTime().size() > 0 && newActivityConfig.isGlobalPopup()) {

                    // interval(2, 1, SECONDS) emits 0 after two seconds and then one more value
                    // per second, so tick i fires at i + 2 seconds; with times [0, 5], popups show
                    // at 2 s and 7 s, and tick 6 at 8 s exceeds the last entry 5 and stops the
                    // timer.
                    popupTimerDisposable = Observable.interval(2, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long i) throws Exception {
                                    if (popupTimerDisposable != null && !popupTimerDisposable.isDisposed() && newActivityConfig.getTime().contains(i)) {
                                        showNewPopupActivity();
                                    }

                                    if (i > newActivityConfig.getTime().get(newActivityConfig.getTime().size() - 1)) {
                                        cancelPopupTimer();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     * The isDisposed check makes a second call, from onDestroy after the last tick, do nothing.
     */
    private void cancelPopupTimer() {
        if (popupTimerDisposable != null && !popupTimerDisposable.isDisposed()) {
            popupTimerDisposable.dispose();
        }

    }

    /**
     * Returns true when no update is ready, telling onResume to show the activity popup instead;
     * when an update is ready, it posts the update dialog one second later and returns false.
     */
    private boolean showUpdateDialogIfNeeded() {
        boolean showDialog = !UpdateInstaller.isUpdateReady();
        if (!showDialog) {
            mViewPagerHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && !isFinishing()) {
                        Fragment dialog = new SwUpdateDialogFragment();
                        // The tag is looked up when the post runs, so a dialog already added by an
                        // earlier resume is not added again.
                        if (getSupportFragmentManager().findFragmentByTag("update") == null) {
                            getSupportFragmentManager().beginTransaction().add(dialog, "update").commitAllowingStateLoss();
                        }

                    }
                }
            }, 1000);
        }
        return showDialog;
    }

    /**
     * Sends an appClientRoom message for the "index" room with the current user's id, avatar and
     * nickname over the websocket; with no user present it logs out instead.
     */
    private void sendRoomRegistration() {
        if (UserManager.getInstance().getUser() != null) {
            WsPack pack = new WsPack();
            pack.setAction("appClientRoom");
            pack.setFrom("androidClient");
            pack.setTo("appServer");
            pack.setSendAt(System.currentTimeMillis());
            pack.setSignType("md5");
            pack.setSign("");
            WsPack.DataBean dataBean = new WsPack.DataBean();
            dataBean.setUserId(UserManager.getInstance().getUser().id);
            dataBean.setAvatar(UserManager.getInstance().getUser().avatar);
            dataBean.setRoomCode("index");
            dataBean.setNickname(UserManager.getInstance().getUser().nickname);
            pack.setData(dataBean);
            pack.setCode(0);
            pack.setInfo("");
            WSManager.getInstance().sendMessage(new Gson().toJson(pack));
        } else {
            UserManager.getInstance().logout();

        }
        Logger.logWarn(TAG, Build.CPU_ABI);
    }

    /**
     * Adds the fetched activity popup to this screen under the tag "pop", but only if the activity
     * is still alive when the response arrives.
     */
    private void showPopupActivityDialog() {
        GameApi.getActivity(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String jsonResult) {
                SwHomeActivityDialogFragment dialog = SwHomeActivityDialogFragment.newInstance(new Gson().fromJson(jsonResult, ActivityInfoEntity.class));
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                if (!isDestroyed() && !isFinishing() && !dialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(dialog, "pop").commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Gives each tab a custom view whose text and icon follow the selected state.
     */
    private void setupTabs() {
        // fragments
        List<MainTabEntity> mList = new ArrayList<>();
        // The order here sets the tab indices (0 home, 1 player show, 2 mine), which selectTab
        // relies on.
        mList.add(new MainTabEntity(R.string.tab_home, R.drawable.panda_main_tab_img_home, new SwHomeCategoryFragment()));
        mList.add(new MainTabEntity(R.string.tab_playershow, R.drawable.panda_main_tab_img_circle, new SwCircleFragment()));
        mList.add(new MainTabEntity(R.string.tab_mine, R.drawable.panda_main_tab_img_mine, new SwMineFragment()));
        // pager adapter
        MainTabPagerAdapter adapterHome =
                new MainTabPagerAdapter(this, getSupportFragmentManager(), mList);

        // view pager
        mViewPagerHome.setAdapter(adapterHome);
        // setup tab layout
        mTabLayoutHome.setupWithViewPager(mViewPagerHome);
        // With a theme, Glide loads the tab bar background asynchronously and sets it when ready;
        // until then the bar keeps its layout background.
        if (themeInfo != null) {
            Glide.with(this).load(themeInfo.getImg_list().getTab_bg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mTabLayoutHome.setBackground(resource);
                }
            });

        } else {
            mTabLayoutHome.setBackgroundColor(getResources().getColor(R.color.white));
        }

        for (int i = 0; i < mList.size(); i++) {

            // Expects setupWithViewPager to have made one tab per entry in mList; getTabAt returns
            // null for an index with no tab.
            TabLayout.Tab currentTab = mTabLayoutHome.getTabAt(i);
            currentTab.setCustomView(R.layout.panda_home_tab_item);
            TextView tab_txt = currentTab.getCustomView().findViewById(R.id.tab_main_text);
            ImageView tab_img = currentTab.getCustomView()
                    .findViewById(R.id.tab_main_img);


            tab_txt.setText(mList.get(i).getTabTextId());

            tab_img.setImageResource(mList.get(i).getTabImageId());
        }

        mTabLayoutHome.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Marking the custom text and image as selected lets their state-based resources
                // switch to the selected look; the pager then jumps to the tab's page without a
                // scroll animation.
                tab.getCustomView().findViewById(R.id.tab_main_text).setSelected(true);
                tab.getCustomView().findViewById(R.id.tab_main_img).setSelected(true);

                mViewPagerHome.setCurrentItem(tab.getPosition(), false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_main_text).setSelected(false);
                tab.getCustomView().findViewById(R.id.tab_main_img).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPagerHome.setCurrentItem(0);
    }

    /**
     * Runs once from initViews: it loads the theme before setupTabs needs it and registers this
     * screen as a user listener, which onDestroy undoes.
     */
    private void initView() {
        themeInfo = AppPreferences.getInstance().getAppTheme();


        UserManager.getInstance().addListener(this);
        setupTabs();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            pushData = extras.getString("push_data");
            Logger.logError(TAG, pushData);
        }


        // The event uses the count from before this entry's increment: with a stored count of 3
        // and 3 in LOGIN_EVENT_COUNTS, it logs EVENT_LOGIN_PREFIX followed by 3, and the count
        // then becomes 4.
        int enterTimes = AppPreferences.getInstance().getEnterTimes();
        if (AnalyticsReporter.LOGIN_EVENT_COUNTS.contains(enterTimes)) {
            AnalyticsReporter.getInstance().logEvent(AnalyticsReporter.EVENT_LOGIN_PREFIX + enterTimes);
        }
        AppPreferences.getInstance().incrementEnterTimes();
        scheduleGlobalPopups();
        mUserIDView.setUserId(UserManager.getInstance().getUser().id);

    }

    /**
     * Switches pages without animation; index follows the tab order set in setupTabs.
     */
    public void selectTab(int index) {
        mViewPagerHome.setCurrentItem(index, false);
    }

    /**
     * Two back presses within the CommonUtils timeout exit the app. The first shows a hint and
     * records the time; the second schedules a notification, drops the websocket and finishes
     * every activity on the stack.
     */
    @Override
    public void onBackPressed() {
        if (CommonUtils.isTimeout(lastBackPressedTime)) {
            Toast.makeText(getApplicationContext(), R.string.exit_message, Toast.LENGTH_SHORT).show();
            lastBackPressedTime = System.currentTimeMillis();
        } else {
            CommonUtils.scheduleNotification("com.panda.catchtoy.COME_NI_NOTIFICATION");
            WSManager.getInstance().disconnect();
            ActivityStackManager.getInstance().finishAllActivities();
        }
    }


    /**
     * Removing the listener and stopping the popup timer keeps either from calling into this
     * screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeListener(this);
        cancelPopupTimer();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Keeps the new intent's push payload so the onResume that follows dispatches it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();

        if (extras != null) {
            pushData = extras.getString("push_data");
            Logger.logError(TAG, pushData);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Every resume re-registers the room and fetches the cache tag; a pending push payload takes
     * priority and skips the update and activity popups for that resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendRoomRegistration();
        GameApi.fetchCacheTag();


        if (TextUtils.isEmpty(pushData)) {

            boolean canShowNewActivity = showUpdateDialogIfNeeded();
            if (canShowNewActivity) {
                showPopupActivityDialog();
            }
        } else {
            Logger.logError(activityName, "From push------>" + pushData);
            ActivityInfoEntity activityInfoEntity = new Gson().fromJson(pushData, ActivityInfoEntity.class);
            CommonHelper.dispatchActivityInfo(this, activityInfoEntity);
            // Clearing the payload makes it act only once.
            pushData = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_main;
    }

    @Override
    protected boolean needsWaitDialog() {
        return true;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Extras handed in by the base class set the pending push payload that onResume dispatches.
     */
    @Override
    protected void readExtras(Bundle extras) {
        pushData = extras.getString("push_data");
    }


    /**
     * A null user closes the screen. On the screen in front, the user's data registers again, as
     * the registration of onResume may have gone out before it came.
     */
    @Override
    public void onUserChanged(UserEntitiy user) {
        if (user == null) {
            finish();
        } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            sendRoomRegistration();
        }
    }

}
