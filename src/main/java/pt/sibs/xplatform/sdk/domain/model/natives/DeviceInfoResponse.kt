/*
 * Serializable device-info result as three mutable lists, each defaulting to empty, so fields
 * absent from input decode as empty lists.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoResponse(
        var data: MutableList<KeyVal> = mutableListOf(),
        var na: MutableList<KeyVal> = mutableListOf(),
        var warn: MutableList<String> = mutableListOf(),
)
