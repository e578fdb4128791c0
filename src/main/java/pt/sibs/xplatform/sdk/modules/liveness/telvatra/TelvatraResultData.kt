/*
 * Carries an optional validation result and an optional registration result, each defaulting to
 * null when absent.
 */
package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import kotlinx.serialization.Serializable

@Serializable
data class TelvatraResultData(
    var validationResultData: TelvatraValidationResultData? = null,
    var registrationResultData: TelvatraRegistrationResultData? = null
)
