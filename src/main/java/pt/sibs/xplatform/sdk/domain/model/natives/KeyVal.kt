/*
 * Serializable mutable key-value pair whose value is nullable and defaults to null when not given.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class KeyVal(var key: String, var value: String? = null)
