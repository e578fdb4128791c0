/*
 * Serializable request model holding a single mutable appIntegrityKey string for integrity setup.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class IntegritySetupRequest(var appIntegrityKey: String)
