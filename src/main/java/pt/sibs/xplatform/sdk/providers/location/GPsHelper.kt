/*
 * Gets device location in two separate ways. lastKnownLocation copies the last fix of the chosen
 * provider into the public location property. The LocationListener callback onLocationChanged
 * writes each update's coordinates into shared preferences instead. The location manager and
 * provider are resolved once, at construction.
 */
package pt.sibs.xplatform.sdk.providers.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import java.lang.ref.WeakReference
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.XSharedPreferences
import pt.sibs.xplatform.sdk.modules.deviceInfo.Common
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils

class GPsHelper : LocationListener {
    private val contextRef = WeakReference(ContextProvider.mContext)
    var location: Location? = null
    private val mLocationManager: LocationManager =
        contextRef.get()?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val criteria = Criteria()
    /**
     * With an empty Criteria and enabledOnly false, the returned provider may be disabled, which
     * is why lastKnownLocation checks isProviderEnabled before reading.
     */
    private val bestProvider = mLocationManager.getBestProvider(criteria, false)

    @SuppressLint("MissingPermission")
    fun lastKnownLocation() {
        // Gated on bestProvider itself being enabled; otherwise location keeps
        // its previous value.
        bestProvider?.let {
            if (mLocationManager.isProviderEnabled(it)) {
                location = mLocationManager.getLastKnownLocation(it)
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        // Runs before the puts on every update. Each value is stored as its toString form, so a
        // latitude of 38.7 is saved as "38.7".
        DeviceInfoUtils.defineDeviceInfoSharedPreferences()
        XSharedPreferences.put(Common.C011.description, location.latitude.toString())
        XSharedPreferences.put(Common.C012.description, location.longitude.toString())
        XSharedPreferences.put(Common.E002.description, location.altitude.toString())
        XSharedPreferences.put(Common.E003.description, location.accuracy.toString())
    }
}
