/*
 * Drives CommonHelper.dispatchActivityInfo from a live SwMainActivity, one toCode at a time, and
 * checks the Intent each call starts. dispatch wraps a code and its toData in an
 * ActivityInfoEntity and waits for the next started Intent, and target reduces that Intent to one
 * string. The single test signs in and starts the main screen first, then runs the codes in order
 * and ends with the cases that must start nothing.
 */
package live.clawmachine.prize.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.activity.MyOrderActivity;
import live.clawmachine.prize.game.ui.activity.SwDollsRoomActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.ui.activity.SwMyCoinHistoryActivity;
import live.clawmachine.prize.game.ui.activity.SwPlayActivity;
import live.clawmachine.prize.game.ui.activity.SwRequestExpressActivity;
import live.clawmachine.prize.game.ui.activity.SwShareActivity;
import live.clawmachine.prize.game.ui.activity.SwWebActivity;

/** CommonHelper.dispatchActivityInfo: where each toCode of a banner, popup or push leads. */
@RunWith(RobolectricTestRunner.class)
public class CommonHelperTest {
    /**
     * Base address of AppRunner's test server, so the event pages for codes 5 and 17 point at it
     * wherever it runs.
     */
    private static String SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = AppRunner.server().baseUrl();
    }

    /**
     * Codes 2 and 3 may wait up to 10000 ms and the rest 300; code 2 waits on the server's
     * appv1/room/index answer, as the last cases show. A null return means nothing started in
     * time.
     */
    private static Intent dispatch(BaseActivity host, int toCode, String toData) {
        ActivityInfoEntity info = new ActivityInfoEntity();
        info.setTitle("Offer");
        info.setToCode(toCode);
        info.setToData(toData);
        CommonHelper.dispatchActivityInfo(host, info);
        return AppRunner.nextStarted(toCode == 2 || toCode == 3 ? 10000 : 300);
    }

    private static String target(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getClassName();
    }

    @Test
    public void eachToCodeReachesItsScreen() {
        AppRunner.signIn("Ann");
        SwMainActivity main = (SwMainActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SwMainActivity.class));
        // Once startup settles, the loop below drains the Intents the main screen started itself,
        // so the first dispatch reads its own Intent and not a leftover.
        AppRunner.pump(1000);
        while (AppRunner.nextStarted() != null) ;

        // Codes 1, 5 and 17 all open SwWebActivity and differ only in logic type: 2, 0 and 3.
        Intent recharge = dispatch(main, 1, "");
        assertEquals(SwWebActivity.class.getName(), target(recharge));
        assertEquals(2, recharge.getIntExtra(SwWebActivity.KEY_LOGIC_TYPE, -1));
        // toData "2" is the doll id, and the entity comes back with its name filled from the
        // server's room list.
        DollItemEntity doll = dispatch(main, 2, "2").getParcelableExtra("data");
        assertEquals("2", doll.id);
        assertEquals("Bunny plush", doll.name);
        Intent play = dispatch(main, 3, "11");
        assertEquals(SwPlayActivity.class.getName(), target(play));
        assertEquals("11", ((RoomInfo) play.getParcelableExtra("room_info")).getRoomInfo().getId());
        assertEquals(SwShareActivity.class.getName(), target(dispatch(main, 4, "")));
        Intent page = dispatch(main, 5, SERVER + "wap/event.html");
        assertEquals(SERVER + "wap/event.html", page.getStringExtra(SwWebActivity.KEY_URL));
        assertEquals(0, page.getIntExtra(SwWebActivity.KEY_LOGIC_TYPE, -1));
        assertEquals(3, dispatch(main, 17, SERVER + "wap/event.html").getIntExtra(SwWebActivity.KEY_LOGIC_TYPE, -1));
        assertEquals(SwMyCoinHistoryActivity.class.getName(), target(dispatch(main, 10, "")));
        assertEquals(SwRequestExpressActivity.class.getName(), target(dispatch(main, 13, "")));
        assertEquals(MyOrderActivity.class.getName(), target(dispatch(main, 14, "")));
        assertEquals("android.intent.action.VIEW https://example.org/x", target(dispatch(main, 12, "https://example.org/x")));
        ViewPager tabs = main.findViewById(R.id.viewpager_home_bottom_page);
        // Codes 9 and 11 bring SwMainActivity back and move its bottom pager: 9 to page 2, 11 to
        // page 1.
        assertEquals(SwMainActivity.class.getName(), target(dispatch(main, 9, "")));
        assertEquals(2, tabs.getCurrentItem());
        assertEquals(SwMainActivity.class.getName(), target(dispatch(main, 11, "")));
        assertEquals(1, tabs.getCurrentItem());
        assertNull(dispatch(main, 8, "x"));
        // The one-shot empty room list leaves doll 2 unfound, and failOnCrash makes a crash fail
        // the test, so this path must start nothing quietly.
        AppRunner.server().answerOnce("appv1/room/index", Map.of("roomList", List.of())); // no goods
        AppRunner.failOnCrash(true);
        try {
            assertNull(dispatch(main, 2, "2"));
        } finally {
            AppRunner.failOnCrash(false);
        }
        // With the one-shot answer used up, an empty doll id still starts nothing.
        assertNull(dispatch(main, 2, ""));
    }
}
