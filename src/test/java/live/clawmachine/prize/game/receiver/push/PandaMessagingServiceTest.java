/*
 * Drives PandaMessagingService directly. onMessageReceived gets a RemoteMessage built from a
 * Bundle of FCM keys, and onNewToken is called once signed out and once signed in. Posted
 * notifications are read from the NotificationManager shadow, and their tap intents are replayed
 * through AppRunner. Token binding is checked on the server's last appv2/fcm/bind-token request.
 * Each test starts from AppRunner.newProcess with a newly created service.
 */
package live.clawmachine.prize.game.receiver.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.activity.MyOrderActivity;
import live.clawmachine.prize.game.ui.activity.StartActivity;
import standin.server.GameServer;

/** FCM: a message becomes a notification that opens its target; the registration token is bound. */
@RunWith(RobolectricTestRunner.class)
public class PandaMessagingServiceTest {
    private static GameServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private PandaMessagingService service;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @Before
    public void setUp() {
        AppRunner.newProcess();
        // create() only runs onCreate; the tests then call the messaging callbacks by hand.
        service = Robolectric.buildService(PandaMessagingService.class).create().get();
    }

    /** The texts a person reads on the notification's own layout. */
    public static String text(Notification notification, int id) {
        // apply inflates the notification's RemoteViews into real views under a throwaway
        // FrameLayout, so the text is read as it would be drawn, not from the extras.
        View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        // If the id is not in the layout, findViewById returns null and the cast call fails with a
        // NullPointerException.
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    @Test
    public void aPushBecomesANotificationWhoseTapOpensItsTarget() {
        AppRunner.signIn("Pia");
        Bundle fcm = new Bundle();
        // The gcm.n keys are how FCM carries a notification payload in the message bundle. The
        // next test leaves them out to get a data-only message.
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.n.title", "Your prize ships");
        fcm.putString("gcm.n.body", "Follow it in your orders");
        // toCode 14 is the target that the final assertion expects to open MyOrderActivity.
        fcm.putString("data", "{\"toCode\":14}");
        service.onMessageReceived(new RemoteMessage(fcm));

        // The push notification is posted with id 0.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Your prize ships", text(shown, R.id.notification_title));
        assertEquals("Follow it in your orders", text(shown, R.id.notification_text));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap opens StartActivity, not the target; the splash forwards to the target
        // afterwards.
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        AppRunner.start(tap);
        // The first activity started after the splash is skipped, and the one after it must be
        // MyOrderActivity.
        AppRunner.startNext(5000);
        assertEquals(MyOrderActivity.class, AppRunner.startNext(5000).getClass());
    }

    @Test
    public void aDataOnlyPushStillOpensItsTarget() {
        Bundle fcm = new Bundle();
        fcm.putString("data", "{\"toCode\":14}");
        service.onMessageReceived(new RemoteMessage(fcm));

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // The data string arrives unchanged in the push_data extra, so the splash can route a push
        // that has no title or body.
        assertEquals("{\"toCode\":14}", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("push_data"));
    }

    @Test
    public void theTokenIsBoundOnlyForASignedInPlayer() {
        UserManager.getInstance().logout();
        service.onNewToken("token-signed-out");
        AppRunner.pump(500);
        Map<String, String> bound = server.lastRequest("appv2/fcm/bind-token");
        // Passes if no bind request was sent or if the last one carried a different token, so a
        // bind left over from an earlier test does not count.
        assertTrue(bound == null || !"token-signed-out".equals(bound.get("fcmToken")));

        String player = AppRunner.signIn("Tom").id;
        service.onNewToken("token-of-tom");
        assertTrue(AppRunner.pumpUntil(() -> server.lastRequest("appv2/fcm/bind-token") != null
                && "token-of-tom".equals(server.lastRequest("appv2/fcm/bind-token").get("fcmToken")), 5000));
        // t is the session token. Mapping it back to a user id shows the bind was made with Tom's
        // session.
        assertEquals(player, server.userIdOf(server.lastRequest("appv2/fcm/bind-token").get("t")));
    }
}
