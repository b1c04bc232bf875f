/*
 * Feeds one Umeng message to MyPushIntentService as a started service and inspects what it posts.
 * After one start command and a pump of the looper, the test reads notification id 0 from the
 * shadow NotificationManager and the Intent saved in its contentIntent.
 */
package live.clawmachine.prize.game.utils.umeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.receiver.push.PandaMessagingServiceTest;
import live.clawmachine.prize.game.ui.activity.StartActivity;

/** Umeng: a received message becomes a notification whose tap hands its payload to the splash. */
@RunWith(RobolectricTestRunner.class)
public class MyPushIntentServiceTest {

    @Test
    public void aUmengMessageBecomesANotificationForTheSplash() {
        AppRunner.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The inner body holds title, text and custom, where custom is itself a JSON string that
        // reads {"toCode":10} once both escape levels are undone.
        Intent received = new Intent(app, MyPushIntentService.class).putExtra("body",
                "{\"body\":{\"title\":\"Double coins\",\"text\":\"Today only\",\"custom\":\"{\\\"toCode\\\":10}\"}}");
        Robolectric.buildService(MyPushIntentService.class, received).create().startCommand(0, 1);
        AppRunner.pump(300);

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // The title is read from the notification's custom view by R.id.notification_title,
        // through PandaMessagingServiceTest's helper.
        assertEquals("Double coins", PandaMessagingServiceTest.text(shown, R.id.notification_title));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        // The custom string reaches the splash unparsed as push_data.
        assertEquals("{\"toCode\":10}", tap.getStringExtra("push_data"));
    }
}
