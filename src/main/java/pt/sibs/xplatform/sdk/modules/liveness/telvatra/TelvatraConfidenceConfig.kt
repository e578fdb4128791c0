package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import kotlinx.serialization.Serializable

/**
 * TelvatraConfidenceLevel must also be serializable, and renaming properties changes the
 * serialized keys.
 */
@Serializable
data class TelvatraConfidenceConfig (
    var activeLivenessCheck: Boolean,
    var allowMultipleFaces: Boolean,
    var faceQualityCheck: Boolean,
    var livenessConfidenceLevel: TelvatraConfidenceLevel,
)
