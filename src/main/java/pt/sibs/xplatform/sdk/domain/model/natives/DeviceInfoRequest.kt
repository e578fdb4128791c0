/*
 * Serializable device info request with an id, two version strings and a warnings flag, none
 * defaulted.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoRequest(
    var sdkId: String,
    var appVersion: String,
    var sdkVersion: String,
    var includeWarnings: Boolean
)
