/*
 * Reports whether the active network can reach the internet. From Android M on it checks the
 * active network's capabilities; on older releases it falls back to NetworkInfo's connection
 * state.
 */
package app.adutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Tells whether the device has a network that reaches the internet.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            // With no active network, capabilities stays null and the method returns false without
            // querying the manager.
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // getActiveNetwork exists only from API 23, so older devices use the deprecated
        // NetworkInfo check.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
