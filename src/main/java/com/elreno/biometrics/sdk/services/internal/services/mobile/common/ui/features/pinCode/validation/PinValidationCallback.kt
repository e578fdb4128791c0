/*
 * Lets the PIN screen pass an entered PIN to its host for checking, answered through Confirmation,
 * and report back presses.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

interface PinValidationCallback {
    fun validatePin(
        pin: String,
        onConfirmation: Confirmation
    )

    fun onBack()

    interface Confirmation {
        fun onResult(isValid: Boolean, isSubmitted: Boolean, onCompleted: () -> Unit)
    }
}
