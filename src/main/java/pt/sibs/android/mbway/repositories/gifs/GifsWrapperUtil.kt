package pt.sibs.android.mbway.repositories.gifs

import android.content.Context
import pt.sibs.android.mbway.core.entities.Gif
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The gif catalogue, asked of the SDK once and then kept in memory until a forced update.
 */
object GifsWrapperUtil {

    private var gifs: List<Gif>? = null

    fun requestGifs(context: Context, forceUpdate: Boolean, callback: (List<Gif>) -> Unit) {
        val cached = gifs
        if (cached != null && !forceUpdate) {
            callback(cached)
            return
        }
        MBWayAppSDK.requestGifs { statusCode, gifData ->
            val received = if (statusCode == MBWayAppSDK.STATUS_SUCCESS) gifData.map { Gif(it) }.sortedBy { it.priority } else listOf()
            if (statusCode == MBWayAppSDK.STATUS_SUCCESS) gifs = received
            callback(received)
        }
    }
}
