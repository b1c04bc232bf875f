/*
 * Tests the come-back reminder handled by PandaPushReceiver. home() walks from StartActivity to
 * SwMainActivity the way a launch does. Leaving the app should arm an alarm for
 * ACTION_COME_NI_NOTIFICATION, and firing that alarm should post a notification and arm the next
 * one. Each test starts from AppRunner.newProcess with a signed-in player, and reads alarms and
 * notifications through Robolectric shadows. reminderAlarm ties the next scheduled alarm to the
 * run time stored in AppPreferences.
 */
package live.clawmachine.prize.game.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.ui.activity.StartActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;

/** The "come back" reminder: armed when the player leaves, shown by its alarm while the app is away. */
@RunWith(RobolectricTestRunner.class)
public class PandaPushReceiverTest {
    /**
     * One day in milliseconds, 86,400,000. The L on the last factor makes the final multiplication
     * long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Before
    public void setUp() {
        AppRunner.newProcess();
        // The shadows are fetched after newProcess, so they describe the managers of the fresh
        // process.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        AppRunner.signIn("Rita");
    }

    /** From the launcher to the home screen, as the system runs it. */
    private ActivityController<SwMainActivity> home() {
        // setup runs create, start and resume, so the splash begins its own startup work.
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = null;
        // The splash may start other intents first. The loop throws them away until it gets the
        // one aimed at SwMainActivity, and the test fails if nothing new is started within 5 s.
        while (next == null || !SwMainActivity.class.getName().equals(next.getComponent().getClassName())) {
            // A one-slot array, because the lambda cannot assign a local variable but can write
            // into an array it captures.
            Intent[] started = new Intent[1];
            assertTrue(AppRunner.pumpUntil(() -> (started[0] = AppRunner.nextStarted()) != null, 5000));
            next = started[0];
        }
        // The splash pauses before the home screen is created and is destroyed after it, in the
        // order the system uses when one activity replaces another.
        splash.pause();
        ActivityController<SwMainActivity> main = Robolectric.buildActivity(SwMainActivity.class, next).setup();
        splash.stop().destroy();
        return main;
    }

    private ShadowAlarmManager.ScheduledAlarm reminderAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm's PendingIntent must carry the reminder action and fire at exactly the stored
        // next run time, so the preference and the real alarm stay in step.
        assertEquals(PandaPushReceiver.ACTION_COME_NI_NOTIFICATION, shadowOf(alarm.operation).getSavedIntent().getAction());
        assertEquals(AppPreferences.getNextRunTime(PandaPushReceiver.ACTION_COME_NI_NOTIFICATION), alarm.getTriggerAtMs());
        return alarm;
    }

    @Test
    public void leavingArmsTheAlarmAndItRemindsWhileTheAppIsAway() {
        ActivityController<SwMainActivity> main = home();
        long left = System.currentTimeMillis();
        // After two back presses the activity must be finishing. Its lifecycle is then run down by
        // hand, because the controller does not do it alone.
        main.get().onBackPressed();
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
        main.pause().stop().destroy();
        // The alarm may be set after the destroy callbacks, so the looper is pumped until it
        // appears.
        assertTrue(AppRunner.pumpUntil(() -> alarms.peekNextScheduledAlarm() != null, 3000));
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm();
        // Left is read before leaving, so a trigger of at least left plus DAY means the reminder
        // comes no sooner than one day after the player left.
        assertTrue(alarm.getTriggerAtMs() >= left + DAY);

        alarms.fireAlarm(alarm);
        AppRunner.pump(300);
        // The reminder is posted with notification id 1.
        Notification reminder = notifications.getNotification(1);
        assertEquals(SwMainActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // After firing, the alarm must be armed again for a later time, so the reminder repeats.
        assertTrue(reminderAlarm().getTriggerAtMs() > alarm.getTriggerAtMs());
    }

    @Test
    public void noReminderWhileThePlayerIsInTheAppOrOffline() {
        ActivityController<SwMainActivity> main = home();
        // The broadcast arrives while SwMainActivity is resumed, so it must not post anything.
        app.sendBroadcast(new Intent(PandaPushReceiver.ACTION_COME_NI_NOTIFICATION).setPackage(app.getPackageName()));
        AppRunner.pump(300);
        main.pause();
        AppRunner.pump(1000);
        // Clearing the active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // reminderAlarm reads the alarm without a null check, so this line also requires that
        // pausing armed one. Firing it offline must post nothing.
        alarms.fireAlarm(reminderAlarm());
        AppRunner.pump(300);
        // Zero covers both cases: the broadcast in the foreground and the alarm while offline.
        assertEquals(0, notifications.size());
    }
}
