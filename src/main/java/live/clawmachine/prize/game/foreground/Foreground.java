/*
 * Tracks whether any of the app's activities is in the foreground, using activity lifecycle
 * callbacks on one shared instance. A resume marks the app foreground at once. A pause instead
 * schedules a delayed check on a Handler, and the app only becomes background if no activity
 * resumed in the meantime. This delay lets one activity pause and the next one resume without
 * firing a background-then-foreground pair. Listener exceptions are swallowed, so one failing
 * listener cannot stop the rest from being notified.
 */
package live.clawmachine.prize.game.foreground;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Foreground implements android.app.Application.ActivityLifecycleCallbacks {

  public static final String TAG = Foreground.class.getName();
  /**
   * Grace period after a pause; a resume within 600 ms cancels the pending background report.
   */
  public static final long DELAY_MS = 600L;
  /**
   * Stays null until one of the init methods runs, so getInstance can return null before then.
   */
  private static Foreground instance;
  private boolean foreground = false;
  private boolean paused = true;
  /**
   * Created without a Looper argument, so it uses the looper of the thread that constructs the
   * instance, and the delayed background check runs on that thread.
   */
  private Handler handler = new Handler();
  /**
   * Copy-on-write, so listeners added or removed during a notification don't break the loop; each
   * iteration sees a snapshot.
   */
  private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
  private Runnable backgroundRunnable;

  public interface ForegroundListener {
    void onBackground();

    void onForeground();
  }


  /**
   * Registers the lifecycle callbacks on the first call only; later calls ignore the argument and
   * return the existing instance.
   */
  public static Foreground init(Application application) {
    if (instance == null) {
      instance = new Foreground();
      application.registerActivityLifecycleCallbacks(instance);
    }
    return instance;
  }

  public static Foreground getInstance() {
    return instance;
  }

  public static Foreground getOrInit(Application application) {
    if (instance == null) {
      init(application);
    }
    return instance;
  }

  /**
   * Falls back to the context's application context when it is an Application; otherwise it throws
   * IllegalStateException.
   */
  public static Foreground requireInstance(Context context) {
    if (instance == null) {
      if (context.getApplicationContext() instanceof Application) {
        init((Application) context.getApplicationContext());
      } else {
        throw new IllegalStateException("Foreground is not initialised and cannot obtain the Application object");
      }
    }
    return instance;
  }

  public boolean isForeground() {
    return this.foreground;
  }

  public boolean isBackground() {
    return !this.foreground;
  }

  public void addListener(Foreground.ForegroundListener listener) {
    this.listeners.add(listener);
  }

  public void removeListener(Foreground.ForegroundListener listener) {
    this.listeners.remove(listener);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    this.paused = true;
    // Cancels the check from an earlier pause, so only the latest pause has a pending check.
    if (this.backgroundRunnable != null) {
      this.handler.removeCallbacks(this.backgroundRunnable);
    }

    // Report going to background only if no activity resumes within the delay
    this.backgroundRunnable = new Runnable() {
      public void run() {
        // Both flags are rechecked once the delay ends: a resume in between sets paused to false,
        // and an app that is already background does not get a second notice.
        if (Foreground.this.foreground && Foreground.this.paused) {
          Foreground.this.foreground = false;
          Iterator iterator = Foreground.this.listeners.iterator();

          while (iterator.hasNext()) {
            Foreground.ForegroundListener listener = (Foreground.ForegroundListener) iterator.next();
            try {
              listener.onBackground();
            } catch (Exception exception) {
            }
          }
        }

      }
    };
    // Example: activity A pauses at 0 ms and activity B resumes at 200 ms; the resume removes this
    // runnable, so listeners hear nothing.
    this.handler.postDelayed(this.backgroundRunnable, DELAY_MS);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityResumed(Activity activity) {
    this.paused = false;
    // Captured before foreground is set, so listeners get onForeground only on the change from
    // background, not on every resume.
    boolean wasBackground = !this.foreground;
    this.foreground = true;
    if (this.backgroundRunnable != null) {
      this.handler.removeCallbacks(this.backgroundRunnable);
    }

    if (wasBackground) {
      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
        Foreground.ForegroundListener listener = (Foreground.ForegroundListener) iterator.next();

        try {
          listener.onForeground();
        } catch (Exception exception) {
        }
      }
    }

  }


  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
