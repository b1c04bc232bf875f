/*
 * Answers connectivity questions by asking the system ConnectivityManager anew on each call.
 * Nothing is cached, so results reflect the moment of the call.
 */
package live.clawmachine.prize.game.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import live.clawmachine.prize.game.AppContext;

/**
 * Connection state from the ConnectivityManager.
 */
public class NetworkUtils {

    private static ConnectivityManager manager() {
        return (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which reads as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * True when any network is connected, active or not.
     */
    public static boolean checkNetwork() {
        ConnectivityManager cm = manager();
        // This can differ from isNetworkConnected, for example when mobile data is connected but
        // the active Wi-Fi is still connecting: this method gives true, that one gives false.
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The active network's type name for reports, e.g. "WIFI", or "NONE".
     */
    public static String getDefaultValue() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        // No active network gives NONE rather than null.
        return info == null ? "NONE" : info.getTypeName();
    }
}
