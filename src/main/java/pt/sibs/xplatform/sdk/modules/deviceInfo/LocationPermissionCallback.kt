/*
 * Two no-argument callbacks reporting whether location access was authorized or denied.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

interface LocationPermissionCallback {
    fun onAuthorized()
    fun onDenied()
}
