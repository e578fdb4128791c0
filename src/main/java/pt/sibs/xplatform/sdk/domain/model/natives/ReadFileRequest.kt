/*
 * Serializable pair of mutable, non-null strings, dir and name, identifying a file.
 */
package pt.sibs.xplatform.sdk.domain.model.natives

import kotlinx.serialization.Serializable

@Serializable
data class ReadFileRequest (
    var dir: String,
    var name: String
)
