/*
 * Test-side host for the app. It keeps one GameServer per sandbox, resets static singletons to
 * mimic a process start, signs a player in through the server, and advances the main looper in 100
 * ms steps while background work completes. Every wait goes through pumpUntil, so signIn, pump,
 * nextStarted and startNext share its real-time limit and its interrupt handling. start builds the
 * activity class named in the intent's component, so the intents it is given must be explicit.
 */
package live.clawmachine.prize.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import live.clawmachine.prize.game.foreground.Foreground;
import live.clawmachine.prize.game.modle.manager.NotificationHelper;

import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.manager.UserManager;
import standin.server.GameServer;

/**
 * The host's part, shared by the start command and the tests: the stand-in server on 127.0.0.1, a
 * main looper that runs while the app's background calls finish, and activities started the way the
 * system starts them.
 */
public final class AppRunner {
    /**
     * Started lazily by server() and never stopped here, so every test class in the same sandbox
     * shares it.
     */
    private static GameServer server;

    private AppRunner() {
    }

    /**
     * Starts the stand-in server once and points the app at it (the claw.server setting). A test
     * class with its own Robolectric config runs in another sandbox with its own server, so the
     * setting is pointed back at this sandbox's server on every call.
     */
    public static synchronized GameServer server() {
        if (server == null) {
            server = GameServer.start();
        }
        System.setProperty("claw.server", server.baseUrl());
        return server;
    }

    /**
     * Robolectric makes a new application for each test but keeps static singletons: the
     * foreground tracker, the notification helper and the Firebase apps are made again for it, as
     * a new process does. Robolectric creates no content provider at the start, the system does:
     * the manifest's FirebaseInitProvider starts the default FirebaseApp.
     */
    public static void newProcess() {
        // Clearing these fields lets the singletons be built again for the current application.
        // Foreground is re-created at once through init.
        ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(Foreground.class, "instance", null);
        Foreground.init(RuntimeEnvironment.getApplication());
        // The old Firebase apps are cleared before the provider runs, so the default app it
        // initializes does not clash with the one left from the previous test.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /** A new player signed in as the app leaves one after a login: token kept, user refreshed. */
    public static UserEntitiy signIn(String nickname) {
        UserManager users = UserManager.getInstance();
        // The token comes straight from the server, with no login screen. setAppToken must run
        // before refreshUserData so the refresh asks for this token's user.
        String token = server().signIn(nickname);
        users.setAppToken(token);
        users.refreshUserData();
        // an earlier test's user and pages stay stored until this one's info and pages arrive
        String id = server().userIdOf(token);
        // Waits up to 10 seconds for both the user id and the stored pay address ending in ?u=id,
        // and only then is the earlier user's data known to be replaced. For example, for id 17
        // the address must end in "?u=17".
        if (!pumpUntil(() -> id.equals(users.getUser().id) && users.getPayAddressOrDefault().endsWith("?u=" + id), 10000)) {
            throw new IllegalStateException("no user after sign-in");
        }
        return users.getUser();
    }

    /** Runs the main looper, 100 ms of app time a step, until done or until ms of real time pass. */
    public static boolean pumpUntil(BooleanSupplier done, long ms) {
        // The limit is wall-clock time, while each step moves the looper's clock by 100 ms, so a
        // 10000 ms call can cover far more than 10 seconds of app time.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // done is checked only after a step, so at least one 100 ms step always runs.
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // A short real sleep gives background threads, such as network calls to the
                // server, time to progress between looper steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static void pump(long ms) {
        // A condition that never holds keeps the loop running for the whole time given.
        pumpUntil(() -> false, ms);
    }

    /**
     * On: an exception that no code catches on the main thread fails the test, as it ends the app
     * on a phone (Robolectric only prints it). Off: printed again.
     */
    public static void failOnCrash(boolean on) {
        // The handler is set on the calling thread, which is the thread the tests drive the main
        // looper from.
        Thread.currentThread().setUncaughtExceptionHandler(on ? (t, e) -> { throw new AssertionError("the app crashed", e); } : null);
    }

    /** The next activity the app asked for, or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off the shadow's queue, so a second call returns the one
        // after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app asks for within ms (not started), or null. */
    public static Intent nextStarted(long ms) {
        Intent[] next = new Intent[1];
        // The lambda stores each polled intent in the one-element array, because a lambda cannot
        // assign a local variable.
        pumpUntil(() -> (next[0] = nextStarted()) != null, ms);
        return next[0];
    }

    /** Waits up to ms for the app to ask for an activity, then starts it as the system would. */
    public static Activity startNext(long ms) {
        Intent[] next = new Intent[1];
        pumpUntil(() -> (next[0] = nextStarted()) != null, ms);
        // null means no screen was asked for in time, and that ends the Launcher's loop.
        return next[0] == null ? null : start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // Works only for explicit intents: an intent without a component makes getComponent()
            // return null, and getClassName then throws a NullPointerException.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the activity. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view skips its whole subtree, so the list holds only what is on screen, and
        // empty TextViews are left out as well.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
