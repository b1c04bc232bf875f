/*
 * Keeps one WebSocket to the game server alive and shares its traffic with the app. connect opens
 * the first URL. A ping every 3 seconds arms a 10-second pong check, and a missed pong, a connect
 * error or an unrequested disconnect leads to scheduleReconnect, which rotates through the server
 * URLs. Text frames with code 0 and connection changes reach weakly held WsEventListeners on the
 * main thread. lastSentMessage lets a room-join message be resent after reconnecting, and a token
 * filter stops repeated go control messages.
 */
package live.clawmachine.prize.game.modle.manager;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketOpcode;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.GameConstants;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ControlPack;
import live.clawmachine.prize.game.util.LocaleUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.NetworkUtils;

/**
 * WebSocket 连接管理
 */
public class WSManager  {

    private final String TAG = WSManager.class.getSimpleName();
    //最后一次发送消息体
    public static String lastSentMessage;
    //消息发送回调
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;
    /**
     * CODE_CONNECTED and CODE_DISCONNECTED reach listeners with an empty message; CODE_SUCCESS
     * carries the received text.
     */
    public static final int CODE_DISCONNECTED = -2;
    public static final int CODE_CONNECTED=2;
    /**
     * CONNECTING stops scheduleReconnect from queuing a second attempt; onConnected,
     * onConnectError, onDisconnected or a failed socket creation move the status on from it.
     */
    public enum WsStatus {CONNECT_SUCCESS, CONNECT_FAIL,CONNECTING}

    //WS状态
    private WsStatus status;
    //WS
    private WebSocket socket;
    //WS 监听
    private WsListenerAdapter listener;
    private static final int FRAME_QUEUE_SIZE = 5;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    /**
     * Each sent ping arms a check this long after it; with pings every 3 s, about three checks are
     * pending at once, each comparing against the latest pong.
     */
    private static final int PONG_TIMEOUT_MS = 10000;
    //最近一次正常pong记录
    private static long lastPongTime;

    private static String EVENT_CONNECT_SUCCESS = "WbConnectSuc";
    private static String EVENT_CONNECT_FAIL = "WbConnectFail";
    private static String EVENT_CONNECT_FAIL_SERIOUS = "WbConnectFailSerious";

    /**
     * Each flag lets its event fire at most once for the life of the instance, even across many
     * reconnects.
     */
    private boolean connectSuccessReported;
    private boolean connectFailReported;
    private boolean connectFailSeriousReported;
    /**
     * The URL of the socket being opened; reportEvent also sends it as "ws".
     */
    private String currentUrl;
    /**
     * disconnect() sets this so the onDisconnected that follows does not reconnect.
     * onConnected clears it again.
     */
    private boolean manuallyClosed = false;

    //重连Handler
    private Handler handler = new Handler();
    //重连计数
    private int reconnectCount = 0;
    //重连延迟
    private long reconnectDelay = 1000;

    private long maxReconnectDelay = 60000;
    /**
     * The list and mainHandler are created in getInstance, so the static notifyListeners needs
     * getInstance to have run first.
     */
    private static ArrayList<WeakReference<WsEventListener>> listeners;

    private static WSManager instance;

    private static Handler mainHandler;

    /**
     * Comma-joined tokens of go messages already sent, seeded with "start"; entries are only ever
     * added.
     */
    private static String sentTokens = "start";


    private WSManager() {
    }

    /**
     * Called from onConnected: the count returns to zero, so the next failure restarts the URL
     * rotation, and any queued attempt is cancelled.
     */
    private void resetReconnect() {
        reconnectCount = 0;
        handler.removeCallbacks(reconnectTask);
    }
    /**
     * The instance field handler uses the no-argument Handler constructor, so the first call must
     * come from a thread that has a Looper.
     */
    public static WSManager getInstance() {
        if (instance == null) {
            synchronized (WSManager.class) {
                if (instance == null) {
                    instance = new WSManager();
                    listeners = new ArrayList<>();
                    mainHandler = new Handler(AppContext.getInstance().getMainLooper());
                }
            }
        }
        return instance;
    }

    private WsStatus getStatus() {
        return status;
    }

