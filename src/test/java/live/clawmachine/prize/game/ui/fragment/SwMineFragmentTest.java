/*
 * Walks a new player from the launcher to the main screen's mine tab and checks what the tab shows
 * and where its rows lead. openMineTab is public and static, so other tests can reach the same
 * state the same way. Before it returns, every user refresh asked for along the way has been
 * answered, and every popup already started has been taken off AppRunner's list. The test then
 * checks each row's target screen, the URLs from the server, and a refresh that picks up a new
 * coin balance.
 */
package live.clawmachine.prize.game.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.activity.FeedbackActivity;
import live.clawmachine.prize.game.ui.activity.MyOrderActivity;
import live.clawmachine.prize.game.ui.activity.SwInputInviteCodeActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.ui.activity.SwMyCoinHistoryActivity;
import live.clawmachine.prize.game.ui.activity.SwSettingActivity;
import live.clawmachine.prize.game.ui.activity.SwShareActivity;
import live.clawmachine.prize.game.ui.activity.SwWareHouseActivity;
import live.clawmachine.prize.game.ui.activity.SwWebActivity;
import standin.server.GameServer;

/** The mine tab (SwMineFragment in SwMainActivity's third tab) reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SwMineFragmentTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        // Kept for calls that AppRunner does not wrap, such as baseUrl and setCoins.
        server = AppRunner.server();
    }

    /**
     * A new player signs in, the app starts from the launcher to the main screen, the mine tab is
     * shown. The user refreshes on the way (the splash's, the tab's) have come back, so none of them
     * answers after what the test does next with the user as it was before.
     */
    public static SwMainActivity openMineTab(String nickname) {
        // Baseline of user info requests made earlier in the run; only requests after it are
        // matched against answers.
        int asked = Collections.frequency(AppRunner.server().requests(), "appv1/user/info");
        // A one-element array, so the listener lambda can change a count it captures.
        int[] answered = {0};
        UserManager.UserListener counter = user -> answered[0]++;
        UserManager.getInstance().addListener(counter);
        AppRunner.signIn(nickname);
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = AppRunner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Takes each next started screen until main shows up. A null from startNext ends the loop
        // with a null screen.
        while (screen != null && !(screen instanceof SwMainActivity)) {
            screen = AppRunner.startNext(8000);
        }
        SwMainActivity main = (SwMainActivity) screen;
        main.selectTab(2);
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(main).contains("Help"), 10000));
        AppRunner.pump(300); // the refreshes asked for so far reach the server
        // Each answered refresh calls the listener once, so equal counts mean no refresh is still
        // in flight. A late answer could otherwise bring back the user as it was before.
        assertTrue(AppRunner.pumpUntil(() -> answered[0] == Collections.frequency(AppRunner.server().requests(), "appv1/user/info") - asked, 10000));
        // Removed so later user changes no longer touch this counter.
        UserManager.getInstance().removeListener(counter);
        while (AppRunner.nextStarted() != null) {
            // the popups the main screen asked for on the way
        }
        return main;
    }

    @Test
    public void mineTabShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        SwMainActivity main = openMineTab("Mina");
        UserEntitiy user = UserManager.getInstance().getUser();
        // A new player's header: nickname with id, a 100-coin balance, and the id on its own.
        assertTrue(AppRunner.texts(main).containsAll(Arrays.asList("Mina (ID " + user.id + ")", "100 coins", user.id, "Help", "Privacy policy")));

        // Insertion order fixes the click order. Each click's started intent is taken right after
        // it, so every check sees only its own screen.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.item_my_invite_code, SwShareActivity.class);
        rows.put(R.id.item_invite_code, SwInputInviteCodeActivity.class);
        rows.put(R.id.iv_mine_setting, SwSettingActivity.class);
        rows.put(R.id.item_feedback, FeedbackActivity.class);
        rows.put(R.id.item_order, MyOrderActivity.class);
        rows.put(R.id.item_my_prize, SwWareHouseActivity.class);
        rows.put(R.id.item_coin_record, SwMyCoinHistoryActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            main.findViewById(row.getKey()).performClick();
            assertEquals(row.getValue().getName(), AppRunner.nextStarted().getComponent().getClassName());
        }
        // the recharge page and the custom menu are the ones appv2/user/get-url gave
        main.findViewById(R.id.mine_info_btn_pay).performClick();
        Intent pay = AppRunner.nextStarted();
        assertEquals(SwWebActivity.class.getName(), pay.getComponent().getClassName());
        // The recharge URL is the server's pay page with the user id as u.
        assertEquals(server.baseUrl() + "pay-tab/index?u=" + user.id, pay.getStringExtra("url_string"));
        RecyclerView menu = main.findViewById(R.id.rv_custom_menu);
        // The first custom menu entry opens the help page with its title.
        menu.getChildAt(0).findViewById(R.id.custom_menu_layout).performClick();
        Intent help = AppRunner.nextStarted();
        assertEquals(server.baseUrl() + "wap/help.html", help.getStringExtra("url_string"));
        assertEquals("Help", help.getStringExtra("title"));

        // pull to refresh shows the balance the server now has
        server.setCoins(user.id, 250, 0);
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_layout);
        // Reads the layout's private mListener field and calls the refresh listener directly,
        // without a pull gesture. This relies on that field name inside SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TextView money = main.findViewById(R.id.tv_mine_info_money);
        // The wait passes only once the balance reads 250, the value just set on the server.
        assertTrue(AppRunner.pumpUntil(() -> money.getText().toString().equals("250 coins"), 10000));
    }
}
