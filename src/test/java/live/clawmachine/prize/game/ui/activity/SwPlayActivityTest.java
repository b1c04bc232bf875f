/*
 * Plays rounds on SwPlayActivity against the server's HTTP API and WebSocket, checking both what
 * the screen shows and what the app sends. Each test starts as a fresh process with a new
 * WSManager, signs in as Ann and records how many socket messages came before, so controls() sees
 * only its own. enter opens a room the way the home list does and waits for the socket's room
 * entry. After each test, every screen is finished and the rooms used are freed on the server. The
 * tests cover normal rounds on four-way and two-way pads, the timeout, paging the prize shows, the
 * recharge page, queueing, turn prompts on other screens, and restoring a prompt from saved state.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.gson.Gson;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.ActivityStackManager;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.WSManager;
import standin.server.GameServer;

/** Job 5: rounds on the play screen against the stand-in server and its WebSocket. */
@RunWith(RobolectricTestRunner.class)
public class SwPlayActivityTest {
    /**
     * Shared by all tests in the class, so the rooms are freed after each test.
     */
    private static GameServer server;
    /**
     * The player signed in for the current test; its id is matched in socket messages.
     */
    private UserEntitiy me;
    /** How many WebSocket messages the server had when this test began. */
    private int mark;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @Before
    public void signInAndConnect() {
        // each test as a new process: no socket, reconnect state or timer left by an earlier test
        AppRunner.newProcess();
        // The old socket is closed before the singleton is cleared, so no connection is left open
        // alongside the new manager.
        WSManager.getInstance().disconnect();
        // Clearing the static instance makes getInstance build a new manager with no reconnect
        // state.
        ReflectionHelpers.setStaticField(WSManager.class, "instance", null);
        me = AppRunner.signIn("Ann");
        // Recorded after sign-in and before connecting, so controls() counts only this test's
        // messages.
        mark = server.wsReceived().size();
        WSManager ws = WSManager.getInstance();
        // Connects only if sign-in did not already start the socket, so there is never a second
        // connection.
        if (!ws.isConnected()) ws.connect();
        assertTrue(AppRunner.pumpUntil(ws::isConnected, 10000));
        AppRunner.pump(100); // the socket is open a moment before it can send
    }

    /** Screens of this test stop listening and the machines are free for the next one. */
    @After
    public void leave() {
        // Finishing every activity stops screens from earlier tests from reacting to later pushes.
        ActivityStackManager.getInstance().finishAllActivities();
        // Ends any round left in the rooms these tests use.
        for (String room : new String[]{"11", "21", "22", "31"}) server.endRound(room);
    }