    /**
     * Returns without queuing while a socket is open or an attempt is pending, so overlapping
     * triggers give one attempt. The delay is always reconnectDelay, 1000 ms.
     */
    public void scheduleReconnect() {
        if (socket != null && socket.isOpen()) {
            return;
        }
        if (getStatus() == WsStatus.CONNECTING) {
            return;
        }

        reconnectCount++;
        setStatus(WsStatus.CONNECTING);
        long delay = reconnectDelay;
        // For counts 1, 2, 3 … the index runs 0,1,1,2,2,3,3,0,0,… (count 5: 5 % 8 = 5, 5 / 2 = 2).
        // After the first attempt each server gets two tries in a row, so WS_SERVER_URLS needs at
        // least four entries.
        currentUrl = GameConstants.WS_SERVER_URLS[reconnectCount % 8 / 2];
        Logger.logWarn(TAG, "准备开始第" + reconnectCount + "次重连," + "重连间隔" + delay+" -- url"+currentUrl);
        handler.postDelayed(reconnectTask, delay);
    }


    //连接失败后重连
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.logError(TAG, "重连地址" + currentUrl);
                // Each attempt builds a fresh socket and adapter; the outcome arrives later in
                // onConnected or onConnectError, and status stays CONNECTING until then.
                socket = new WebSocketFactory().createSocket(currentUrl, CONNECT_TIMEOUT_MS)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)
                        .setMissingCloseFrameAllowed(true)
                        .addListener(listener = new WsListenerAdapter())
                        .connectAsynchronously();
                socket.setPingInterval(3000L);
            } catch (IOException e) {
                Logger.logError(TAG, e.getMessage());
                // No attempt is under way any more, so a later scheduleReconnect may queue one.
                setStatus(WsStatus.CONNECT_FAIL);
            }
        }
    };

    //检查上一次pongTime是否在10S内接收
    private Runnable pongTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // lastPongTime starts at 0, so a connection that has never received a pong fails its
            // first check.
            if (System.currentTimeMillis()-lastPongTime> PONG_TIMEOUT_MS) {
                Logger.logError(TAG, "服务端超过10000S未回复Pong,触发重连");
                // disconnect() sets manuallyClosed, so onDisconnected will not reconnect. The
                // explicit scheduleReconnect() below is what reconnects.
                disconnect();
                scheduleReconnect();
            }
        }
    };

    public void removeListener(WsEventListener listener) {

        // Cleared references met before the match are pruned; only the first entry holding
        // listener is removed, so a listener added twice stays registered once.
        synchronized (listeners) {
            Iterator<WeakReference<WsEventListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<WsEventListener> next = iterator.next();
                if (next == null) {
                    break;
                }
                if (next.get() == null) {
                    iterator.remove();
                }

                if (next.get() == listener) {
                    iterator.remove();
                    break;
                }
            }
        }

    }

    public boolean isConnected() {
        return socket != null && socket.isOpen();
    }

    /**
     * Duplicates are not checked, so a listener added twice gets every event twice.
     */
    public void addListener(WsEventListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * 事件处理类
     */
    public interface WsEventListener {
        /**
         * @param code 0 成功  -1异常
         * @param msg  消息内容
         */
        void onWsEvent(final int code, String msg);
    }

    class WsListenerAdapter extends WebSocketAdapter {

        @Override
        public void onTextMessage(WebSocket ws, String text) throws Exception {
            super.onTextMessage(ws, text);
            // Every text frame must be a JSON object with an integer "code". Only code 0 reaches
            // listeners; anything else just shows a toast, on the main thread (this is the socket's
            // reading thread).
            if (new JsonParser().parse(text).getAsJsonObject().get("code").getAsInt() == CODE_SUCCESS) {
                notifyListeners(CODE_SUCCESS, text);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AppContext.getInstance(), R.string.network_exception_data, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onConnectError(WebSocket ws, WebSocketException cause) throws Exception {
            super.onConnectError(ws, cause);
            Logger.logWarn(TAG, "连接错误" + cause.getError() + "_" + cause.getMessage());
            setStatus(WsStatus.CONNECT_FAIL);
            // The first failure is reported once; the serious event fires once reconnectCount
            // exceeds 10, that is, from the 11th scheduled attempt on.
            if (!connectFailReported) {
                reportEvent(EVENT_CONNECT_FAIL, "", cause.getError() + "_" + cause.getMessage());
                connectFailReported = true;
            }
            if (!connectFailSeriousReported && reconnectCount > 10) {
                reportEvent(EVENT_CONNECT_FAIL_SERIOUS, "", cause.getError() + "_" + cause.getMessage());
                connectFailSeriousReported = true;
            }
            // Status was just set to CONNECT_FAIL, so the CONNECTING guard in scheduleReconnect
            // lets this attempt through.
            scheduleReconnect();
        }

        @Override
        public void onPongFrame(WebSocket ws, WebSocketFrame frame) throws Exception {
            super.onPongFrame(ws, frame);
            lastPongTime = System.currentTimeMillis();
        }

        @Override
        public void onPingFrame(WebSocket ws, WebSocketFrame frame) throws Exception {
            Logger.logError(TAG,"onPingFrame");
            super.onPingFrame(ws, frame);
        }

        @Override
        public void onConnected(WebSocket ws, Map<String, List<String>> headers) throws Exception {
            super.onConnected(ws, headers);
            Logger.logWarn(TAG, "连接成功");
            // Clearing the flag lets a later unrequested drop reconnect again after connect() or
            // disconnect() has set it.
            manuallyClosed = false;
            setStatus(WsStatus.CONNECT_SUCCESS);
            // Only a room-join action is resent, and it goes through sendControlMessage, so the
            // go-token filter still applies.
            if (!TextUtils.isEmpty(lastSentMessage)&&lastSentMessage.contains("\"action\":\"appClientRoom\"")) {
                sendControlMessage(lastSentMessage);
            }else{
                Logger.logError(TAG, "回到前台后不重发控制数据:" + (TextUtils.isEmpty(lastSentMessage)?"null":lastSentMessage));
            }
            if (!connectSuccessReported) {
                // Example: a success after the 4th scheduled attempt reports "<10", and a first
                // connect through connect() with no retries reports "0".
                String times = reconnectCount == 0 ? "0" : (reconnectCount < 10 ? "<10" : ">=10");
                reportEvent(EVENT_CONNECT_SUCCESS, times, "");
                connectSuccessReported = true;
            }
            // The reset comes after reporting, so the bucket above sees the attempt count that led
            // to this success.
            resetReconnect();
            notifyListeners(CODE_CONNECTED, "");
        }

        @Override
        public void onFrameSent(WebSocket ws, WebSocketFrame frame) throws Exception {
            super.onFrameSent(ws, frame);
            if (frame.getOpcode() == WebSocketOpcode.PING) {
                //ping帧 10s内没有收到Pong，触发重连
                handler.postDelayed(pongTimeoutTask, PONG_TIMEOUT_MS);
            }
        }

        @Override
        public void onDisconnected(WebSocket webSocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(webSocket, serverCloseFrame, clientCloseFrame, closedByServer);
            Logger.logWarn(TAG, "断开连接");
            setStatus(WsStatus.CONNECT_FAIL);
            notifyListeners(CODE_DISCONNECTED, "");
            // connect() and disconnect() set manuallyClosed, so the closes they cause do not
            // schedule a reconnect here.
            if (!manuallyClosed) {
                scheduleReconnect();
            }
        }
    }
    /**
     * Each live listener is called on the main thread; eventListener is a strong local captured by
     * the Runnable, so the listener cannot be collected before the post runs. Cleared references
     * are removed along the way.
     */
    public static void notifyListeners(final int code, final String msg) {
        synchronized (listeners) {
            Iterator<WeakReference<WsEventListener>> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                WeakReference<WsEventListener> reference = iterator.next();

                if (reference == null) break;

                WsEventListener eventListener = reference.get();
                if (eventListener == null) {
                    iterator.remove();
                    continue;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onWsEvent(code, msg);
                            Logger.logError("WSManager", msg);
                        }
                    }
                });
            }
        }
    }

    public void sendMessage(String message) {
        // Recorded before the open check, so a message that fails to send can still be resent by
        // onConnected.
        lastSentMessage = message;

        // A closed socket drops the message rather than queuing it, and a WebSocketError event
        // with country, network and uid goes to Firebase and Umeng; uid reads getUser().id, so a
        // stored user is required.
        if (socket == null || !socket.isOpen()) {
            Logger.logError(TAG, "SentError---->" + message);
            Bundle bundle = new Bundle();
            bundle.putString("country", LocaleUtils.getCountry2());
            bundle.putString("network", NetworkUtils.getDefaultValue());
            bundle.putString("uid", UserManager.getInstance().getUser().id);
            FirebaseAnalytics.getInstance(AppContext.getInstance()).logEvent("WebSocketError", bundle);

            HashMap<String, String> map = new HashMap<>();
            map.put("country", LocaleUtils.getCountry2());
            map.put("network", NetworkUtils.getDefaultValue());
            map.put("uid", UserManager.getInstance().getUser().id);
            MobclickAgent.onEvent(AppContext.getInstance(), "websocketError", map);
            return;
        }
        socket.sendText(message);
        lastSentMessage = message;
        Logger.logError(TAG, "Sent---->" + message);
    }

    public void sendControlMessage(String message){
        lastSentMessage = message;

        if (socket == null || !socket.isOpen()) {
            Logger.logError(TAG, "SentError---->" + message);
            Bundle bundle = new Bundle();
            bundle.putString("country",LocaleUtils.getCountry2());
            bundle.putString("network",NetworkUtils.getDefaultValue());
            bundle.putString("uid",UserManager.getInstance().getUser().id);
            FirebaseAnalytics.getInstance(AppContext.getInstance()).logEvent("WebSocketError",bundle);

            HashMap<String, String> map = new HashMap<>();
            map.put("country", LocaleUtils.getCountry2());
            map.put("network", NetworkUtils.getDefaultValue());
            map.put("uid", UserManager.getInstance().getUser().id);
            MobclickAgent.onEvent(AppContext.getInstance(), "websocketError", map);
            return;
        }

        // The filter runs only once the socket is open, so a go tried while closed records no
        // token and can still be sent later.
        if (shouldBlockMessage(message)) {
            Logger.logError("Bug","Ignored go---->" + message);
            return;
        }

        socket.sendText(message);
        lastSentMessage = message;
        Logger.logError(TAG, "Sent---->" + message);
    }

    //拦截相同go消息体
    private boolean shouldBlockMessage(String message) {
        if (message==null) {
            return false;
        }
        // For go and go2, the first message with a given token is sent and its token recorded; a
        // later one with a recorded token is blocked.
        if (message.contains("{\"control\":\"go\"") || message.contains("{\"control\":\"go2\"")) {
            ControlPack pack = new Gson().fromJson(message,ControlPack.class);

            if (sentTokens.contains(pack.getData().getToken())) {
                Logger.logError("Bug","This go had sent----->"+message);
                return true;
            }else {
                sentTokens += new Gson().fromJson(message,ControlPack.class).getData().getToken()+",";
                Logger.logError("Bug",sentTokens);
                return false;
            }
        }

        // Other control messages are blocked when a go already recorded their token, but they
        // never record one themselves; a null token passes.
        if (message.contains("control")){
            ControlPack pack = new Gson().fromJson(message,ControlPack.class);
            String token = pack.getData().getToken();
            if (token != null && sentTokens.contains(token)) {
                Logger.logError("Bug","Game go sent----->"+message);
                return true;
            }else {
                return false;
            }
        }

        return false;
    }
    /**
     * Status turns CONNECTING only after the socket is created, and reconnectCount is not reset
     * here; it returns to zero in onConnected.
     */
    public void connect() {
        // The socket before, if any, is closed, so only one connection carries the player.
        disconnect();
        try {
            currentUrl = GameConstants.WS_SERVER_URLS[0];
            socket = new WebSocketFactory().createSocket(currentUrl, CONNECT_TIMEOUT_MS)
                    .setFrameQueueSize(FRAME_QUEUE_SIZE)
                    .setMissingCloseFrameAllowed(true)
                    .addListener(listener = new WsListenerAdapter())
                    .connectAsynchronously();
            setStatus(WsStatus.CONNECTING);
            socket.setPingInterval(3000L);
            Logger.logWarn(TAG, "第一次连接");
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    private void setStatus(WsStatus status) {
        this.status = status;

    }

    /**
     * manuallyClosed stays set until the next onConnected, so onDisconnected does not reconnect
     * for drops before then.
     */
    public void disconnect() {
        manuallyClosed = true;
        // A closed socket answers no pings, so no pong check stays armed for it.
        handler.removeCallbacks(pongTimeoutTask);
        if (socket != null) {
            socket.disconnect();
        }
    }

    /**
     * reconnectTimes is added only when non-empty, which here is only the success event; Firebase
     * and Umeng get the same keys.
     */
    private void reportEvent(String eventName, String reconnectTimes, String msg) {
        // StartActivity connects before anyone has signed in.
        String uid = UserManager.getInstance().getUser() == null ? "" : UserManager.getInstance().getUser().id;
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("country", LocaleUtils.getCountry2());
        bundle.putString("network", NetworkUtils.getDefaultValue());
        bundle.putString("ws", currentUrl);
        bundle.putString("msg", msg);
        if (!TextUtils.isEmpty(reconnectTimes)) {
            bundle.putString("reconnectTimes", reconnectTimes);
        }
        FirebaseAnalytics.getInstance(AppContext.getInstance()).logEvent(eventName, bundle);

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("country", LocaleUtils.getCountry2());
        map.put("network", NetworkUtils.getDefaultValue());
        map.put("ws", currentUrl);
        map.put("msg", msg);
        if (!TextUtils.isEmpty(reconnectTimes)) {
            map.put("reconnectTimes", reconnectTimes);
        }
        MobclickAgent.onEvent(AppContext.getInstance(), eventName, map);

    }
}
