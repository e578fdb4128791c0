/*
 * Screen states of the PIN setup flow, wrapped in PinSetupViewState; PinSetupVM picks one per user
 * action, and those carrying digit bounds take them from the Start event.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

sealed interface PinSetupEffect {
    object Idle : PinSetupEffect
    /** SUCCESS */
    data class SuccessConfirmed(
        val pinDefined: String
    ) : PinSetupEffect
    /**
     * onProceed is the onCompleted passed to confirmUtilization, so the screen runs it to continue
     * rather than PinSetupVM calling it directly.
     */
    data class SuccessUtilizationDefined(
        val onProceed: () -> Unit
    ) : PinSetupEffect
    data class AskPinUtilization(
        val pinDefined: String
    ): PinSetupEffect
    /** INITIALIZED */
    object Initialized : PinSetupEffect
    /** DEFINE PIN CODE */
    data class DefinePinCode(
        val minPinDigit: Int,
        val maxPinDigit: Int
    ) : PinSetupEffect
    /** CONFIRM PIN CODE */
    data class ConfirmPinCode(
        val minPinDigit: Int,
        val maxPinDigit: Int,
        val pinDefined: String
    ) : PinSetupEffect
}
