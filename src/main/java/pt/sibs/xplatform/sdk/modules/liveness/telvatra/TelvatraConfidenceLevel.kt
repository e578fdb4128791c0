package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import kotlinx.serialization.Serializable

/**
 * How strict the liveness check of the face provider is.
 */
@Serializable
enum class TelvatraConfidenceLevel {
    DISABLED,
    LOW,
    MEDIUM,
    HIGH
}
