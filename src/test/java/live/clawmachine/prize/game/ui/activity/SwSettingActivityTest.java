/*
 * Checks the settings screen reached from the mine tab. Its two sound switches keep their state in
 * a new instance, and a language pick restarts the app in that language and stays selected.
 * Signing out clears the user and opens the sign-in screen exactly once. Each test signs in a
 * fresh user through SwMineFragmentTest.openMineTab, opens settings with the mine tab's settings
 * button, and takes the new activity from the started queue.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.fragment.SwMineFragmentTest;

/** Settings, opened from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SwSettingActivityTest {

    @BeforeClass
    public static void startServer() {
        // Only starts the shared test server, which the tests reach through the app's own network
        // calls rather than through a field.
        AppRunner.server();
    }

    private static SwSettingActivity openSettings(SwMainActivity main) {
        main.findViewById(R.id.iv_mine_setting).performClick();
        return (SwSettingActivity) AppRunner.startNext(1000);
    }

    @Test
    public void switchesPersist() {
        SwSettingActivity settings = openSettings(SwMineFragmentTest.openMineTab("Sam"));
        Switch music = settings.findViewById(R.id.game_music_switch);
        Switch effect = settings.findViewById(R.id.game_effect_switch);
        assertTrue(music.isChecked() && effect.isChecked());
        // Clicking the row, not the switch itself, is what toggles its switch.
        settings.findViewById(R.id.item_my_music).performClick();
        assertFalse(music.isChecked());
        assertTrue(effect.isChecked());
        // After these taps music is back on and effects are off. That is not the default state, so
        // the new instance below can only match by reading saved values.
        settings.findViewById(R.id.item_my_effect).performClick();
        settings.findViewById(R.id.item_my_music).performClick();

        SwSettingActivity again = (SwSettingActivity) AppRunner.start(new Intent(settings, SwSettingActivity.class));
        assertTrue(((Switch) again.findViewById(R.id.game_music_switch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.game_effect_switch)).isChecked());
    }

    @Test
    public void aLanguageChangeRestartsInThatLanguage() {
        SwMainActivity main = SwMineFragmentTest.openMineTab("Lou");
        SwSettingActivity settings = openSettings(main);
        settings.findViewById(R.id.item_change_language).performClick();
        // Picks the fifth entry of the language list, which the assertions below tie to
        // Portuguese.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);

        Intent restart = AppRunner.nextStarted();
        assertEquals(SwMainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the task so no screen in the old language stays behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(settings.isFinishing());
        SwMainActivity restarted = (SwMainActivity) AppRunner.start(restart);
        assertEquals("pt", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The restarted main screen does not open on the mine tab, so tab 2 is selected to reach
        // the settings button again.
        restarted.selectTab(2);
        AppRunner.pump(300);
        SwSettingActivity reopened = openSettings(restarted);
        reopened.findViewById(R.id.item_change_language).performClick();
        // The dialog marks the stored choice, proving the language was saved and not only applied.
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void signOutReachesTheSignInScreenOnce() {
        SwMainActivity main = SwMineFragmentTest.openMineTab("Bo");
        SwSettingActivity settings = openSettings(main);
        settings.findViewById(R.id.btn_safe_back).performClick();
        AppRunner.pump(500);

        // Every queued start is drained, so a second sign-in launch or any other screen would make
        // the list longer than one.
        List<String> started = new ArrayList<>();
        for (Intent next; (next = AppRunner.nextStarted()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(List.of(SwLoginActivity.class.getName()), started);
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertNull(UserManager.getInstance().getUser());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
