/*
 * Follows the update check that StartActivity launches. The server advertises a version, and
 * runCheck runs PandaCheckNewVersionService by hand from the service intent the splash started,
 * until UpdateInstaller reports the update ready. For a normal update, SwMainActivity shows an
 * "update" dialog. For a forced one, the next splash launch opens the download through ACTION_VIEW
 * and finishes. After each test the server is put back to offering no update.
 */
package live.clawmachine.prize.game.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.activity.StartActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.util.UpdateInstaller;
import standin.server.GameServer;

/** The splash's version check: the newer version kept, then the home screen's prompt or the installer. */
@RunWith(RobolectricTestRunner.class)
public class PandaCheckNewVersionServiceTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    @After
    public void noUpdate() {
        // Put back so that a later test's splash finds no newer version.
        server.setLatestVersion(-1, false);
    }

    /** Runs the version check the splash asked for, as the system would, until its answer is kept. */
    private static void runCheck() {
        // Robolectric records the started service instead of running it, so the test takes that
        // intent and builds the service from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PandaCheckNewVersionService.class.getName(), started.getComponent().getClassName());
        // create() runs only onCreate, so the foreground notification checked next must already be
        // posted there, before any command arrives.
        ServiceController<PandaCheckNewVersionService> service = Robolectric.buildService(PandaCheckNewVersionService.class, started).create();
        // Android 8+ refuses a foreground notification without a small icon
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification().getSmallIcon());
        // Runs onStartCommand with flags 0 and start id 1.
        service.startCommand(0, 1);
        assertTrue(AppRunner.pumpUntil(UpdateInstaller::isUpdateReady, 10000));
    }

    @Test
    public void aNewerVersionIsKeptAndTheHomeScreenPromptsForIt() {
        server.setLatestVersion(2, false);
        AppRunner.signIn("Vera");
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        runCheck();
        // The screen the splash starts next, cast to FragmentActivity so its support fragment
        // manager can be searched.
        FragmentActivity main = (FragmentActivity) AppRunner.startNext(5000);
        assertTrue(main instanceof SwMainActivity);
        DialogFragment[] prompt = new DialogFragment[1];
        // The prompt appears asynchronously, so the test polls for the fragment tagged "update".
        assertTrue(AppRunner.pumpUntil(() -> (prompt[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update")) != null, 5000));
        // The prompt text includes the advertised version number, 2.
        assertEquals("Version 2 is ready.", ((TextView) prompt[0].getDialog().findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void aForcedUpdateOpensTheInstallerInsteadOfTheHomeScreen() {
        server.setLatestVersion(3, true);
        AppRunner.signIn("Will");
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        runCheck();
        // the next launch finds the forced update kept
        Activity splash = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        Intent[] next = new Intent[1];
        // Started intents are skipped until one with ACTION_VIEW appears.
        assertTrue(AppRunner.pumpUntil(() -> (next[0] = AppRunner.nextStarted()) != null
                && Intent.ACTION_VIEW.equals(next[0].getAction()), 5000));
        // The download URL is the server base plus "download/app-3.apk", the file for advertised
        // version 3.
        assertEquals(server.baseUrl() + "download/app-3.apk", next[0].getData().toString());
        // The splash finishes instead of going on to the home screen.
        assertTrue(splash.isFinishing());
    }
}
