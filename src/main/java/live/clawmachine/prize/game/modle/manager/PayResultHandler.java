/*
 * Shows a toast for a payment result delivered as a Message whose obj is a string map. A
 * resultStatus of "9000" shows the success string, and any other value shows the map's memo text.
 */
package live.clawmachine.prize.game.modle.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import live.clawmachine.prize.game.R;

public class PayResultHandler extends Handler {
    private Context context;

    public PayResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, String> resultMap = (Map<String, String>) msg.obj;
        String status = resultMap.get("resultStatus");
        // resultStatus must be present, because equals is called on it. A map without it throws
        // NullPointerException here.
        if (status.equals("9000")) {
            Toast.makeText(context, R.string.pay_success, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, resultMap.get("memo"), Toast.LENGTH_LONG).show();
        }
    }
}
