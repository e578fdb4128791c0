/*
 * Serializable validation result made of a tag and its data string.
 */
package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import kotlinx.serialization.Serializable

@Serializable
data class TelvatraValidationResultData(
    var tag: String,
    var data: String
)
