/*
 * Draws one PIN setup screen for each PinSetupEffect and sends user actions back through
 * PinSetupActions. Each branch keeps its typed digits, loading flag and mismatch flag in Compose
 * state of its own. Key presses and backspaces go to private helpers, which get the current digits
 * plus setter lambdas and work out the new value. A full-length PIN in the define step goes to
 * onConfirmPinCode. In the confirm step the PIN is compared with pinDefined, which either calls
 * onPinConfirmed or raises the error flag.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.askforpin.AskForPinScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.genericsuccess.GenericSuccessScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.PinData
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.PinScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pininfo.PinInfoScreen

/**
 * Remembered values sit inside their own when branch, so they are dropped when that branch leaves
 * composition. Coming back to DefinePinCode after the confirm step therefore starts again from an
 * empty PIN.
 */
@Composable
fun PinSetupUIManagementResourceState(resourceState: PinSetupEffect, vmListener: PinSetupActions) {
    when (resourceState) {
        // Only a loading screen is shown until the effect moves past Idle.
        PinSetupEffect.Idle -> LoadingScreen()

        PinSetupEffect.Initialized -> PinInfoScreen(
            onProceed = vmListener::onDefinePinCode,
            onBackClick = vmListener::onClose
        )

        // Define pin
        is PinSetupEffect.DefinePinCode -> {
            // The PIN is kept as a string of digits, and each key press appends one digit to it.
            var pinDigits by remember { mutableStateOf("") }
            // This flag is set to true once the full PIN is handed to the listener, and nothing in
            // this file sets it back to false.
            var isPinCodeLoading by remember { mutableStateOf(false) }

            PinScreen(
                onBackClick = vmListener::onClose,
                onHelpClick = vmListener::onSetBiometricPin,
                title = R.string.define_pin,
                pinData = PinData(
                    minPinDigit = resourceState.minPinDigit,
                    maxPinDigit = resourceState.maxPinDigit,
                    pin = pinDigits,
                    showLoading = isPinCodeLoading,
                    failedPin = false,
                    description = R.string.choose_pin_description,
                    pinFailedDescription = R.string.failed_pin_description,
                    onKeyClick = { digit ->
                        onPinDigitEntered(
                            pinDigits,
                            onUpdatePinDigits = { pinDigits = it },
                            onLoading = { isPinCodeLoading = it },
                            resourceState,
                            digit,
                            vmListener
                        )
                    },
                    onBackspaceClicked = { onPinDeleteClick(pinDigits, onUpdatePinDigits = { pinDigits = it }) },
                    onHelpClick = null
                )
            )
        }

        // Confirm pin
        is PinSetupEffect.ConfirmPinCode -> {
            var pinDigits by remember { mutableStateOf("") }
            var isPinCodeLoading by remember { mutableStateOf(false) }
            // This flag is set after a full-length entry that does not match, and it drives
            // failedPin. The next key press on a full entry clears it, and so does any backspace.
            var showError by remember { mutableStateOf(false) }

            PinScreen(
                onBackClick = vmListener::onDefinePinCodeReversed,
                onHelpClick = vmListener::onSetBiometricPin,
                title = R.string.confirm_pin,
                pinData = PinData(
                    minPinDigit = resourceState.minPinDigit,
                    maxPinDigit = resourceState.maxPinDigit,
                    pin = pinDigits,
                    showLoading = isPinCodeLoading,
                    failedPin = showError,
                    description = R.string.insert_pin_again_description,
                    pinFailedDescription = R.string.failed_confirm_pin_description,
                    onKeyClick = { digit ->
                        onConfirmPinDigitEntered(
                            showError,
                            onUpdateShowError = { showError = it },
                            pinDigits,
                            onUpdatePinDigits = { pinDigits = it },
                            onLoading = { isPinCodeLoading = it },
                            resourceState,
                            digit,
                            vmListener
                        )
                    },
                    onBackspaceClicked = { onConfirmPinDeleteClick(showError, onUpdateShowError = { showError = it }, pinDigits, onUpdatePinDigits = { pinDigits = it }) },
                    onHelpClick = null
                )
            )
        }

        // Ask for pin utilization
        is PinSetupEffect.AskPinUtilization -> AskForPinScreen { shouldUsePin ->
            onAskForPinResult(vmListener, resourceState, shouldUsePin)
        }

        // Success screens
        is PinSetupEffect.SuccessConfirmed -> GenericSuccessScreen(imageRes = R.drawable.biometric_ic_check_circle, textRes = R.string.success_pin_confirmed, delaySeconds = 3f, onProceed = { onGenericSuccessContinueClick(vmListener, resourceState) })
        is PinSetupEffect.SuccessUtilizationDefined -> GenericSuccessScreen(imageRes = R.drawable.biometric_ic_pin_code_check, textRes = R.string.success_pin_utilization_defined, delaySeconds = 3f, onProceed = resourceState.onProceed)
    }
}

