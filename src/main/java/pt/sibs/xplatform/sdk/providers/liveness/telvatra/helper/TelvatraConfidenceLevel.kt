package pt.sibs.xplatform.sdk.providers.liveness.telvatra.helper

import id.telvatra.sdk.data.enum_.ConfidenceLevel
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraConfidenceLevel

/**
 * Description:
 * This is a conversion function to map the [TelvatraConfidenceLevel] enum from the Liveness module
 * to the [ConfidenceLevel] enum used in the Telvatra SDK.
 */
internal fun TelvatraConfidenceLevel.toConfidenceLevel(): ConfidenceLevel =
    when (this) {
        // The when has no else branch, so adding a TelvatraConfidenceLevel constant breaks
        // compilation until it is mapped here.
        TelvatraConfidenceLevel.DISABLED -> ConfidenceLevel.Disabled
        TelvatraConfidenceLevel.LOW -> ConfidenceLevel.Low
        TelvatraConfidenceLevel.MEDIUM -> ConfidenceLevel.Medium
        TelvatraConfidenceLevel.HIGH -> ConfidenceLevel.High
    }
