/*
 * Shows a reminder notification while the app is in the background, and keeps a chain of exact
 * wall-clock alarms that bring the same broadcast back here. An alarm arrives in onReceive with
 * the come-in action. If the network is up, checkAndNotify posts the notification when no app
 * screen is in front, stores the next run time and sends the schedule broadcast. That broadcast
 * re-enters onReceive, where scheduleTask reads the stored time and sets an alarm whose
 * PendingIntent targets this receiver again.
 */
package live.clawmachine.prize.game.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.NotificationHelper;
import live.clawmachine.prize.game.modle.manager.WakeLockManager;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.NetworkUtils;
import live.clawmachine.prize.game.util.UpdateInstaller;

public class PandaPushReceiver extends BroadcastReceiver {
    private static final String TAG = PandaPushReceiver.class.getSimpleName();

    public static final String ACTION_COME_NI_NOTIFICATION = "com.panda.catchtoy.COME_NI_NOTIFICATION";

    public static final String ACTION_SCHEDULE_COME_NI_NOTIFICATION = "com.panda.catchtoy.SCHEDULE_COME_NI_NOTIFICATION";

    public static final int NOTIFICATION_ID = 2;

    /**
     * Set at the start of every onReceive and read by checkAndNotify and scheduleTask, so neither
     * may run before onReceive has stored it.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // The wake lock covers the whole switch. Since only observeOn is set, checkAndNotify does
        // its work during subscription on this same thread, so the notification is posted before
        // the release below.
        WakeLockManager.getInstance().acquireWakeLock();
        // The action must be non-null: a switch on a null String throws NullPointerException.
        switch (intent.getAction()) {
            case PandaPushReceiver.ACTION_COME_NI_NOTIFICATION:
                if (NetworkUtils.isNetworkConnected()) {
                    checkAndNotify();
                }
                break;
            case PandaPushReceiver.ACTION_SCHEDULE_COME_NI_NOTIFICATION:
                scheduleTask(ACTION_COME_NI_NOTIFICATION);
                break;
            // Any action other than the two constants also schedules the come-in alarm from the
            // stored time.
            default:
                scheduleTask(ACTION_COME_NI_NOTIFICATION);
        }
        WakeLockManager.getInstance().releaseWakeLock();
    }

    private void checkAndNotify() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // When an app screen is in front, nothing is posted and no next time is stored or
                // scheduled here, so the alarm chain stops until another schedule broadcast
                // arrives.
                if (!UpdateInstaller.isAppInForeground(mContext)) {
                    NotificationHelper.getInstance(mContext).dispatch(NotificationHelper.TYPE_APP, null);
                    Logger.logWarn(TAG, "do task Notification--->Come in_left!" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime()));
                    // Stores the next run time first. The schedule broadcast sent next, when it
                    // arrives in onReceive, reads that time in scheduleTask.
                    CommonUtils.scheduleNotification(ACTION_COME_NI_NOTIFICATION);
                    CommonUtils.sendBroadcastAction(ACTION_SCHEDULE_COME_NI_NOTIFICATION);
                } else {
                    Logger.logWarn(TAG, "Our activity is front, not need to execute!" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime()));
                }
            }
        }).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void scheduleTask(String action) {
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = createPendingIntent(action);
        long nextRunTime = getTriggerTime(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setExact is used from KitKat on because set may be delayed by the system there.
            // RTC_WAKEUP reads the stored value as wall-clock milliseconds and wakes the device; a
            // time already past fires at once.
            am.setExact(AlarmManager.RTC_WAKEUP, nextRunTime, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, nextRunTime, pi);
        }
        Logger.logWarn(TAG, "scheduleTask(" + action + ")--->" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(nextRunTime));
    }

    private PendingIntent createPendingIntent(String action) {
        Intent intent = new Intent(mContext, PandaPushReceiver.class);
        intent.setAction(action);
        // Lets the broadcast reach the app even while it is in the stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with the same action yields the same PendingIntent each time, so a
            // new alarm replaces the one still pending for that action. FLAG_IMMUTABLE is added
            // from Android M.
            return PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private long getTriggerTime(String action) {
        return AppPreferences.getNextRunTime(action);
    }

}
