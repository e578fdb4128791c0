/*
 * Reports whether any known network offers internet capability, by checking each network's
 * capabilities in turn.
 */
package pt.sibs.android.mbway.core.shared

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectionDetector {

    companion object {

        fun isConnectedToInternet(context: Context): Boolean {
            val connManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            for (network in connManager.allNetworks) {
                // A network with null capabilities stops the scan with false, even when a later
                // network would have internet capability.
                val networkCapabilities = connManager.getNetworkCapabilities(network) ?: return false
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true
                }
            }
            return false
        }
    }

}
