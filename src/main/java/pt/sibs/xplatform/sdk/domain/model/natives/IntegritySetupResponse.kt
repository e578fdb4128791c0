/*
 * Serializable response model whose single keyId string is read-only after construction.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class IntegritySetupResponse(val keyId: String)
