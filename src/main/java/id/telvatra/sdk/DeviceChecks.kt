package id.telvatra.sdk

import android.content.Context
import com.scottyab.rootbeer.RootBeer
import id.telvatra.sdk.utils.TelvatraCommon

/**
 * The device check of the capture screen: it passes on a real, unrooted device.
 */
object DeviceChecks {
    fun checkDevice(context: Context): Boolean =
        !TelvatraCommon.isEmulator(context) && !RootBeer(context).isRooted
}
