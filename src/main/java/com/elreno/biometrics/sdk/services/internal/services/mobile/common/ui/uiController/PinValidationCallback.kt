/*
 * Adapts PIN validation callbacks to a ConfirmationUiListener: onBack becomes onCancelled, and
 * validatePin shows a confirmation for the PIN. The alias PinValidationListener avoids a clash
 * with this class's own name.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation.PinValidationCallback as PinValidationListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ConfirmationUiListener

class PinValidationCallback(
    private val controller: UiControllerImpl,
    private val uiCallbacks: ConfirmationUiListener
) : PinValidationListener {

    // from PinValidationListener
    // ------------------------------------------------------------------------------
    override fun onBack() =
        controller.runAsync { uiCallbacks.onCancelled() }

    // from PinValidationListener
    // ------------------------------------------------------------------------------
    override fun validatePin(
        pin: String,
        uiListener: PinValidationListener.Confirmation
    ) =
        controller.runAsync {
            // Both flags from the confirmation pass to onResult unchanged through runOnUi. onDone
            // runs only after the feature's completion lambda re-enters runAsync.
            uiCallbacks.showConfirmation(pin) { isValidPin, canContinue, onDone -> controller.runOnUi { uiListener.onResult(isValidPin, canContinue) { controller.runAsync { onDone() } } } }
        }

}
