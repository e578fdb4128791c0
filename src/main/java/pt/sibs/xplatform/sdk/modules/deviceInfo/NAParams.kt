/*
 * Four marker strings that a parameter value can carry, plus four process-wide maps from parameter
 * key to marker, which DeviceInfoHelper clears and refills on each collection.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

object NAParams {
    const val RE01 = "restricted"
    const val RE02 = "notSupported"
    const val RE03 = "notPermitted"
    const val RE04 = "nullOrBlank"

    val paramHasRestriction = mutableMapOf<String, String>()
    val paramVersionOrDeprecated = mutableMapOf<String, String>()
    val parametersAccessDeniedList = mutableMapOf<String, String>()
    val parametersNullOrBlankList = mutableMapOf<String, String>()
}
