/*
 * Serializable holder of two string maps with nullable values and a list of warning strings.
 */
package pt.sibs.xplatform.sdk.domain.model.services

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoServiceResponse(
    val data: Map<String, String?>,
    val na: Map<String, String?>,
    val warn: List<String>
)
