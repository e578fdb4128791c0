/*
 * Wraps integrity data in a single string that kotlinx.serialization can encode or decode.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class GetIntegrityDataResponse(val data: String)
