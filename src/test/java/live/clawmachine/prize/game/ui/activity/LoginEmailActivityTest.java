/*
 * Tests the email sign-in screen's input checks. Four cases fill the email and code fields and
 * press either the get-code or the login button. Each case expects its own tip toast. Afterwards,
 * the requests made since the screen opened must include neither the send-email nor the sign-up
 * call.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

@RunWith(RobolectricTestRunner.class)
public class LoginEmailActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @Test
    public void anEmptyOrBadEmailOrAnEmptyCodeShowsItsTipAndSendsNothing() {
        LoginEmailActivity screen = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        // Requests already on the shared server are counted first, so only the ones made during
        // this test are checked.
        int sent = server.requests().size();
        // Each row holds email, code and which button to press, and tips lists the expected toast
        // for each row in the same order.
        String[][] cases = {{"", "", "get"}, {"ann.example.com", "", "get"}, {"", "123456", "login"}, {"ann@example.com", "", "login"}};
        int[] tips = {R.string.address_email_tip, R.string.address_email_tip, R.string.email_not_empty_tip, R.string.code_not_empty_tip};
        for (int i = 0; i < cases.length; i++) {
            screen.mEmailEt.setText(cases[i][0]);
            screen.mCodeEt.setText(cases[i][1]);
            ("get".equals(cases[i][2]) ? screen.mGetCodeBtn : screen.mLoginBtn).performClick();
            AppRunner.pump(300);
            assertEquals(screen.getString(tips[i]), ShadowToast.getTextOfLatestToast());
        }
        List<String> requests = server.requests().subList(sent, server.requests().size());
        // Requests are stored as path strings, so contains checks for the two endpoints by name.
        assertFalse(requests.contains("appv1/login/send-email") || requests.contains("appv1/login/email-signup"));
    }
}
