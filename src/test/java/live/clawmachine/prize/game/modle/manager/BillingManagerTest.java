/*
 * Tests the recharge page's Google Play purchase path from end to end. The page asks the server
 * for an order, bridge message 11002 starts the billing flow, and the test sends the store's reply
 * as a broadcast. storeSends then reads what the app reported to the server's payiap-notify
 * endpoint, and the tests check its status field, the coins on the server, analytics events, the
 * toast and which purchase tokens were consumed. PlayStore.consumed is shared static state that
 * buy clears before each purchase.
 */
package live.clawmachine.prize.game.modle.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.ui.activity.SwWebActivity;
import live.clawmachine.prize.game.ui.activity.SwWebActivityTest;
import standin.server.GameServer;

/**
 * A Google Play purchase from the recharge page. The billing client is the real one; with no Play
 * Store here, the shadow below answers for the store's side (the product's details, the purchase
 * screen, consuming) and the test hands over the purchase the way the store does, as a
 * PURCHASES_UPDATED broadcast that the client turns into Purchase objects for the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BillingManagerTest.PlayStore.class)
public class BillingManagerTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
    public static class PlayStore {
        /**
         * The tokens passed to consumeAsync, in call order. The list is static, so it outlives
         * each call and must be cleared by buy.
         */
        static final List<String> consumed = new ArrayList<>();
        /**
         * Response code 0 is the billing OK code, and every shadow method answers with it.
         */
        static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();

        @Implementation
        protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) throws JSONException {
            // Answers synchronously with one in-app product whose id is the first requested SKU,
            // priced at $0.99. Any further SKUs in the request are ignored.
            listener.onSkuDetailsResponse(OK, Collections.singletonList(new SkuDetails(
                    "{\"productId\":\"" + params.getSkusList().get(0) + "\",\"type\":\"inapp\",\"price\":\"$0.99\"}")));
        }

        @Implementation
        protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // No purchase screen is shown, and the purchase arrives only when the test sends
            // storeSends's broadcast.
            return OK;
        }

        @Implementation
        protected void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            consumed.add(params.getPurchaseToken());
            // Hands the same token back with OK, as a successful consume does.
            listener.onConsumeResponse(OK, params.getPurchaseToken());
        }
    }

    /** The page's part: an order for the product from the server, then the bridge message 11002. */
    private static SwWebActivity buy(String product) {
        // Cleared first so the consumed asserts see only this purchase's tokens.
        PlayStore.consumed.clear();
        SwWebActivity page = SwWebActivityTest.openRecharge();
        String[] order = {null};
        GameApi.getGooglePayOrder2(product, new ResultCallback() {
            public void onError(int code, String msg) { }
            public void onSuccess(int code, String msg, String data) { order[0] = data; }
        });
        assertTrue(AppRunner.pumpUntil(() -> order[0] != null, 10000));
        // The server's order number goes into the bridge message's number field, with the product
        // as id and money 0.99 to match the shadow's price.
        SwWebActivityTest.js(page).callAndroid(11002, "{\"code\":0,\"info\":\"\",\"data\":{\"id\":\"" + product + "\",\"number\":\"" + order[0] + "\",\"money\":\"0.99\"}}");
        return page;
    }

    /** The store's PURCHASES_UPDATED broadcast with one purchase (or none), as the client receives it. */
    private static Map<String, String> storeSends(int responseCode, String product, int state, String token) {
        // Compared by reference, so the wait below ends when the server records a new notify
        // request, even one with the same fields.
        Map<String, String> before = server.lastRequest("appv2/pay/payiap-notify");
        // Without a product the intent carries only RESPONSE_CODE and no purchase lists.
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", responseCode);
        if (product != null) {
            // purchaseState and purchaseToken come from the arguments. The other fields are fixed
            // and include this app's package name.
            update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList("{\"orderId\":\"GPA.1\",\"packageName\":\"live.clawmachine.prize.game\",\"productId\":\""
                    + product + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token + "\",\"quantity\":1}")));
            update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList("sig")));
        }
        RuntimeEnvironment.getApplication().sendBroadcast(update);
        // Waits for the app's notify call, then pumps 300 ms more so the work after it, such as
        // the consume, the toast and the user refresh, can run before the caller asserts.
        assertTrue(AppRunner.pumpUntil(() -> server.lastRequest("appv2/pay/payiap-notify") != before, 10000));
        AppRunner.pump(300);
        return server.lastRequest("appv2/pay/payiap-notify");
    }

    @Test
    public void aPurchaseIsReportedThenConsumed() {
        AppRunner.newProcess(); // Firebase starts with the app
        UserEntitiy user = AppRunner.signIn("Buyer");
        int coins = server.coins(user.id);
        int reported = AppEventsLogger.purchases.size();
        SwWebActivity page = buy("coins_330");

        // Response 0 and state 0 for the product just ordered: the app is expected to report
        // status 3.
        assertEquals("3", storeSends(0, "coins_330", 0, "token-330").get("status"));
        // reported to analytics (after the FCM topic): the page's price less the store's 30 %
        assertEquals(reported + 1, AppEventsLogger.purchases.size());
        // The expected value is the float 0.99 widened to double and multiplied by 0.7, so it
        // carries the float's rounding (about 0.693), followed by " USD".
        assertEquals((double) 0.99f * 0.7 + " USD", AppEventsLogger.purchases.get(reported));
        AppsFlyerLib flyer = AppsFlyerLib.getInstance();
        // Reads the values of the last af_purchase event, not of the last event overall.
        assertEquals("googleIAP", flyer.eventValues.get(flyer.eventNames.lastIndexOf("af_purchase")).get("af_content_type"));
        // coins_330 is expected to credit 330 coins on the server.
        assertEquals(coins + 330, server.coins(user.id));
        assertEquals(Collections.singletonList("token-330"), PlayStore.consumed);
        assertEquals(page.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        // total_coin is a String, so the expected sum is converted to one. It updates once the app
        // has refreshed the user.
        assertTrue(AppRunner.pumpUntil(() -> String.valueOf(coins + 330).equals(UserManager.getInstance().getUser().total_coin), 5000));
    }

    @Test
    public void aPendingFailedOrRefusedPurchaseIsNotConsumed() {
        UserEntitiy user = AppRunner.signIn("Waiter");
        int coins = server.coins(user.id);
        SwWebActivity page = buy("coins_60");

        // A purchase with state 4 is expected to be reported as status 2 and not consumed.
        assertEquals("2", storeSends(0, "coins_60", 4, "token-pending").get("status"));
        // Response code 6 with no purchase lists is expected to be reported as status 5 and to
        // show the pay_failed toast.
        assertEquals("5", storeSends(6, null, 0, null).get("status"));
        assertEquals(page.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        // Resetting the toast record makes the next pay_failed assert come from the third
        // broadcast and not from this one.
        ShadowToast.reset();
        // A purchased product other than the one ordered is still reported as status 3, but it
        // shows pay_failed and adds no coins.
        assertEquals("3", storeSends(0, "coins_700", 0, "token-other").get("status"));
        assertEquals(page.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(coins, server.coins(user.id));
        // No token was consumed in any of the three cases.
        assertTrue(PlayStore.consumed.isEmpty());
    }
}
