/*
 * Turns each incoming Firebase message into a PushMessage handed to NotificationHelper, and sends
 * each refreshed registration token to the server through GameApi.
 */
package live.clawmachine.prize.game.receiver.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.annotation.NonNull;

import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.NotificationHelper;

public class PandaMessagingService extends FirebaseMessagingService {
    private static final String TAG = PandaMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushMessage message = new PushMessage();
        // A data-only message has no notification part: title and body stay null.
        if (remoteMessage.getNotification() != null) {
            message.title = remoteMessage.getNotification().getTitle();
            message.body = remoteMessage.getNotification().getBody();
        }
        // Only the data key "data" is read, as extra; other keys are ignored, and without that key
        // extra stays null.
        if (remoteMessage.getData().size() > 0) {
            message.extra = remoteMessage.getData().get("data");
        }
        NotificationHelper.getInstance(getApplicationContext()).showReceivedPush(message);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        uploadToken(token);
    }

    private void uploadToken(String token) {
        // A null callback is passed, so nothing here reacts to the upload's result.
        GameApi.bindFirebaseToken(token, null);
    }
}
