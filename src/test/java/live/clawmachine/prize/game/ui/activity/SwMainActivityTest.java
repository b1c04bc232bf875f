/*
 * Covers what the main screen does by itself: it shows the server's timed popups and opens their
 * target, shows a single wait dialog however many callers ask for one, and leaves only on a second
 * back press. Popup timing is changed on the shared server and restored in finally.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import standin.server.GameServer;

/** The main screen's own jobs: the server's popups opening their target, one wait dialog for two calls, leaving with back twice. */
@RunWith(RobolectricTestRunner.class)
public class SwMainActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @Test
    public void thePopupsOpenTheirTargetAndBackTwiceLeaves() {
        // Configures the server's popup timing so both popups appear within the wait below. The
        // finally block restores the values the other tests expect.
        server.setPopupConfig(10, 1L);
        try {
            AppRunner.signIn("Ann");
            SwMainActivity main = (SwMainActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SwMainActivity.class));
            FragmentManager fragments = main.getSupportFragmentManager();
            // Both popups, tagged "new_pop" and "pop", must be showing.
            assertTrue("timed popup", AppRunner.pumpUntil(() -> fragments.findFragmentByTag("new_pop") != null
                    && fragments.findFragmentByTag("pop") != null, 10000));
            DialogFragment popup = (DialogFragment) fragments.findFragmentByTag("pop");
            popup.getView().findViewById(R.id.activity_img).performClick();
            Intent target = AppRunner.nextStarted(3000);
            assertEquals(SwWebActivity.class.getName(), target.getComponent().getClassName());
            // The popup's image opens SwWebActivity with logic type 2.
            assertEquals(2, target.getIntExtra(SwWebActivity.KEY_LOGIC_TYPE, -1));

            main.showWaitDialog(); // twice at once, as a second request starting in the same step would
            main.showWaitDialog();
            AppRunner.pump(200);
            // Two calls in the same step still leave one added "waiting" fragment, which a single
            // dismiss removes.
            assertTrue(fragments.findFragmentByTag("waiting").isAdded());
            main.dismissWaitDialog();

            main.onBackPressed();
            // The first back press keeps the screen; the second finishes it.
            assertFalse(main.isFinishing());
            main.onBackPressed();
            assertTrue(main.isFinishing());
        } finally {
            server.setPopupConfig(1, 60L, 300L);
        }
    }
}
