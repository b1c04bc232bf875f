package live.clawmachine.prize.game.receiver.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import g.b.a.d_2;

import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.NotificationHelper;

/**
 * Turns each FCM message into a PushMessage for NotificationHelper, and sends every new
 * registration token to the server.
 */
public class PandaMessagingService extends FirebaseMessagingService {
    private static final String TAG = PandaMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushMessage message = new PushMessage();
        message.title = remoteMessage.K().v();
        message.body = remoteMessage.K().a();
        // Only the "data" entry of the data payload is kept. extra stays null when the payload is
        // empty or lacks that key.
        if (remoteMessage.G().size() > 0) {
            String log = "Message data payload: " + remoteMessage.G().toString();
            message.extra = remoteMessage.G().get("data");
        }
        NotificationHelper.getInstance(getApplicationContext()).showReceivedPush(message);
    }

    @Override
    public void onNewToken(@d_2 String token) {
        uploadToken(token);
    }

    private void uploadToken(String token) {
        // No callback is passed, so the upload result is not observed here.
        GameApi.bindFirebaseToken(token, null);
    }
}
