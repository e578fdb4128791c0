/*
 * Serializable request naming a target directory, a file name and nullable text content to write.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class WriteFileRequest(
    var dir: String,
    var name: String,
    var content: String?
)
