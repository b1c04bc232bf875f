/*
 * Signs in through each provider the sign-in screen offers, starting from the real launch through
 * the splash, and checks the main screen that follows. The Google picker and the Facebook profile
 * are outside the app, so the tests supply their answers: a result Intent for Google, and the
 * current Profile for Facebook. The e-mail code is read back from the server. Every successful
 * path ends in mainScreen, which starts the requested activity and checks that the stored user
 * matches the server's view of the token. The last test switches players on one running app and
 * checks that the WebSocket registration and pushes follow the player who is signed in.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import java.util.Map;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.WSManager;
import standin.server.GameServer;

/** Signing in from the sign-in screen the splash opens, each way, to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SwLoginActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Clears the static Facebook profile and restores all login modes, so one test's provider
     * setup does not leak into the next.
     */
    @After
    public void reset() {
        Profile.setCurrentProfile(null);
        server.setLoginModes(1, 2, 4);
    }

    /** From the launcher intent through the splash to the sign-in screen. */
    private static SwLoginActivity loginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppRunner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash sends a user without a token to SwLoginActivity, which is started here
        // directly.
        return (SwLoginActivity) AppRunner.startNext(10000);
    }

    /** The main screen the app asks for, started at once (the user's data may still be on its way). */
    private static SwMainActivity mainScreen(String nickname) {
        UserManager users = UserManager.getInstance();
        // Only the intent is read here; starting it is a separate step, so the activity runs even
        // if user data has not arrived yet.
        Intent next = AppRunner.nextStarted(10000);
        assertEquals(SwMainActivity.class.getName(), next.getComponent().getClassName());
        SwMainActivity main = (SwMainActivity) AppRunner.start(next);
        // Waits for the user id to be filled in, since the user data may still be on its way.
        assertTrue(AppRunner.pumpUntil(() -> !users.getUser().id.isEmpty(), 10000));
        // Gives one more second for anything that would close a screen reached without a user.
        AppRunner.pump(1000);
        assertFalse("a signed-in user stays", main.isFinishing());
        assertTrue(users.isLoggedIn());
        // The user id must be the one the server maps to the stored app token, not an id left from
        // a previous player.
        assertEquals(server.userIdOf(users.getAppToken()), users.getUser().id);
        assertEquals(nickname, users.getUser().nickname);
        return main;
    }

    private static void assertLoginSent(String loginMode, String unionId, String nickname, String picture) {
        Map<String, String> sent = server.lastRequest("appv1/login/login");
        assertEquals(loginMode, sent.get("login_mode"));
        assertEquals(unionId, sent.get("unionid"));
        assertEquals(nickname, sent.get("nickname"));
        assertEquals(picture, sent.get("headimgurl"));
    }

    private static GoogleSignInAccount googleAccount(String id, String name) throws JSONException {
        return GoogleSignInAccount.zaa("{\"id\":\"" + id + "\",\"displayName\":\"" + name + "\",\"photoUrl\":\"https://img.example/"
                + id + ".png\",\"expirationTime\":\"0\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"" + id + "\"}");
    }

    /** The Google account picker is outside the app: its answer comes back as the result Intent. */
    private static void answerGoogle(SwLoginActivity login, Intent answer) {
        ((ViewGroup) login.googleLoginBtn).getChildAt(0).performClick();
        Intent request = AppRunner.nextStarted();
        assertEquals(SignInHubActivity.class.getName(), request.getComponent().getClassName());
        // The picker's answer is handed to the sign-in screen as an OK result carrying the given
        // Intent.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void googleSignInReachesTheMainScreenAndConnectsTheWebSocket() throws JSONException {
        SwLoginActivity login = loginScreen();
        assertEquals(View.VISIBLE, login.googleLoginBtn.getVisibility());
        // Socket count before sign-in, so the check below sees a new connection.
        int sockets = server.wsOpened();
        answerGoogle(login, new Intent().putExtra("googleSignInAccount", googleAccount("g42", "Gina")));
        mainScreen("Gina");
        // Google sign-in sends login_mode 2. The union id is not the bare account id: for g42 the
        // server receives g42hc.
        assertLoginSent("2", "g42hc", "Gina", "https://img.example/g42.png");
        assertTrue("the WebSocket connects after sign-in", AppRunner.pumpUntil(() -> server.wsOpened() > sockets, 5000));
    }

    @Test
    public void facebookSignInReachesTheMainScreen() {
        SwLoginActivity login = loginScreen();
        // The Profile is set before the click, so the Facebook login reads it without any Facebook
        // screen appearing.
        Profile.setCurrentProfile(new Profile("fb7", "Finn", Uri.parse("https://img.example/fb7.png")));
        login.mLoginFacebook.performClick();
        mainScreen("Finn");
        // Facebook sign-in sends login_mode 1 and uses the profile id as the union id.
        assertLoginSent("1", "fb7", "Finn", "https://img.example/fb7.png");
    }

    /** Opens the e-mail sign-in from the sign-in screen and asks a code for the address. */
    private static LoginEmailActivity askEmailCode(SwLoginActivity login, String address) {
        login.emailLoginBtn.performClick();
        LoginEmailActivity email = (LoginEmailActivity) AppRunner.startNext(5000);
        email.mEmailEt.setText(address);
        email.mGetCodeBtn.performClick();
        // Waits until the server has issued a code for this address, so the caller can read it.
        assertTrue(AppRunner.pumpUntil(() -> server.emailCode(address) != null, 10000));
        return email;
    }

    @Test
    public void emailSignInReachesTheMainScreen() {
        SwLoginActivity login = loginScreen();
        LoginEmailActivity email = askEmailCode(login, "eve@example.com");
        AppRunner.pump(2000);
        // Two seconds into the countdown, the code button is not clickable and shows the seconds
        // left, for example 58s.
        assertFalse("no second code during the countdown", email.mGetCodeBtn.isClickable());
        assertTrue(email.mGetCodeBtn.getText().toString().matches("5\\ds"));
        email.mCodeEt.setText(server.emailCode("eve@example.com"));
        email.mLoginBtn.performClick();
        // The nickname of an e-mail account is the address's local part.
        mainScreen("eve");
        // The sign-in screen closes once the main screen is on its way.
        assertTrue(login.isFinishing());
    }

    /**
     * Only the buttons the login config allows show; a cancelled Google sign-in fails and sends
     * nothing; the rules link opens the privacy page; a first back only warns.
     */
    @Test
    public void loginScreenRules() {
        // With only mode 2 allowed, the Facebook and e-mail buttons are gone.
        server.setLoginModes(2);
        SwLoginActivity login = loginScreen();
        assertEquals(View.GONE, login.mLoginFacebook.getVisibility());
        assertEquals(View.GONE, login.emailLoginBtn.getVisibility());
        // Request count before the cancelled attempt. Only requests made after this point are
        // searched for a login.
        int logins = server.requests().size();
        // The picker answers with a cancelled status instead of an account.
        answerGoogle(login, new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
        AppRunner.pump(1000);
        assertEquals(login.getString(R.string.login_fail2), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().subList(logins, server.requests().size()).contains("appv1/login/login"));
        // A failed sign-in starts no activity.
        assertNull(AppRunner.nextStarted());
        login.mRules.performClick();
        // The rules link opens the privacy page in SwWebActivity.
        assertEquals(server.baseUrl() + "wap/privacy2.html", AppRunner.nextStarted().getStringExtra(SwWebActivity.KEY_URL));
        login.onBackPressed();
        assertEquals(login.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
        // The first back press only shows the exit warning and keeps the screen open.
        assertFalse(login.isFinishing());
    }

    /** Whether a userWait for the player reaches the screen, as the server sends one at the player's queue turn. */
    private static boolean userWaitReaches(String userId, FragmentActivity screen, long ms) {
        // The server pushes userWait to the given user id. The check is whether this phone shows
        // the "queue" dialog for it.
        server.pushWs(userId, "userWait", Map.of("userId", userId, "roomId", "11", "waitUser", 10, "contestId", ""));
        return AppRunner.pumpUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("queue") != null, ms);
    }

    /** Signs out from Settings under the Mine tab; the sign-in screen opens. */
    private static SwLoginActivity signOut(SwMainActivity main) {
        // Tab 2 is the Mine tab. The short pump lets its views exist before the settings icon is
        // clicked.
        main.selectTab(2);
        AppRunner.pump(300);
        main.findViewById(R.id.iv_mine_setting).performClick();
        // In Settings, btn_safe_back signs the player out.
        AppRunner.startNext(1000).findViewById(R.id.btn_safe_back).performClick();
        return (SwLoginActivity) AppRunner.startNext(5000);
    }

    /**
     * The home registration carries the signed-in player, also when the player's data came after
     * the main screen; after a sign-out and a sign-in as another player, by Google or by e-mail,
     * nothing of the first reaches the phone.
     */
    @Test
    public void theWebSocketCarriesOnlyThePlayerSignedIn() throws JSONException {
        answerGoogle(loginScreen(), new Intent().putExtra("googleSignInAccount", googleAccount("g50", "Ada")));
        SwMainActivity main = mainScreen("Ada");
        String ada = UserManager.getInstance().getUser().id;
        // The home registration sent over the socket carries the first player's id.
        assertTrue(server.lastWs("appClientRoom").contains("\"userId\":\"" + ada + "\""));

        answerGoogle(signOut(main), new Intent().putExtra("googleSignInAccount", googleAccount("g51", "Bo")));
        SwMainActivity home = mainScreen("Bo");
        String bo = UserManager.getInstance().getUser().id;
        // After the switch, the registration must carry the new player's id and nickname.
        assertTrue(AppRunner.pumpUntil(() -> server.lastWs("appClientRoom").contains("\"userId\":\"" + bo + "\"")
                && server.lastWs("appClientRoom").contains("\"nickname\":\"Bo\""), 5000));
        // Socket count after the second sign-in, used to show that no reconnect follows.
        int sockets = server.wsOpened();

        // A push addressed to the earlier player must not reach this phone. The shorter wait keeps
        // the test quick.
        assertFalse("a userWait for the earlier player", userWaitReaches(ada, home, 2000));
        assertTrue("a userWait for the player signed in", userWaitReaches(bo, home, 5000));
        assertTrue(WSManager.getInstance().isConnected());
        // The socket already open is reused for the new player instead of reconnecting.
        assertEquals("no reconnect after the new sign-in", sockets, server.wsOpened());

        LoginEmailActivity email = askEmailCode(signOut(home), "eve@example.com");
        email.mCodeEt.setText(server.emailCode("eve@example.com"));
        email.mLoginBtn.performClick();
        SwMainActivity eveHome = mainScreen("eve");
        String eve = UserManager.getInstance().getUser().id;
        assertTrue(AppRunner.pumpUntil(() -> server.lastWs("appClientRoom").contains("\"userId\":\"" + eve + "\""), 5000));
        // The same holds when the new player signs in by e-mail instead of Google.
        assertTrue("a userWait for the e-mail player", userWaitReaches(eve, eveHome, 5000));
    }
}
