/*
 * Receives push payloads from the Umeng message SDK, parses the JSON body into a UMessage, logs
 * its fields, reports a click to UTrack, and hands the message to NotificationHelper on the main
 * thread. Parsing, tracking and posting share one try block, so a failure at any step stops the
 * chain before the message is dispatched.
 */
package live.clawmachine.prize.game.utils.umeng;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.manager.NotificationHelper;
import live.clawmachine.prize.game.util.Logger;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {

        try {
            String msg = intent.getStringExtra("body");
            // A missing or malformed body makes the JSONObject constructor throw, so tracking and
            // dispatch are skipped and only the exception message is logged.
            final UMessage message = new UMessage(new JSONObject(msg));
            Logger.logError(TAG, "message=" + msg);    //消息的内容
            Logger.logError(TAG, "custom=" + message.custom); //自定义消息的内容
            Logger.logError(TAG, "title=" + message.title);   //通知标题
            Logger.logError(TAG, "text=" + message.text);   //通知内容
            Logger.logError(TAG, "img=" + message.img);    //通知图标
            UTrack.getInstance(getApplicationContext()).trackMsgClick(message);
            // This handler is bound to the main looper, so the dispatch below runs on the UI
            // thread whichever thread calls onMessage.
            Handler handler = new Handler(getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NotificationHelper.getInstance(AppContext.getInstance()).dispatch(NotificationHelper.TYPE_PUSH, message);
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }

    }
}
