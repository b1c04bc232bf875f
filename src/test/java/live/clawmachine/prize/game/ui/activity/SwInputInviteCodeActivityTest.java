/*
 * Binds an invite code from the mine tab's invite item. A valid code comes from another signed-up
 * user's id, and the test follows the bind request, the screen turning read-only and the coin
 * bonus on the mine tab. Refusals are split into two paths. A blank code is stopped locally with a
 * toast and sends nothing, while an unknown code reaches the server and leaves the submit button
 * in place.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.fragment.SwMineFragmentTest;
import standin.server.GameServer;

/** Binding a friend's invite code, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SwInputInviteCodeActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Types the code and taps submit. It returns the same screen so the call can be chained with
     * startNext.
     */
    private static SwInputInviteCodeActivity submit(SwInputInviteCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_invite_code)).setText(code);
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

    @Test
    public void anInviteCodeBindsAndIsThenShownReadOnly() {
        // The friend's user id is used as the invite code.
        String friend = server.userIdOf(server.signIn("Ivy"));
        SwMainActivity main = SwMineFragmentTest.openMineTab("Ian");
        main.findViewById(R.id.item_invite_code).performClick();
        // The invite item opens SwInputInviteCodeActivity, which is picked up as the next started
        // activity.
        SwInputInviteCodeActivity screen = submit((SwInputInviteCodeActivity) AppRunner.startNext(1000), friend);

        assertTrue(AppRunner.pumpUntil(() -> "Invite code accepted".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The bind request sends the code as inviteId.
        assertEquals(friend, server.lastRequest("appv1/invite/bind").get("inviteId"));
        EditText code = screen.findViewById(R.id.et_invite_code);
        assertEquals(friend, code.getText().toString());
        // After a successful bind, the field keeps the code but can no longer be focused, and the
        // submit button is hidden.
        assertFalse(code.isFocusable());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
        assertEquals("Invite code entered", ((TextView) screen.findViewById(R.id.tv_bind_invitecode_input)).getText().toString());
        // the bonus reaches the mine tab through the refreshed user
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(main).contains("150 coins"), 10000));
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() {
        SwMainActivity main = SwMineFragmentTest.openMineTab("Una");
        main.findViewById(R.id.item_invite_code).performClick();
        SwInputInviteCodeActivity screen = (SwInputInviteCodeActivity) AppRunner.startNext(1000);
        // Counts taken before submitting, so only the requests and toasts caused here are
        // compared.
        int binds = Collections.frequency(server.requests(), "appv1/invite/bind"), toasts = ShadowToast.shownToastCount();
        // A code of only spaces counts as empty. It produces one toast and no bind request.
        submit(screen, "  ");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(binds, Collections.frequency(server.requests(), "appv1/invite/bind"));

        submit(screen, "999999");
        assertTrue(AppRunner.pumpUntil(() -> "Invite code not found".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // An unknown code leaves the submit button visible, so the user can try again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_submit).getVisibility());
    }
}
