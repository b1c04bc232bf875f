package live.clawmachine.prize.game.modle.manager;

import android.content.Context;
import android.os.PowerManager;

import live.clawmachine.prize.game.AppContext;

/**
 * One partial wake lock, held while a broadcast does its work. It times out after a minute in
 * case a release is missed.
 */
public class WakeLockManager {
    private static final long TIMEOUT_MS = 60 * 1000L;
    private static WakeLockManager instance;
    private PowerManager.WakeLock wakeLock;

    public static synchronized WakeLockManager getInstance() {
        if (instance == null) {
            instance = new WakeLockManager();
        }
        return instance;
    }

    public synchronized void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) AppContext.getInstance().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "claw:reminder");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire(TIMEOUT_MS);
    }

    public synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
