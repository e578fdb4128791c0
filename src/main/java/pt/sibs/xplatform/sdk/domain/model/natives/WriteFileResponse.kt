/*
 * Serializable file-write result whose status defaults to null when not supplied.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class WriteFileResponse(
    var status: Boolean? = null
)
