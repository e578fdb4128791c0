/*
 * Serializable record of one liveness check outcome, with an optional scan blob.
 */
package pt.sibs.xplatform.sdk.modules.liveness.model

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys.
 */
@Serializable
data class XLivenessResult(
    val succeeded: Boolean,
    val isRetry: Boolean,
    val isError: Boolean,
    val scanResultBlob: String?
)
