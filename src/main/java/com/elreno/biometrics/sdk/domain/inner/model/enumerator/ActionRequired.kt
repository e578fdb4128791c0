package com.elreno.biometrics.sdk.domain.inner.model.enumerator

/**
 * The next step the server asks of the flow in a Partial response.
 */
enum class ActionRequired {
    NONE,
    WAIT_IDENTIFICATION_DATA,
    WAIT_ADDRESS_PIN,
    WAIT_LIVENESS_DATA,
    WAIT_LIVENESS_REGISTRATION,
    WAIT_LIVENESS_IDENTIFY,
    WAIT_LIVENESS_PIN_REGISTRATION,
    WAIT_LIVENESS_PIN_VALIDATION
}
