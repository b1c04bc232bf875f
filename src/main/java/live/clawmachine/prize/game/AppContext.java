/*
 * Holds the single Application object and the state screens share during one process run. onCreate
 * stores the instance for static access, starts Foreground and tracks the last resumed
 * FragmentActivity through lifecycle callbacks. It then sets up the web view cache,
 * AnalyticsReporter and UmengUtil. registerForegroundListener is a separate, later call that links
 * background and foreground switches to the WebSocket and the reminder notification, and it adds
 * its listener at most once. getInstance returns null, and getContext throws, until onCreate has
 * run.
 */
package live.clawmachine.prize.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.foreground.Foreground;
import live.clawmachine.prize.game.modle.entity.LoginConfig;
import live.clawmachine.prize.game.modle.entity.NewActivityConfig;
import live.clawmachine.prize.game.modle.entity.PlayerShowEntity;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.receiver.PandaPushReceiver;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.utils.umeng.UmengUtil;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * The application. It starts the foreground tracker, the web cache and analytics, and keeps
 * the state screens share for this run.
 */
public class AppContext extends Application {
    /**
     * Set in onCreate and static, so getInstance and getContext reach it from code that has no
     * Context.
     */
    private static AppContext instance;

    /** Set from appv2/app/info: true when its status is "0". */
    public boolean isReady;
    public LoginConfig loginConfig;
    public NewActivityConfig newActivityConfig;
    /** The last resumed FragmentActivity still alive; global popups are shown on it. */
    public FragmentActivity currentFragmentActivity;
    /** Player shows the user blocked in this run. */
    public List<PlayerShowEntity> playerShows = new ArrayList<>();
    private Foreground.ForegroundListener foregroundListener;

    /**
     * Null before onCreate has run.
     */
    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Needs onCreate to have run: while instance is still null this throws NullPointerException.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so any of them that use getInstance or getContext
        // already see this object.
        instance = this;
        Foreground.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Only FragmentActivity screens are kept, because the field needs that type; a
                // plain Activity resuming leaves the previous value in place.
                if (activity instanceof FragmentActivity) {
                    currentFragmentActivity = (FragmentActivity) activity;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed screen is the one remembered, so destroying an
                // older screen after a newer one resumed keeps the newer reference, and a
                // destroyed activity is never left in the field.
                if (currentFragmentActivity == activity) {
                    currentFragmentActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Web cache, analytics and UmengUtil are set up after the callbacks are registered, each
        // given this Application.
        WebViewCacheInterceptorInst.getInstance().init(new WebViewCacheInterceptor.Builder(this));
        AnalyticsReporter.getInstance().init(this);
        UmengUtil.init(this);
    }

    /**
     * Once per run: when the app goes to the background the socket closes and the "come back"
     * reminder is armed; back in the foreground the socket reconnects (WSManager then replays
     * only the room entry).
     */
    public void registerForegroundListener() {
        // Makes repeated calls do nothing, so Foreground never holds two listeners from here and
        // each switch disconnects or reconnects only once.
        if (foregroundListener != null) {
            return;
        }
        foregroundListener = new Foreground.ForegroundListener() {
            @Override
            public void onBackground() {
                // The socket is closed first, then the reminder is scheduled and its broadcast is
                // sent, both through PandaPushReceiver actions.
                WSManager.getInstance().disconnect();
                CommonUtils.scheduleNotification(PandaPushReceiver.ACTION_COME_NI_NOTIFICATION);
                CommonUtils.sendBroadcastAction(PandaPushReceiver.ACTION_SCHEDULE_COME_NI_NOTIFICATION);
            }

            @Override
            public void onForeground() {
                // Asks WSManager for a reconnect through scheduleReconnect rather than connecting
                // directly here.
                WSManager.getInstance().scheduleReconnect();
            }
        };
        Foreground.getInstance().addListener(foregroundListener);
    }
}
