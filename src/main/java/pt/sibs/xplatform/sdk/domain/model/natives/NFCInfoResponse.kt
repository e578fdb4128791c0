/*
 * Serializable result holding one non-null flag, processed, with no other fields.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class NFCInfoResponse(
    val processed: Boolean
)
