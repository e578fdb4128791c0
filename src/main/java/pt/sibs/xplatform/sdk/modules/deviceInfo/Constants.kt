/*
 * Names of the shared-preferences stores used for device and attestation information.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

object Constants {
    const val DEVICE_INFO_SHARED_PREFERENCES = "device_info_utils"
    const val ATTS_INFO_SHARED_PREFERENCES = "attestation_info_utils"
}
