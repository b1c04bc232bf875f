/*
 * Drives the shipping-orders screen against the GameServer that AppRunner shares across all tests.
 * The order helper creates shipments through GameApi.postToys, then reads the new ids back from
 * the server, so each test builds its own rows before MyOrderActivity loads. The first test uses
 * one list for three things: a PayPal payment that comes back cancelled, tracking a shipped order,
 * and cancelling the unpaid one. It keeps a row view across reloads. The second test checks that
 * an answer without data leaves the list empty and shows the empty view.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.PostToyInfo;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import standin.server.GameServer;

/** Shipping orders (MyOrderActivity, MyOrderAdapter): pay postage, track, cancel. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * Shared by every test in the class and set once in startServer, so server state left by one
     * test is seen by the next.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** Asks the server through GameApi to ship one prize to the UK, postage by PayPal; the order id. */
    static String order(String userId, String grabId, String attributeId) {
        // Gson fills only the four recipient fields given here. Every other field keeps whatever
        // value the class gives it.
        PostToyInfo.ExpressArrBean to = new Gson().fromJson("{\"contact_person\":\"Ann Lee\",\"tel\":\"+44-7700\","
                + "\"address\":\"1 Main St\",\"country\":\"United Kingdom\"}", PostToyInfo.ExpressArrBean.class);
        // A one-element array lets the anonymous callback set a flag that the enclosing method
        // then polls. A plain local would have to be effectively final.
        boolean[] done = {false};
        // No user id is passed to postToys, so the order belongs to whoever AppRunner signed in
        // last. The userId parameter only chooses whose order ids are read afterwards, so it must
        // match that player.
        GameApi.postToys("1", grabId, 0, to, "", attributeId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                done[0] = true;
            }

            @Override
            public void onError(int code, String msg) {
                // Any error fails the test immediately, from inside the callback.
                fail(msg);
            }
        });
        // The success data does not carry the order id. After waiting up to 30 s, the id is read
        // from the server's list instead.
        assertTrue(AppRunner.pumpUntil(() -> done[0], 30000));
        List<String> ids = AppRunner.server().orderIds(userId);
        // Takes the last id for this user as the order just created.
        return ids.get(ids.size() - 1);
    }

    @Test
    public void anOrderIsPaidThroughPayPalTrackedAndCancelled() {
        String me = AppRunner.signIn("Otto").id;
        String bunny = server.givePrize(me, "2");
        // This order is created first and the server puts it in status 2. Later in the test it is
        // the row with a courier code.
        server.setOrderStatus(order(me, server.givePrize(me, "2"), ""), 2);
        // This order is created second, so it is the newest one and shows first.
        String unpaid = order(me, bunny, "");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.toys_list);
        // Waits for both orders to load, so the row lookups below find bound view holders.
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() == 2, 30000));
        // Position 0 holds the unpaid order because the list shows the newest first; the refund
        // check near the end depends on this. The view is kept and reused after later reloads.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The screen's texts are passed as the failure message, so a mismatch shows what was
        // actually displayed.
        assertTrue(AppRunner.texts(orders).toString(), AppRunner.texts(orders).containsAll(List.of("Awaiting payment", "Postage: 9.00 USD")));

        // PayPal (the stand-in) answers cancelled: the order stays unpaid.
        row.findViewById(R.id.order_item_btn).performClick();
        Intent pay = AppRunner.nextStarted(30000);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment activity is really started, and its result is then handed back to the orders
        // screen by hand through receiveResult.
        Activity paypal = AppRunner.start(pay);
        shadowOf(orders).receiveResult(pay, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
        AppRunner.pump(500);
        // The pay button is still visible, so the order is still unpaid after the cancelled
        // payment.
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_item_btn).getVisibility());

        // Track: the courier code is copied and its page opens.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.order_item_number).performClick();
        String code = ((ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The pattern fixes only the prefix and the suffix of the code the server issues.
        assertTrue(code, code.matches("SP\\d+0001"));
        assertTrue(AppRunner.nextStarted().getStringExtra(SwWebActivity.KEY_URL).endsWith("wap/track.html?code=" + code));

        // After the next reload there are three rows: the new order at 0, the unpaid order at 1
        // and the tracked one at 2.
        order(me, server.givePrize(me, "2"), ""); // a newer order moves the rows down at the next load
        // row still points at the unpaid order's view, so this cancels that order.
        row.findViewById(R.id.order_item_cancel_btn).performClick();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(orders).contains("Cancelled"), 30000));
        // The refund request must carry the unpaid order's id as express_id.
        assertEquals(unpaid, server.lastRequest("appv2/wawa/refund").get("express_id"));
        View cancelled = list.findViewHolderForAdapterPosition(1).itemView; // the tracked order's row before
        // A cancelled order hides its cancel button.
        assertEquals(View.GONE, cancelled.findViewById(R.id.order_item_cancel_btn).getVisibility());
        cancelled.findViewById(R.id.order_item_number).performClick(); // no courier: nothing opens
        assertNull(AppRunner.nextStarted());
    }

    @Test
    public void anAnswerWithoutDataShowsNoOrders() {
        AppRunner.signIn("Nell");
        // The next order-list answer has null data. The screen must treat it as empty and not
        // fail.
        server.answerOnce("appv2/wawa/order", null);
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertTrue(AppRunner.pumpUntil(() -> orders.findViewById(R.id.data_empty).getVisibility() == View.VISIBLE, 10000));
        // The adapter holds no rows, not just a hidden list.
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.toys_list)).getAdapter().getItemCount());
    }
}
