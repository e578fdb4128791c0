/*
 * Gathers the platform SDK's setup, version and location-permission calls behind one singleton,
 * and each call forwards straight to the SDK.
 */
package pt.sibs

import android.app.Application

import pt.sibs.xplatform.XServicesPlatform
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.sdk.modules.deviceInfo.CommonDS
import pt.sibs.xplatform.sdk.modules.deviceInfo.LocationPermissionCallback
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils

object XPlatformSetup {
    init {
        // Runs on first access to the object, so the native library is loaded before any forwarded
        // call reaches the SDK.
        System.loadLibrary("xplatform_android_lib")
    }

    @Throws(XPlatformException::class)
    fun setup(context: Application, isDebug: Boolean) = XServicesPlatform.setup(context, isDebug)

    fun setSDKVersion(version: String) = DeviceInfoUtils.setSDKVersion(version)

    fun setAppVersion(version: String) = DeviceInfoUtils.setAppVersion(version)

    fun requestWhenInUseAuthorization(callback: LocationPermissionCallback) {
        CommonDS.requestWhenInUseAuthorization(callback)
    }
}
