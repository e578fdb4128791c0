/*
 * Serializable, immutable holder for a single integrity token string.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class IntegrityResponse(val token : String)
