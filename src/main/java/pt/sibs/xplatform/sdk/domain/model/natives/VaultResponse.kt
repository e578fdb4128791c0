/*
 * Serializable response holding a nullable value and a forbidden flag that defaults to null.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class VaultResponse(
  var value: String?,
  var forbidden: Boolean? = null
) {}