    /** The room as HomeDollsAdapter opens it: appv1/room/machine, then the play screen with from=1. */
    private SwPlayActivity enter(String roomId) {
        // Filled by the callback. An error leaves it null, and the wait below then fails.
        String[] data = new String[1];
        GameApi.getRoomInfo(roomId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String d) { data[0] = d; }

            @Override
            public void onError(int code, String msg) { }
        });
        assertTrue(AppRunner.pumpUntil(() -> data[0] != null, 10000));
        Intent intent = new Intent(AppContext.getInstance(), SwPlayActivity.class);
        Bundle b = new Bundle();
        b.putInt("from", 1);
        // The room info is parsed from the raw answer into the Parcelable the play screen expects.
        b.putParcelable("room_info", new Gson().fromJson(data[0], RoomInfo.class));
        intent.putExtras(b);
        SwPlayActivity play = (SwPlayActivity) AppRunner.start(intent);
        // the room entry, whatever other screens of earlier tests send after it
        assertTrue(AppRunner.pumpUntil(() -> server.wsReceived().stream().anyMatch(m -> m.contains("\"action\":\"appClientRoom\"")
                && m.contains("\"userId\":\"" + me.id + "\",") && m.contains("room:" + roomId)), 30000));
        return play;
    }

    /**
     * Holds the view down for ms before releasing. A direction pad sends its command on press and
     * a stop on release.
     */
    private static void press(View v, long ms) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRunner.pump(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the dialog is missing or has no view, so a dismissed dialog reads as
        // gone.
        return d != null && d.getView() != null ? d : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The controls sent during this test, in order. */
    private List<String> controls() {
        List<String> out = new ArrayList<>();
        List<String> all = server.wsReceived();
        for (String m : all.subList(mark, all.size()))
            if (m.contains("\"action\":\"gameControl\""))
                out.add(m.replaceAll(".*\"control\":\"(\\w+)\".*", "$1"));
        return out;
    }

    private int requests(String path) {
        int n = 0;
        // Counts HTTP requests to one path across the whole run, so callers compare counts taken
        // before and after an action.
        for (String p : server.requests()) if (p.equals(path)) n++;
        return n;
    }

    /** The gameInit messages this test's player has sent. */
    private long myGameInits() {
        // Counts every gameInit from this player across the run, not only since mark.
        return server.wsReceived().stream().filter(m -> m.contains("\"action\":\"gameInit\"")
                && m.contains("\"userId\":\"" + me.id + "\"")).count();
    }

    private void roundStarted(SwPlayActivity play, int controls) {
        // The given control panel appearing shows that the round has begun. At least one gameInit
        // must have been sent.
        assertTrue(AppRunner.pumpUntil(() -> play.findViewById(controls).isShown(), 10000));
        assertTrue(myGameInits() > 0);
    }

    @Test
    public void aFourWayRoundRunsFromThePlayButtonToTheWinDialog() {
        SwPlayActivity play = enter("11");
        // The room shows price 20, balance 100 and one member.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(play).containsAll(List.of(play.getString(R.string.detail_price, "20"),
                play.getString(R.string.detail_balance, "100"), play.getString(R.string.room_member_count, "1"))), 5000));
        // a room push with queue index 0: not queued, so the play button starts a round
        server.pushWs(me.id, "userList", Map.of("code", "A11", "gameUser", Map.of("uid", 0), "myQueue", 0, "queueCount", 0, "userList", List.of()));
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(play).contains(play.getString(R.string.room_member_count, "0")), 5000));
        // The server will report a win for the next round.
        server.setNextResult("prizeYes");
        play.findViewById(R.id.to_play).performClick();
        roundStarted(play, R.id.playing);

        // Each press sends a direction and then stop when released, so the two presses give right,
        // stop, up, stop.
        press(play.findViewById(R.id.control_right), 700); // the pad takes one command per 350 ms
        press(play.findViewById(R.id.control_up), 700);
        // Touching go drops the claw. It sends go and the round ends with the result dialog.
        play.findViewById(R.id.go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(AppRunner.pumpUntil(() -> dialog(play, "result") != null, 10000));
        assertEquals(play.getString(R.string.win_title), text(dialog(play, "result").getView(), R.id.title));
        assertEquals(List.of("right", "stop", "up", "stop", "go"), controls());
        assertTrue(server.lastWs("gameControl").contains("\"roomId\":\"11\""));
        // The win also reaches the screen as the text "Ann caught Bear plush!".
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(play).contains("Ann caught Bear plush!"), 5000));

        dialog(play, "result").getView().findViewById(R.id.cancel).performClick();
        // Cancel on the result dialog sends game-cancel. Its t value ends with this player's id.
        assertTrue(AppRunner.pumpUntil(() -> server.lastRequest("appv1/room/game-cancel") != null
                && server.lastRequest("appv1/room/game-cancel").get("t").endsWith(me.id), 10000));
        // The play button is back once the round is dismissed.
        assertTrue(play.findViewById(R.id.to_play).isShown());
    }

    @Test
    public void aTwoWayRoundSendsRightStop1UpStop2AndRetryPlaysAgain() {
        SwPlayActivity play = enter("22");
        server.setNextResult("prizeNo");
        play.findViewById(R.id.to_play).performClick();
        // Room 22 has the two-way pad, whose right control appears when the round begins.
        roundStarted(play, R.id.controltwo_right);

        press(play.findViewById(R.id.controltwo_right), 300);
        // The up control appears only after the right move is finished.
        assertTrue(AppRunner.pumpUntil(() -> play.findViewById(R.id.controltwo_up).isShown(), 3000));
        press(play.findViewById(R.id.controltwo_up), 300);
        assertTrue(AppRunner.pumpUntil(() -> dialog(play, "result") != null, 10000));
        assertEquals(play.getString(R.string.fail_title), text(dialog(play, "result").getView(), R.id.title));
        // On the two-way pad, releasing a direction sends stop1 after right and stop2 after up;
        // there is no go.
        assertEquals(List.of("right", "stop1", "up", "stop2"), controls());

        int queued = requests("appv1/room/game-queue");
        // Retry queues a new round: one more game-queue request and a second gameInit.
        dialog(play, "result").getView().findViewById(R.id.retry).performClick();
        assertTrue(AppRunner.pumpUntil(() -> myGameInits() == 2, 10000));
        assertEquals(queued + 1, requests("appv1/room/game-queue"));
    }

    @Test
    public void theCountdownSendsGoWhenTheRoundRunsOut() {
        SwPlayActivity play = enter("31");
        server.setNextResult("gameError");
        play.findViewById(R.id.to_play).performClick();
        roundStarted(play, R.id.playing);
        // The counter is visible for the whole round. Nothing is pressed, so the round has to run
        // out.
        assertTrue(play.findViewById(R.id.counter).isShown());

        // Allows up to 60 s for the countdown to end the round.
        assertTrue(AppRunner.pumpUntil(() -> dialog(play, "result") != null, 60000));
        // When time runs out, go is the only control sent.
        assertEquals(List.of("go"), controls());
        // The gameError result shows the fail_info text as the dialog title.
        assertEquals(play.getString(R.string.fail_info), text(dialog(play, "result").getView(), R.id.title));
        dialog(play, "result").getView().findViewById(R.id.share).performClick(); // labelled OK
        assertTrue(AppRunner.pumpUntil(() -> dialog(play, "result") == null, 5000));
    }

    @Test
    public void theShowsOfThisPrizeAskAgainForAPageThatFailed() {
        // Eleven shows on one delivered order of prize 3. The first page lists ten of them, so one
        // more page must be loaded.
        String order = server.deliveredOrder(me.id, "3");
        for (int i = 0; i < 11; i++) server.addShow(order, "Candy show " + i);
        SwPlayActivity play = enter("31");
        assertTrue(AppRunner.pumpUntil(() -> play.findViewById(R.id.show_btn).isShown(), 10000));
        play.findViewById(R.id.show_btn).performClick();
        assertTrue(AppRunner.pumpUntil(() -> dialog(play, "show") != null, 5000));
        RecyclerView list = dialog(play, "show").getView().findViewById(R.id.rv_player_list);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        // The next show request answers with status 500, so loading the second page fails with a
        // toast.
        server.answerNext("appv2/show/index", 500);
        list.smoothScrollToPosition(9);
        assertTrue(AppRunner.pumpUntil(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Scrolls away and back, so the list asks for the page again.
        list.smoothScrollToPosition(0);
        AppRunner.pump(1000);
        list.smoothScrollToPosition(9);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() == 11, 10000));
        // The retried request asks for page 2 again instead of moving past the page that failed.
        assertEquals("2", server.lastRequest("appv2/show/index").get("page"));
    }

    @Test
    public void tooFewCoinsAndNoFreeGrabOpenTheRechargePage() {
        // The player gets 10 coins and 0 free grabs. User data is refreshed and awaited before
        // entering room 11.
        server.setCoins(me.id, 10, 0);
        UserManager.getInstance().refreshUserData();
        assertTrue(AppRunner.pumpUntil(() -> UserManager.getInstance().getUser().free_grab == 0, 10000));
        SwPlayActivity play = enter("11");
        int queued = requests("appv1/room/game-queue");

        play.findViewById(R.id.to_play).performClick();
        // With too few coins for this room and no free grab, the play button opens SwWebActivity
        // with logic type 2.
        Activity web = AppRunner.startNext(5000);
        assertTrue(web instanceof SwWebActivity);
        assertEquals(2, web.getIntent().getIntExtra(SwWebActivity.KEY_LOGIC_TYPE, 0));
        // No round is queued in that case.
        assertEquals(queued, requests("appv1/room/game-queue"));
    }

    @Test
    public void aBusyMachineQueuesAndUserWaitHandsOverTheTurn() {
        // Another player, Bob, holds room 21, so Ann's tap joins the queue at place 1.
        server.occupy("21", server.userIdOf(server.signIn("Bob")));
        SwPlayActivity play = enter("21");
        View button = play.findViewById(R.id.to_play);
        button.performClick();
        String place = play.getString(R.string.my_queue_info, "1");
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(play).contains(place), 10000));

        button.performClick(); // leave the queue
        // Tapping again leaves the queue. The button's click listener is then the activity again,
        // and game-cancel names this player.
        assertTrue(AppRunner.pumpUntil(() -> !AppRunner.texts(play).contains(place) && shadowOf(button).getOnClickListener() == play, 10000));
        assertTrue(server.lastRequest("appv1/room/game-cancel").get("t").endsWith(me.id));
        button.performClick();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(play).contains(place), 10000));

        // Ending Bob's round hands the turn to Ann. The server sends userWait and the "queue"
        // prompt appears.
        server.endRound("21");
        assertTrue(AppRunner.pumpUntil(() -> dialog(play, "queue") != null, 10000));
        dialog(play, "queue").getView().findViewById(R.id.to_play).performClick();
        roundStarted(play, R.id.playing);
        // The turn starts on the screen already open; no other activity is started.
        assertNull(AppRunner.nextStarted());

        // after the round reached through the queue, one tap on Start asks for a new round
        server.setNextResult("prizeNo");
        play.findViewById(R.id.go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(AppRunner.pumpUntil(() -> dialog(play, "result") != null, 10000));
        dialog(play, "result").getView().findViewById(R.id.cancel).performClick();
        assertTrue(AppRunner.pumpUntil(button::isShown, 10000));
        AppRunner.pump(500);
        // Counts taken after the round is dismissed. One tap must queue exactly once and cancel
        // nothing.
        int cancels = requests("appv1/room/game-cancel"), queued = requests("appv1/room/game-queue");
        button.performClick();
        assertTrue(AppRunner.pumpUntil(() -> requests("appv1/room/game-queue") == queued + 1, 10000));
        assertEquals(cancels, requests("appv1/room/game-cancel"));
        // The new round sends the player's second gameInit.
        assertTrue(AppRunner.pumpUntil(() -> myGameInits() == 2, 10000));
    }

    @Test
    public void theTurnPromptKeepsItsRoomWhenItsScreenIsRestoredFromSavedState() {
        // Entering and leaving room 31 registers the player on the socket.
        enter("31").findViewById(R.id.back_button).performClick(); // the socket now carries the player
        ActivityController<SwSettingActivity> c = Robolectric.buildActivity(SwSettingActivity.class).setup();
        // The server puts the player first in room 31's queue, so the prompt appears on the
        // settings screen.
        server.queueFirst(me.id, "31");
        assertTrue(AppRunner.pumpUntil(() -> dialog(c.get(), "queue") != null, 10000));
        Bundle state = new Bundle();
        c.saveInstanceState(state).pause().stop().destroy();
        // The saved state goes through a Parcel and back, which checks that the prompt's room
        // survives being written out.
        Parcel parcel = Parcel.obtain(); // the state as the system keeps it for a process it ended
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The restored settings screen shows the prompt again on its own.
        FragmentActivity back = Robolectric.buildActivity(SwSettingActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
        assertTrue(AppRunner.pumpUntil(() -> dialog(back, "queue") != null, 5000));
        dialog(back, "queue").getView().findViewById(R.id.to_play).performClick();
        Intent next = AppRunner.nextStarted(10000);
        // Accepting the prompt opens the play screen for room 31.
        assertEquals("31", ((RoomInfo) next.getParcelableExtra("room_info")).getRoomInfo().getId());
    }

    @Test
    public void userWaitOnAnyScreenOpensTheRoomAndPlaysOnce() {
        server.occupy("31", server.userIdOf(server.signIn("Bob")));
        SwPlayActivity room = enter("31");
        room.findViewById(R.id.to_play).performClick();
        // Bob holds room 31, so the player waits at queue place 1 and then leaves the room screen.
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(room).contains(room.getString(R.string.my_queue_info, "1")), 10000));
        room.findViewById(R.id.back_button).performClick();
        FragmentActivity settings = (FragmentActivity) AppRunner.start(new Intent(AppContext.getInstance(), SwSettingActivity.class));
        server.endRound("31");
        assertTrue(AppRunner.pumpUntil(() -> dialog(settings, "queue") != null, 10000));
        // The turn prompt on settings starts its countdown at 10.
        assertEquals("10", text(dialog(settings, "queue").getView(), R.id.count_down));
        dialog(settings, "queue").getView().findViewById(R.id.to_play).performClick();

        Intent[] next = new Intent[1];
        assertTrue(AppRunner.pumpUntil(() -> (next[0] = AppRunner.nextStarted()) != null, 10000));
        // The prompt opens the play screen with from set to FROM_RETRY.
        assertEquals(SwPlayActivity.FROM_RETRY, next[0].getIntExtra(SwPlayActivity.EXTRA_FROM, 0));
        // Gives the background music a 60 s track, so the player reaches a real state in
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<SwPlayActivity> c = Robolectric.buildActivity(SwPlayActivity.class, next[0]).setup();
        roundStarted(c.get(), R.id.playing);
        int queued = requests("appv1/room/game-queue");
        // Gets the music player created on the first resume.
        MediaPlayer music = ReflectionHelpers.getField(c.get(), "bgMusic");
        // A pause and resume must not queue another round, and the music player from before the
        // pause must be released.
        c.pause().resume();
        AppRunner.pump(1000);
        assertEquals(queued, requests("appv1/room/game-queue"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState()); // the music player of the last resume is freed
        // The round reached through the prompt sent a gameInit.
        assertNotNull(server.lastWs("gameInit"));
    }
}
