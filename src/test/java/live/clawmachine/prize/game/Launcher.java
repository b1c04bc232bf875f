/*
 * Runs the app from its launcher intent under Robolectric, with native graphics on a fixed 360x640
 * dp mdpi screen, and follows each activity the app asks for. Each step lets the screen settle
 * through 1.5 s of pumping, prints it and saves it, then waits up to 8 s for the next screen. It
 * stops after ten screens or when no further screen comes.
 */
package live.clawmachine.prize.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part of a phone. It starts the stand-in server, launches
 * the app through the manifest's MAIN/LAUNCHER intent and follows the screens the app opens,
 * printing each one (activity and visible texts) and saving a PNG of it under target/screens/.
 * Run it with `mvn -B test -Pstart`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launcher {

    @BeforeClass
    public static void startServer() {
        // Calling server() here also sets claw.server before any activity reads it.
        System.out.println("stand-in game server: " + AppRunner.server().baseUrl());
    }

    @Test
    public void start() throws IOException {
        // Must come before the launch so the default FirebaseApp exists when the first activity
        // starts.
        AppRunner.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = AppRunner.start(launch);
        for (int n = 1; screen != null && n <= 10; n++) {
            AppRunner.pump(1500);
            show(n, screen);
            screen = AppRunner.startNext(8000);
        }
        System.out.println("no further screen opened; done");
    }

    private static void show(int n, Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        System.out.println("screen " + n + ": " + name + " " + AppRunner.texts(activity));
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out by now, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file name starts with the step number, so the third screen of an activity named Home
        // becomes 3-Home.png. The files sort in step order only up to 9, since 10 sorts right
        // after 1.
        File file = new File("target/screens/" + n + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }
}
