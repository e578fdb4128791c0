package pt.sibs.xplatform.sdk.providers.http.connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.sdk.domain.model.natives.ConnectivityType

internal object ConnectivityProvider {

    /**
     * The application context is read once, when this object is first used. checkConnectivity
     * throws a NullPointerException if that context was null or has since been collected.
     */
    private val appContextRef = WeakReference<Application>(ContextProvider.mContext)

    /**
     * Sends a HEAD request to the given host
     *
     * @return true if the host answered with HTTP 204
     */

    private fun isHostReachable(hostname: String): Boolean {
        // This is a blocking call. On the main thread Android rejects the network access, and that
        // is reported as false. The worst case is about two seconds: 1000 ms to connect plus 1000
        // ms to read.
        try {
            val url = URL(hostname)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = 1000
            urlConnection.readTimeout = 1000
            urlConnection.requestMethod = "HEAD"
            // Reading inputStream throws for 4xx and 5xx responses, so those also end up as false
            // through the catch.
            val input = try {
                urlConnection.inputStream
            } catch (e: Exception) {
                urlConnection.disconnect()
                throw e
            }
            val responseCode = urlConnection.responseCode
            input.close()
            urlConnection.disconnect()
            // Any other success code, such as 200, also yields false.
            return responseCode == 204
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * @return One of the following values: mobile internet | wifi internet | other internet | no internet
     */
    fun checkConnectivity(): ConnectivityType {
        val connectivityManager = appContextRef.get()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

        return if (networkCapabilities != null) {
            // Order matters: a network with both cellular and Wi-Fi transports reports WWAN.
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityType.WWAN // Cellular/Mobile data
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityType.WIFI // WiFi
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityType.OTHER // Ethernet
                else -> ConnectivityType.UNREACHABLE // No network
            }
        } else ConnectivityType.UNREACHABLE // No network
    }

    /**
     * It caters to check the connectivity with a specific endpoint
     *
     * @param hostname - `String` required. The endpoint you want to ping for connectivity
     * @return a boolean representing the connectivity test
     */
    fun checkEndpoint(hostname: String): Boolean {
        return isHostReachable(hostname)
    }

}
