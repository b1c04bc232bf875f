package live.clawmachine.prize.game.modle.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.clawmachine.prize.game.AppRunner;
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

        Answer await() {
            assertTrue("no answer", AppRunner.pumpUntil(() -> code != null, 10000));
            return this;
        }
    }

    @Test
    public void emailSignInKeepsTheTokenAndRefreshesTheUser() throws Exception {
        Answer sent = new Answer();
        GameApi.getEmailCode2("ann@example.com", sent);
        sent.await();
        Answer login = new Answer();
        GameApi.loginToEmail2("ann@example.com", server.emailCode("ann@example.com"), login);
        String token = new JSONObject(login.await().data).optString("appToken");

        UserManager users = UserManager.getInstance();
        users.setAppToken(token);
        users.refreshUserData();
        assertTrue(AppRunner.pumpUntil(() -> !users.getUser().id.isEmpty(), 10000));
        assertTrue(users.isLoggedIn());
        assertEquals(token, users.getAppToken());
        assertEquals("ann", users.getUser().nickname);
        assertEquals(server.userIdOf(token), users.getUser().id);
    }

    @Test
    public void aServerErrorReachesOnError() {
        Answer wrong = new Answer();
        GameApi.loginToEmail2("bob@example.com", "000000", wrong);
        wrong.await();
        assertNotEquals(0, (int) wrong.code);
        assertEquals("Wrong verification code", wrong.msg);
        assertEquals(null, wrong.data);
    }
}
