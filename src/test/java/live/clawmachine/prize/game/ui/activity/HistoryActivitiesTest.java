/*
 * Tests paging and refresh on the recharge, coin and game history screens. The server is seeded
 * with a given number of rows for the signed-in user. scrollToEnd scrolls until the list stops
 * growing and the no_more text has appeared, and returns how many rows were shown. The server is
 * then emptied and pullToEmpty triggers a refresh and waits for the empty view.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import standin.server.GameServer;

/** The three histories: pages of 20 as the list is scrolled to its end, then pulled down to an empty list. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivitiesTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** Scrolls to the last row, as a person would, until no more rows come; the rows shown. */
    private static int scrollToEnd(Activity screen, int listId) {
        // Waits up to 10 s for the first page. If it never comes, the loop still runs and the
        // noMore check fails.
        RecyclerView list = screen.findViewById(listId);
        AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        int seen;
        boolean noMore = false;
        do {
            seen = list.getAdapter().getItemCount();
            // Scrolling to the last row is what asks the screen for the next page.
            list.smoothScrollToPosition(seen - 1);
            int before = seen;
            // Waits until rows are added or the no_more text appears, whichever comes first.
            AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() > before || AppRunner.texts(screen).contains(screen.getString(R.string.no_more)), 3000);
            // Uses |= so that once no_more has been seen, later passes cannot clear it.
            noMore |= AppRunner.texts(screen).contains(screen.getString(R.string.no_more));
        } while (list.getAdapter().getItemCount() > seen && seen < 100);
        assertTrue(noMore);
        return seen;
    }

    /**
     * Pull to refresh, then waits for the empty view. Robolectric draws no frames, so the spinner's
     * settle animation, at whose end the layout calls its listener, never ends: the test calls it.
     */
    private static void pullToEmpty(Activity screen, int listId) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // mListener is SwipeRefreshLayout's private listener field. The cast below requires the
        // list's parent to be the SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(screen).contains(screen.getString(R.string.data_empty)), 10000));
        // The refresh must replace the rows, not add to them, so the adapter ends up empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static Activity open(Class<? extends Activity> screen) {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void rechargeHistoryPagesWithoutRepeatingRows() throws Exception {
        String user = AppRunner.signIn("Biller").id;
        // 25 rows makes one full page of 20 and a second page of 5.
        server.setHistory(user, 25);
        // The recharge history has no direct launch here; it is reached from the store screen's
        // right toolbar button.
        SwWebActivity store = SwWebActivityTest.openRecharge();
        store.findViewById(R.id.toolbar_title_right).performClick();
        Activity bills = AppRunner.startNext(1000);
        assertEquals(25, scrollToEnd(bills, R.id.coin_list));
        server.setHistory(user, 0);
        pullToEmpty(bills, R.id.coin_list);
    }

    @Test
    public void coinHistoryPagesToItsEnd() throws Exception {
        String user = AppRunner.signIn("Ledger").id;
        server.setHistory(user, 45);
        Activity coins = open(SwMyCoinHistoryActivity.class);
        assertEquals(45, scrollToEnd(coins, R.id.coin_list));
        server.setHistory(user, 0);
        pullToEmpty(coins, R.id.coin_list);
    }

    @Test
    public void gameHistoryPagesToItsEnd() throws Exception {
        String user = AppRunner.signIn("Grabber").id;
        // 21 rows puts a single row past the first page, testing the smallest second page.
        server.setHistory(user, 21);
        Activity games = open(SwGameHistoryActivity.class);
        assertEquals(21, scrollToEnd(games, R.id.bill_list));
        server.setHistory(user, 0);
        pullToEmpty(games, R.id.bill_list);
    }
}
