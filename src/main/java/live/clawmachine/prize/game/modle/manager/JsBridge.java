/*
 * Receives calls from JavaScript in a WebView through callAndroid, packs the type and message into
 * a WebJsDataEntity, and posts it on the default EventBus for subscribers.
 */
package live.clawmachine.prize.game.modle.manager;

import android.webkit.JavascriptInterface;

import org.greenrobot.eventbus.EventBus;

import live.clawmachine.prize.game.modle.entity.WebJsDataEntity;
import live.clawmachine.prize.game.util.Logger;

public class JsBridge {

    @JavascriptInterface
    public void callAndroid(int type, String msg) {
        Logger.logDebug("callAndroid------" + type + "_" + msg);
        WebJsDataEntity data = new WebJsDataEntity();
        data.setType(type);
        data.setMessage(msg);
        EventBus.getDefault().post(data);
    }

}
