/*
 * Checks the prize list screen and a prize's detail against the test server. openList waits until
 * the adapter holds one row more than the prizes expected. listCalls counts how often the list
 * endpoint was hit, so paging is checked both by rows and by the server's request log. The detail
 * test opens rows by adapter position and reads the detail screen once its info block is visible.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import standin.server.GameServer;

/** My prizes (SwWareHouseActivity, MyToyPresenter, WareHouseAdapter) and a prize's detail. */
@RunWith(RobolectricTestRunner.class)
public class SwWareHouseActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * The adapter always holds one row beyond the prizes, so 10 prizes show as 11 rows and 12 as
     * 13.
     */
    private static RecyclerView openList(int items) {
        Activity warehouse = Robolectric.buildActivity(SwWareHouseActivity.class).setup().get();
        RecyclerView list = warehouse.findViewById(R.id.toys_list);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() == items + 1, 30000));
        return list;
    }

    private static int listCalls() {
        return Collections.frequency(server.requests(), "appv2/wawa/list");
    }

    @Test
    public void theListPagesToItsEnd() {
        String me = AppRunner.signIn("Wanda").id;
        // Twelve prizes make two pages, 10 on the first and 2 on the second.
        for (int i = 0; i < 12; i++) server.givePrize(me, "2");
        RecyclerView list = openList(10);

        list.smoothScrollToPosition(10);
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() == 13, 30000));
        // Scrolling to the last loaded row asks for page 2, which gives 10 + 2 + 1 = 13 rows.
        assertEquals("2", server.lastRequest("appv2/wawa/list").get("page"));
        int calls = listCalls();
        list.smoothScrollToPosition(12);
        assertTrue(AppRunner.pumpUntil(() -> "No more".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Reaching the end shows "No more" without another list request, so the count stays the
        // same.
        assertEquals(calls, listCalls());

        ((Activity) list.getContext()).findViewById(R.id.tv_game_history).performClick();
        assertEquals(SwGameHistoryActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theDetailShowsShippingOrTheCourierByStatus() {
        String me = AppRunner.signIn("Dora").id;
        server.givePrize(me, "2");
        String bear = server.givePrize(me, "1");
        // Only the bear gets an order, moved to status 2, which the detail must show as shipping
        // with its courier, tracking number and style.
        server.setOrderStatus(MyOrderActivityTest.order(me, bear, bear + ";2"), 2);
        RecyclerView list = openList(2);

        Activity shipped = openItem(list, 1);
        List<String> texts = AppRunner.texts(shipped);
        assertTrue(texts.toString(), texts.containsAll(List.of("Bear plush", "Shipping", "Standin Post", "White")));
        // The tracking number is matched by pattern because its middle digits vary.
        assertTrue(texts.stream().anyMatch(t -> t.matches("SP\\d+0001")));
        assertEquals(View.GONE, shipped.findViewById(R.id.post_layout).getVisibility());

        // Position 2 holds the prize with no order, whose detail offers shipping instead of the
        // courier block.
        Activity kept = openItem(list, 2);
        assertEquals(View.VISIBLE, kept.findViewById(R.id.post_layout).getVisibility());
        assertEquals(View.GONE, kept.findViewById(R.id.posted_layout).getVisibility());
        kept.findViewById(R.id.go_post).performClick();
        assertEquals(SwRequestExpressActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    private static Activity openItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_layout).performClick();
        Activity detail = AppRunner.startNext(3000);
        // Allows up to 30 s for the detail to load its data, since the info layout stays hidden
        // until then.
        assertTrue(AppRunner.pumpUntil(() -> detail.findViewById(R.id.info_layout).getVisibility() == View.VISIBLE, 30000));
        return detail;
    }
}