/**
 * Removes only the last digit, and an empty PIN is left as it is.
 */
private fun onPinDeleteClick(
    pinDigits: String,
    onUpdatePinDigits: (String) -> Unit
) {
    if (pinDigits.isNotEmpty()) {
        onUpdatePinDigits(pinDigits.dropLast(1))
    }
}

/**
 * After a mismatch, backspace clears the whole entry instead of one digit. For example, "1235"
 * shown with the error becomes "" with the error cleared, and the trim below is then skipped
 * because the entry is empty.
 */
private fun onConfirmPinDeleteClick(
    showError: Boolean,
    onUpdateShowError: (Boolean) -> Unit,
    pinDigits: String,
    onUpdatePinDigits: (String) -> Unit
) {
    // The setters update Compose state and not this parameter, so the check below needs the local
    // copy to see the cleared value.
    var currentPinDigits = pinDigits
    if (showError) {
        currentPinDigits = ""
        onUpdatePinDigits(currentPinDigits)
        onUpdateShowError(false)
    }


    if (currentPinDigits.isNotEmpty()) {
        onUpdatePinDigits(currentPinDigits.dropLast(1))
    }
}

/**
 * The PIN is submitted as soon as its length equals maxPinDigit. For example, with a maximum of 4,
 * "123" plus "4" gives "1234", which is sent to onConfirmPinCode with loading on. minPinDigit
 * plays no part here.
 */
private fun onPinDigitEntered(
    pinDigits: String,
    onUpdatePinDigits: (String) -> Unit,
    onLoading: (Boolean) -> Unit,
    resourceState: PinSetupEffect.DefinePinCode,
    digit: String,
    vmListener: PinSetupActions
) {
    val newPinDigits = pinDigits + digit
    onUpdatePinDigits(newPinDigits)

    if (newPinDigits.length == resourceState.maxPinDigit) {
        onLoading(true)
        vmListener.onConfirmPinCode(newPinDigits)
    }
}

/**
 * Example with pinDefined "1234" and a maximum of 4: typing "1235" sets the error flag. The next
 * key "7" finds a full entry with the error shown, wipes it, and leaves "7" with no comparison.
 */
private fun onConfirmPinDigitEntered(
    showError: Boolean,
    onUpdateShowError: (Boolean) -> Unit,
    pinDigits: String,
    onUpdatePinDigits: (String) -> Unit,
    onLoading: (Boolean) -> Unit,
    resourceState: PinSetupEffect.ConfirmPinCode,
    digit: String,
    vmListener: PinSetupActions
) {
    var currentPinDigits = pinDigits
    // As a local function it reads currentPinDigits at each call, so it sees the value after the
    // reassignments below.
    fun isConfirmPinLengthReached() = currentPinDigits.length == resourceState.maxPinDigit

    // The wipe needs both a full entry and the error flag. A full entry can only stay on screen
    // together with the error, because a match hands the PIN to the listener.
    if (isConfirmPinLengthReached() && showError) {
        currentPinDigits = ""
        onUpdatePinDigits(currentPinDigits) // wipe wrong pin digits
        onUpdateShowError(false)
    }

    currentPinDigits += digit
    onUpdatePinDigits(currentPinDigits)

    if (isConfirmPinLengthReached()) {
        if (resourceState.pinDefined == currentPinDigits) {
            onLoading(true)
            vmListener.onPinConfirmed(currentPinDigits)
        } else {
            // The wrong PIN stays on screen with the error until the next key press or backspace.
            onUpdateShowError(true)
        }
    }

}

/**
 * Runs when the success screen proceeds and passes on the PIN that was confirmed earlier.
 */
private fun onGenericSuccessContinueClick(
    vmListener: PinSetupActions,
    resourceState: PinSetupEffect.SuccessConfirmed
) {
    vmListener.onPinDefined(pin = resourceState.pinDefined)
}

/**
 * Passes the user's answer together with the PIN that was defined.
 */
private fun onAskForPinResult(vmListener: PinSetupActions, resourceState: PinSetupEffect.AskPinUtilization, shouldUsePin: Boolean) {
    vmListener.onPinSaveRequested(resourceState.pinDefined, shouldUsePin)
}
