/*
 * Serializable request: flag, key, optional value, and authentication settings defaulting to false
 * and zero.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class VaultRequest(
  var isSet: Boolean,
  var key: String,
  var value: String? = null,
  var authUser: Boolean? = false,
  var authValidityInSeconds: Int? = 0
) {}
