/*
 * Checks WSManager, the app's WebSocket singleton, against the GameServer that AppRunner starts
 * once for the class. Before each test, the singleton is rebuilt from nothing and given a listener
 * that records event codes. Each test then calls connect or scheduleReconnect and pumps the looper
 * through AppRunner until the server's received texts or the recorded events show the expected
 * result. Three things are shared between tests and must be put back: the static server, the
 * static URL array in GameConstants, and WSManager's instance field.
 */
package live.clawmachine.prize.game.modle.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.GameConstants;
import live.clawmachine.prize.game.R;
import standin.server.GameServer;

/** WSManager's connection rules against the stand-in WebSocket. */
@RunWith(RobolectricTestRunner.class)
public class WSManagerTest {
    private static GameServer server;
    /**
     * Codes are kept in arrival order, because the reconnect test compares where a disconnect and
     * a later connect fall in the list.
     */
    private final List<Integer> events = new ArrayList<>();
    private final WSManager.WsEventListener listener = (code, msg) -> events.add(code);
    private WSManager ws;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** A manager that has never had a socket, as after a first connect that failed to start. */
    @Before
    public void freshManager() throws Exception {
        // The singleton is held in a static field named instance. Clearing it by reflection makes
        // the next getInstance build a manager with no socket and nothing queued.
        Field f = WSManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // The old manager is disconnected before its reference is dropped, so its socket cannot
        // keep talking to the shared server during the next test.
        if (f.get(null) != null) ((WSManager) f.get(null)).disconnect();
        f.set(null, null);
        ws = WSManager.getInstance();
        ws.addListener(listener);
    }

    @After
    public void restore() {
        server.answerPings(true);
        // Each slot gets the server URL with its leading http replaced by ws, plus "ws". Because
        // only the prefix is replaced, an https base becomes wss.
        Arrays.fill(GameConstants.WS_SERVER_URLS, GameConstants.serverUrl().replaceFirst("^http", "ws") + "ws");
    }

    /**
     * Builds the exact text the server should receive, because received compares whole strings and
     * any change in key order or spacing would count zero.
     */
    private static String roomEnter(String user, String room) {
        return "{\"action\":\"appClientRoom\",\"code\":0,\"data\":{\"userId\":\"" + user + "\",\"roomCode\":\"" + room + "\"}}";
    }

    /**
     * Counts exact matches, so a message the manager sends twice shows up as 2.
     */
    private static long received(String text) {
        return server.wsReceived().stream().filter(text::equals).count();
    }

    @Test
    public void reconnectingWithoutASocketRotatesThroughTheUrlsUntilOneAnswers() {
        String good = GameConstants.WS_SERVER_URLS[0];
        // Slots 0 to 2 (toIndex 3 is exclusive) point at the closed path, so the manager must fail
        // three times before slot 3, which still holds the working URL, answers.
        Arrays.fill(GameConstants.WS_SERVER_URLS, 0, 3, good.replace("/ws", "/closed"));
        assertNull(UserManager.getInstance().getUser()); // StartActivity connects before sign-in

        ws.scheduleReconnect(); // AppContext does this when the app comes to the foreground
        // The long timeout leaves room for three failed attempts and any delay between them.
        assertTrue(AppRunner.pumpUntil(ws::isConnected, 30000));
        // Gives callbacks queued after the socket opens time to reach the listener before events
        // is read.
        AppRunner.pump(200);
        assertTrue(events.contains(WSManager.CODE_CONNECTED));
    }

    @Test
    public void aRoomEntrySentWhileClosedIsReplayedOnEachReconnect() {
        String id = AppRunner.signIn("Cy").id, enter = roomEnter(id, "room:11");
        // The socket is not open yet, so the server must have nothing; the room entry is expected
        // to be held and sent once a socket opens.
        ws.sendControlMessage(enter);
        assertEquals(0, received(enter));

        ws.scheduleReconnect();
        assertTrue(AppRunner.pumpUntil(() -> received(enter) == 1, 20000));

        // With pings unanswered, the manager drops the socket, opens a new one and replays the
        // held room entry, raising the count to 2.
        server.answerPings(false); // no pong for 10 s: the manager drops the socket and connects again
        assertTrue(AppRunner.pumpUntil(() -> received(enter) >= 2, 60000));
        server.answerPings(true);
        AppRunner.pump(2000);
        // Two seconds after pongs resume the count is still 2, which shows there was one
        // replacement socket and not two racing ones.
        assertEquals(2, received(enter)); // one new socket, not two
        assertTrue(events.indexOf(WSManager.CODE_DISCONNECTED) < events.lastIndexOf(WSManager.CODE_CONNECTED));
    }

    @Test
    public void aRoundsGoIsSentOnlyOnce() {
        String id = AppRunner.signIn("Di").id;
        ws.connect();
        assertTrue(AppRunner.pumpUntil(() -> events.contains(WSManager.CODE_CONNECTED), 10000));
        // The stop message is the same text with only the control value swapped, so the two differ
        // by that one field.
        String go = "{\"action\":\"gameControl\",\"code\":0,\"data\":{\"control\":\"go\",\"token\":\"tk" + id + "\",\"userId\":\"" + id + "\"}}";
        String stop = go.replace("\"go\"", "\"stop\"");
        // Go is sent twice and stop is sent by two paths. The test waits until one stop has
        // arrived, then checks that the server holds exactly one go.
        ws.sendControlMessage(go);
        ws.sendControlMessage(go);
        ws.sendControlMessage(stop);
        ws.sendMessage(stop);
        assertTrue(AppRunner.pumpUntil(() -> received(stop) == 1, 10000));
        AppRunner.pump(300);
        assertEquals(1, received(go));
    }

    @Test
    public void aMessageWithAnErrorCodeShowsTheNetworkNotice() {
        ws.connect();
        assertTrue(AppRunner.pumpUntil(() -> events.contains(WSManager.CODE_CONNECTED), 10000));
        // Code 1 marks an error reply. The manager must show the app's own network_exception_data
        // toast, not the server's info text.
        server.pushWsText("{\"action\":\"gameControl\",\"code\":1,\"info\":\"Busy\"}");
        String notice = RuntimeEnvironment.getApplication().getString(R.string.network_exception_data);
        assertTrue(AppRunner.pumpUntil(() -> notice.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
