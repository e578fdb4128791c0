/*
 * Serializable holder of a nullable status flag and nullable text content.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class ReadFileResponse(
    var status: Boolean?,
    var content: String?,
)
