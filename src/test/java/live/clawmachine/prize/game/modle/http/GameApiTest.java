/*
 * Drives GameApi calls against the local GameServer and checks what reaches the callbacks and
 * UserManager. Answer records one callback, and its await pumps the main looper until a code
 * arrives, so each call is followed by await before its fields are read. The last test scripts
 * one-off server answers to check that answers with missing fields do not crash the app.
 */
package live.clawmachine.prize.game.modle.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import standin.server.GameServer;

/** GameApi through RetrofitClient to the stand-in server, as LoginEmailActivity uses it. */
@RunWith(RobolectricTestRunner.class)
public class GameApiTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** Collects one callback answer. */
    static class Answer implements ResultCallback {
        /**
         * code is boxed so that null can mean no answer yet. onError leaves data null and
         * onSuccess leaves msg null.
         */
        Integer code;
        String msg;
        String data;

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onSuccess(int code, String msg, String data) {
            this.code = code;
            this.data = data;
        }

        /**
         * Fails the test if no callback arrives within 10 seconds of real time, and returns this
         * so that a call can go straight on to the fields.
         */
        Answer await() {
            assertTrue("no answer", AppRunner.pumpUntil(() -> code != null, 10000));
            return this;
        }
    }

    @Test
    public void emailSignInKeepsTheTokenAndRefreshesTheUser() throws Exception {
        Answer sent = new Answer();
        GameApi.getEmailCode("ann@example.com", sent);
        sent.await();
        Answer login = new Answer();
        // The verification code is read back from the server rather than from a message.
        GameApi.loginToEmail("ann@example.com", server.emailCode("ann@example.com"), login);
        // A missing appToken gives an empty string here rather than an exception.
        String token = new JSONObject(login.await().data).optString("appToken");

        UserManager users = UserManager.getInstance();
        users.setAppToken(token);
        users.refreshUserData();
        // refreshUserData answers asynchronously, so the looper is pumped until the user id is
        // filled in.
        assertTrue(AppRunner.pumpUntil(() -> !users.getUser().id.isEmpty(), 10000));
        assertTrue(users.isLoggedIn());
        assertEquals(token, users.getAppToken());
        assertEquals("ann", users.getUser().nickname);
        assertEquals(server.userIdOf(token), users.getUser().id);
    }

    @Test
    public void aServerErrorReachesOnError() {
        Answer wrong = new Answer();
        // This code does not match the one the server issued for the address, because none was
        // requested.
        GameApi.loginToEmail("bob@example.com", "000000", wrong);
        wrong.await();
        assertNotEquals(0, (int) wrong.code);
        assertEquals("Wrong verification code", wrong.msg);
        assertEquals(null, wrong.data);
    }

    @Test
    public void answersWithoutAMenuOrAVersionAreTakenAsNone() {
        UserManager users = UserManager.getInstance();
        AppRunner.signIn("Eve");
        // Waits for the menus from the sign-in to be stored, so the later null is known to come
        // from the scripted answer.
        assertTrue(AppRunner.pumpUntil(() -> users.getCustomMenus() != null, 10000));
        // The next get-url answer carries only old_pay1 and no menu, which is expected to leave
        // the custom menus null.
        server.answerOnce("appv2/user/get-url", Map.of("old_pay1", server.baseUrl() + "pay-tab/index"));
        users.refreshUserData();
        assertTrue(AppRunner.pumpUntil(() -> users.getCustomMenus() == null, 10000));

        // One above the stored cache tag, so a successful fetch shows up as a change.
        int version = AppPreferences.getInstance().getCacheTag() + 1;
        AppRunner.failOnCrash(true);
        try {
            // First a cache answer with a tag, then one with null data. Each round waits only
            // until the server has seen one more cache request, and the crash handler reports how
            // the app took the answer.
            for (Object data : Arrays.asList(Map.of("tag", version), null)) {
                long asked = server.requests().stream().filter("appv1/app/cache"::equals).count();
                server.answerOnce("appv1/app/cache", data);
                GameApi.fetchCacheTag();
                assertTrue(AppRunner.pumpUntil(() -> server.requests().stream().filter("appv1/app/cache"::equals).count() > asked, 10000));
            }
            // The last fetch gets the server's normal answer for this version, and the app must
            // store it as the cache tag.
            server.setCacheVersion(version);
            GameApi.fetchCacheTag();
            assertTrue(AppRunner.pumpUntil(() -> AppPreferences.getInstance().getCacheTag() == version, 10000));
        } finally {
            AppRunner.failOnCrash(false);
            // Reset in finally so later tests see version 1 even if an assert above fails.
            server.setCacheVersion(1);
        }
    }
}
