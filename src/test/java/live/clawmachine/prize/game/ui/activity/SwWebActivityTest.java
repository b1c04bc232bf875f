/*
 * Exercises the web screen that the recharge store opens, acting as the page by calling the
 * JavascriptInterface object the screen registers under "android". The helpers open the store from
 * a bare activity, reach the WebView and the bridge, and turn the next started intent into a
 * comparable string. The tests cover the load URL and user agent, what each bridge message code
 * triggers, a cancelled file chooser, and PayPal results fed back to the screen. Each checks
 * started intents, toasts, the clipboard, push aliases or the last loaded URL.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.http.RetrofitClient;
import live.clawmachine.prize.game.modle.manager.JsBridge;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.util.CommonHelper;
import standin.server.GameServer;

/** The web screen as the recharge store opens it; the test speaks for the page through its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class SwWebActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    public static SwWebActivity openRecharge() {
        // openRechargePage only needs an activity to start from, so a plain Robolectric one
        // serves, and the web screen is then taken from the started queue.
        CommonHelper.openRechargePage(Robolectric.setupActivity(Activity.class));
        return (SwWebActivity) AppRunner.startNext(1000);
    }

    public static WebView web(Activity page) {
        return page.findViewById(R.id.container);
    }

    public static JsBridge js(Activity page) {
        return (JsBridge) shadowOf(web(page)).getJavascriptInterface("android");
    }

    static String startedUri() {
        // Explicit intents are reported by short class name and implicit ones by their data
        // string, so one helper checks both screen launches and URL or market launches. Each call
        // consumes one intent from the queue.
        Intent next = AppRunner.nextStarted();
        return next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString();
    }

    @Test
    public void jsMessagesReachTheirEffect() {
        UserEntitiy user = AppRunner.signIn("Webby");
        SwWebActivity page = openRecharge();
        String token = UserManager.getInstance().getAppToken();
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // The store URL comes from the test server's base and carries the app token as its last
        // parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "pay-tab/index?") && url.endsWith("t=" + token));
        // The user agent must end with the package name, a slash and 1.
        assertTrue(web(page).getSettings().getUserAgentString().endsWith(" live.clawmachine.prize.game/" + 1));
        JsBridge js = js(page);

        // Each call below sends one message code and argument, and the assertion after it shows
        // the effect. In order these are coin history, a clipboard copy, opening a URL, the store
        // listing, a Facebook link share, a toast, a mail and a push alias.
        js.callAndroid(10010, "10;");
        assertEquals(".ui.activity.SwMyCoinHistoryActivity", startedUri());
        js.callAndroid(10003, "CODE-7");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-7", clip.getPrimaryClip().getItemAt(0).getText().toString());
        js.callAndroid(10013, "https://example.org/event");
        assertEquals("https://example.org/event", startedUri());
        js.callAndroid(10014, "");
        assertEquals("market://details?id=live.clawmachine.prize.game", startedUri());
        js.callAndroid(10015, "{\"show\":1,\"to\":108,\"url\":\"https://example.org/invite\"}");
        assertEquals(Uri.parse("https://example.org/invite"), ((ShareLinkContent) ShareDialog.shown.get(ShareDialog.shown.size() - 1)).getContentUrl());
        js.callAndroid(10016, "Hello from the page");
        assertEquals("Hello from the page", ShadowToast.getTextOfLatestToast());
        js.callAndroid(10017, "help@example.org");
        Intent mail = AppRunner.nextStarted();
        assertEquals("mailto:help@example.org", mail.getDataString());
        // The mail subject begins with the user's id in brackets.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[" + user.id + "]"));
        js.callAndroid(10018, "{\"action\":\"set\",\"name\":\"uid\",\"value\":\"" + user.id + "\"}");
        assertEquals(user.id, PushAgent.getInstance(page).aliases.get("uid"));

        // Message 11002 hands a server answer to the app: a non-zero code shows its info as a
        // toast, while code 403 signs the user out and opens the sign-in screen.
        js.callAndroid(11002, "{\"code\":1,\"info\":\"Unknown product\",\"data\":{}}");
        assertEquals("Unknown product", ShadowToast.getTextOfLatestToast());
        js.callAndroid(11002, "{\"code\":403,\"info\":\"Please sign in\",\"data\":{}}");
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(".ui.activity.SwLoginActivity", startedUri());
        // The expired-login toast shows only after a short pump, once the sign-in screen has been
        // started.
        AppRunner.pump(200);
        assertEquals(page.getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());

        // This code closes the web screen.
        js.callAndroid(10019, "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCancelledFileChooserKeepsThePage() {
        AppRunner.signIn("Chooser");
        SwWebActivity page = openRecharge();
        // Only createIntent is needed to start the chooser; the other methods complete the
        // abstract class.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        boolean[] answered = {false};
        // The callback records whether it was called with null, which is what the page receives
        // for a cancelled pick.
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), v -> answered[0] = v == null, params);
        // The chooser the screen started for a result is answered with RESULT_CANCELED and no
        // data, as when the user backs out.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(page.isFinishing());
        // WebView's file chooser contract requires the callback to be answered, with null on
        // cancel, before another chooser can be shown.
        assertTrue("the page hears of the cancel", answered[0]);
    }

    @Test
    public void aPayPalResultLoadsTheReturnedPage() throws Exception {
        UserEntitiy user = AppRunner.signIn("Payer");
        String prize = server.givePrize(user.id, "2");
        // Creates a real order through the API first, blocking on the first emission, and keeps
        // the orderParam that the page would pass on. Its exp_id forms the expected return URL.
        String orderParam = new JSONObject(new com.google.gson.Gson().toJson(RetrofitClient.getApiService().postToys(prize, "0", "Ann Lee", "5550100",
                "Ann", "Lee", "", "California", "", "United States", "", "", "1 Main St", "", "", "", "1").blockingFirst().getData())).getString("orderParam");
        String expId = new JSONObject(orderParam).get("exp_id").toString();
        SwWebActivity page = openRecharge();

        // Message 11001 carries a server answer with code 0 and the order parameter, which makes
        // the screen start PayPal's PaymentActivity for a result.
        js(page).callAndroid(11001, new JSONObject().put("code", 0).put("info", "").put("data", new JSONObject().put("orderParam", orderParam)).toString());
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        String returned = server.baseUrl() + "wap/pay-result.html?exp_id=" + expId;

        // Running PayPal's activity and handing back its own result code and data gives a result
        // without the confirmation built below. It is reported with status 1 and still loads the
        // return page.
        Activity paypal = AppRunner.start(pay);
        shadowOf(page).receiveResult(pay, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
        assertTrue(AppRunner.pumpUntil(() -> returned.equals(shadowOf(web(page)).getLastLoadedUrl()), 10000));
        assertEquals("1", server.lastRequest("appv2/pay/success").get("status"));

        // A PaymentConfirmation is built from a parcel holding its JSON, and the data position is
        // reset to 0 so createFromParcel reads from the start.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("{\"response\":{\"id\":\"PAY-1\",\"state\":\"approved\"}}");
        parcel.setDataPosition(0);
        Intent ok = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, PaymentConfirmation.CREATOR.createFromParcel(parcel));
        // Loading a blank page first means the next match of the return URL can only come from
        // this second result.
        web(page).loadUrl("about:blank");
        shadowOf(page).receiveResult(pay, Activity.RESULT_OK, ok);
        assertTrue(AppRunner.pumpUntil(() -> returned.equals(shadowOf(web(page)).getLastLoadedUrl()), 10000));
        // An approved confirmation is reported with status 10, and the user sees the
        // payment-received toast.
        assertEquals("10", server.lastRequest("appv2/pay/success").get("status"));
        assertEquals("Payment received", ShadowToast.getTextOfLatestToast());
    }
}
