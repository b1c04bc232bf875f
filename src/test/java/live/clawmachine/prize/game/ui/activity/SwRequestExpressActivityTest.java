/*
 * Drives the shipment request screen end to end against the test server. It gives the signed-in
 * user two prizes and waits for the list and the stored country data. It fills the address through
 * the address form, selects both prizes, picks a style, chooses a currency and confirms. The
 * assertions then read what the server received on the save call, which screen was launched for
 * payment, and the postage on the saved order. The steps must run in this order because each
 * dialog or screen used is opened by the click before it.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import standin.server.GameServer;

/** Request shipment (SwRequestExpressActivity): prizes, choices, address, freight, currency, confirm, PayPal. */
@RunWith(RobolectricTestRunner.class)
public class SwRequestExpressActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Finds the view showing the given text inside the newest dialog's window and clicks it. It
     * then pumps 300 ms so the dialog's handler, and any dialog it opens, have run before the next
     * step reads ShadowDialog again.
     */
    private static void tap(String text) {
        View view = AddressActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        view.performClick();
        AppRunner.pump(300);
    }

    @Test
    public void aRequestWithItsFreightAndAddressReachesTheServer() {
        String me = AppRunner.signIn("Rex").id;
        String bear = server.givePrize(me, "1");
        String candy = server.givePrize(me, "3");
        // setup() takes the activity through create, start and resume, so its loads begin at once.
        ActivityController<SwRequestExpressActivity> screen = Robolectric.buildActivity(SwRequestExpressActivity.class).setup();
        Activity request = screen.get();
        RecyclerView list = request.findViewById(R.id.toys_list);
        // It loads the prizes and, when none is stored, the country list the address form needs.
        assertTrue(AppRunner.pumpUntil(() -> list.getAdapter().getItemCount() == 2
                && !AppPreferences.getInstance().getCityJson().isEmpty(), 30000));

        request.findViewById(R.id.set_address).performClick();
        // The address form is taken from the queue of started activities and must appear within
        // 3000 ms.
        Activity form = AppRunner.startNext(3000);
        AddressActivityTest.type(form, "Los Angeles");
        AddressActivityTest.pickArea(form);
        AddressActivityTest.save(form);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.pumpUntil(form::isFinishing, 3000));
        // The request screen shows the new address only after it resumes, so the test pauses and
        // resumes it directly.
        screen.pause().resume();
        List<String> texts = AppRunner.texts(request);
        assertTrue(texts.toString(), texts.containsAll(List.of("Rex Hill  +1-5550100", "1 High St,Los Angeles,California,United States")));

        // Both prizes: the bear ships, the candy pack rides along; freight by the United States formula
        // WEIGHT*8+COSTMONEY*0.1+5 over both: 0.6*8 + 8.5*0.1 + 5.
        request.findViewById(R.id.select_all_layout).performClick();
        AppRunner.pump(300);
        // The sum traced: 4.8 + 0.85 + 5 = 10.65, shown here with no currency yet.
        assertTrue(AppRunner.texts(request).contains("Shipping fee: 10.65"));
        request.findViewById(R.id.confirm).performClick();
        // The first confirm must stop on a toast because the row at position 1 has no style chosen
        // yet.
        assertEquals("Please choose a style", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.order_iv_category_layout).performClick();
        AppRunner.pump(300);
        tap("White");
        request.findViewById(R.id.confirm).performClick();
        AppRunner.pump(300);
        tap("USD (PayPal)");
        // The retry view of the latest dialog moves on after the currency choice, and the screen
        // finishing below shows that the save call succeeded.
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();

        assertTrue(AppRunner.pumpUntil(request::isFinishing, 30000));
        Map<String, String> sent = server.lastRequest("appv2/wawa/save-express");
        // Only the bear is sent as grabId, while the candy pack goes as couponId. The chosen style
        // rides in attributeId after the bear's id, and choosing PayPal sends currencyId 1.
        assertEquals(List.of(bear, candy, bear + ";2", "1"), List.of(sent.get("grabId"), sent.get("couponId"), sent.get("attributeId"), sent.get("currencyId")));
        assertEquals(List.of("Rex Hill", "+1-5550100", "1 High St", "Los Angeles", "California", "United States"), List.of(sent.get("contactPerson"),
                sent.get("tel"), sent.get("address"), sent.get("city"), sent.get("province"), sent.get("country")));
        assertEquals("com.paypal.android.sdk.payments.PaymentActivity", AppRunner.nextStarted().getComponent().getClassName());
        // A one-element array lets the anonymous callback store the answer, since a local captured
        // by an inner class must be effectively final.
        String[] orders = {null};
        GameApi.getWawaOrder(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                orders[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        assertTrue(AppRunner.pumpUntil(() -> orders[0] != null, 30000));
        // The postage saved with the order is the same 10.65, now tagged with the chosen currency.
        assertTrue(orders[0], orders[0].contains("\"postage\":\"10.65 USD\""));
    }
}
