/*
 * Starts the app through its launcher intent and checks where the splash sends the user and what
 * it takes from the server. Helpers launch with an optional push payload, read the next started
 * activity, and run the version-check service by hand, since Robolectric does not run started
 * services itself. Server settings changed by a test are restored in finally blocks, because the
 * GameServer is shared across the suite.
 */
package live.clawmachine.prize.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.AppRunner;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.service.PandaCheckNewVersionService;
import standin.server.GameServer;

/** The splash (StartActivity) from the launcher intent, against the stand-in server: config and routing. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Uses the package manager's launch intent, so the same entry the launcher uses is exercised.
     * The push_data extra is added only when a payload is given.
     */
    private static Activity launch(String pushData) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return AppRunner.start(pushData == null ? launch : launch.putExtra("push_data", pushData));
    }

    /**
     * Returns the class name of the next started activity, or null if none starts within ms.
     */
    private static String next(long ms) {
        Intent next = AppRunner.nextStarted(ms);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Runs the version check the splash started, as the system would, until its answer is stored. */
    private static void runVersionCheck(Intent service, int code) {
        // The service is built from the exact intent the splash started and given one start
        // command, with flags 0 and start id 1.
        Robolectric.buildService(PandaCheckNewVersionService.class, service).create().startCommand(0, 1);
        // Waits for the stored version code to equal the expected one, so a value stored by an
        // earlier check does not satisfy the wait.
        assertTrue(AppRunner.pumpUntil(() -> AppPreferences.getNewVersionInfo() != null
                && AppPreferences.getNewVersionInfo().mVersionCode == code, 10000));
    }

    @Test
    public void theSplashRoutesToLoginWithoutATokenAndToMainWithOneForwardingAPush() {
        launch(null);
        // With no app token, the splash routes to sign-in.
        assertEquals(SwLoginActivity.class.getName(), next(5000));
        AppRunner.signIn("Ann");
        launch(null);
        assertEquals(SwMainActivity.class.getName(), next(5000));
        // The payload must reach the main screen unchanged as push_data. The main screen then
        // opens SwMyCoinHistoryActivity for this payload.
        launch("{\"toCode\":10,\"toData\":\"\"}");
        Intent main = AppRunner.nextStarted(5000);
        assertEquals("{\"toCode\":10,\"toData\":\"\"}", main.getStringExtra("push_data"));
        AppRunner.start(main);
        assertEquals(SwMyCoinHistoryActivity.class.getName(), next(5000));
    }

    @Test
    public void theSplashKeepsTheServersConfigAndStartsTheVersionCheck() {
        // Only login mode 4 is offered. The finally block restores modes 1, 2 and 4 for the other
        // tests.
        server.setLoginModes(4);
        try {
            launch(null);
            AppContext app = AppContext.getInstance();
            // Three things arrive asynchronously: the ready flag, the login config and the theme.
            // The test waits for all of them before checking any.
            assertTrue(AppRunner.pumpUntil(() -> app.isReady && app.loginConfig != null && AppPreferences.getInstance().getAppTheme() != null, 10000));
            assertEquals(Arrays.asList(4), app.loginConfig.getLoginMode());
            // The theme's start image path is resolved against the server's base URL.
            assertEquals(server.baseUrl() + "img/theme-start_ios.png", AppPreferences.getInstance().getAppTheme().getImg_list().getStart_ios());
            // The splash also starts PandaCheckNewVersionService.
            assertEquals(PandaCheckNewVersionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            server.setCheckStatus("1");
            launch(null);
            // With check status "1", the next launch clears isReady. The finally block sets the
            // status back to "0".
            assertTrue(AppRunner.pumpUntil(() -> !app.isReady, 10000));
        } finally {
            server.setCheckStatus("0");
            server.setLoginModes(1, 2, 4);
        }
    }

    @Test
    public void anUpdateIsOfferedOnMainAndAForcedOneGoesToTheInstaller() {
        AppRunner.signIn("Ann");
        // Version 2 is offered as a normal, not forced, update.
        server.setLatestVersion(2, false);
        try {
            launch(null);
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            runVersionCheck(service, 2);
            // A non-forced update lets the splash continue to the main screen, which shows the
            // dialog tagged "update".
            FragmentActivity main = (FragmentActivity) AppRunner.startNext(5000);
            assertTrue(AppRunner.pumpUntil(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null, 5000));

            server.setLatestVersion(3, true);
            // The same service intent is run again, so the stored info becomes version 3, which is
            // forced.
            runVersionCheck(service, 3);
            Activity splash = launch(null);
            Intent installer = AppRunner.nextStarted(5000);
            // A forced update opens the APK download URL with ACTION_VIEW.
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals(server.baseUrl() + "download/app-3.apk", installer.getDataString());
            // The splash finishes and starts nothing else within 3 s.
            assertTrue(splash.isFinishing());
            assertEquals(null, AppRunner.nextStarted(3000));
        } finally {
            // -1 resets the server's latest version for the tests that follow.
            server.setLatestVersion(-1, false);
        }
    }
}
