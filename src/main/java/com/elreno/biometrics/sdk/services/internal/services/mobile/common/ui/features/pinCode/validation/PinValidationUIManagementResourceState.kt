/*
 * Renders the PIN validation flow for one PinCodeValidationState: a loading screen while idle, a
 * PIN pad while validating, and an error screen after a rejected PIN. In the validating state the
 * typed digits and the loading flag live in remembered state. Digits are appended until
 * maxPinDigit is reached, and then the PIN goes to ValidationActions.onPinSubmitted. The
 * caller-owned isRetry flag marks a failed attempt. While it is set, the screen shows the failure
 * text and hides loading, and the next key or backspace clears both the PIN and the flag before
 * acting.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.PinData
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.PinScreen
import com.elreno.biometrics.sdk.utils.BiometricAction
import com.elreno.biometrics.xUtils.helpers.LogHelper

@Composable
internal fun PinValidationUIManagementResourceState(
    resourceState: PinCodeValidationState,
    isRetry: MutableState<Boolean>,
    vmListener: ValidationActions
) {
    when (resourceState) {
        PinCodeValidationState.IdleState -> LoadingScreen()
        is PinCodeValidationState.ValidatePinCode -> {
            LogHelper.log("PinValidationVM", "ValidatePinCode(...)")

            val pin = remember {
                mutableStateOf("")
            }
            val showLoading = remember {
                mutableStateOf(false)
            }

            // Each keystroke first discards a failed PIN. With maxPinDigit 4, typing 1, 2, 3, 4
            // builds "1234" and submits it on the fourth digit; after a retry, typing 7 leaves pin
            // "7".
            val onPinDigitEntered = remember(resourceState, isRetry, vmListener) {{ digit: String ->
                resetPinOnRetry(isRetry, pin)
                pin.value += digit
                // Submission fires only when the length equals maxPinDigit exactly; minPinDigit is
                // only handed on to PinData here.
                if (pin.value.length == resourceState.maxPinDigit) {
                    // PIN complete: show the loading indicator and submit it
                    showLoading.value = true
                    vmListener.onPinSubmitted(pin.value)
                }
            } }

            // Backspace also clears a failed PIN first; on an empty PIN it does nothing.
            val onPinDeleteDigit = remember(isRetry) {{ -> resetPinOnRetry(isRetry, pin)
                if (pin.value.isNotEmpty()) pin.value = pin.value.dropLast(1) } }

            // This runs on every recomposition, so the loading indicator is off for as long as
            // isRetry is true.
            if (isRetry.value) { // a retry hides the loading indicator
                showLoading.value = false
            }

            PinScreen(
                onBackClick = vmListener::onBackClick,

                onHelpClick = remember(vmListener) { { dispatchValidateEvent(vmListener) } },

                title = R.string.validate_pin,

                pinData = PinData(
                    minPinDigit = resourceState.minPinDigit,
                    maxPinDigit = resourceState.maxPinDigit,
                    pin = pin.value,
                    showLoading = showLoading.value,
                    failedPin = isRetry.value,
                    description = R.string.validate_pin_description,
                    pinFailedDescription = R.string.generic_error_description,
                    onKeyClick = onPinDigitEntered,
                    onBackspaceClicked = onPinDeleteDigit,
                    onHelpClick = remember(vmListener) { {
                        // This help entry opens the recovery URL, while the screen-level help
                        // opens the validation URL.
                        dispatchRecoverEvent(vmListener)
                    } }
                )
            )
        }
        is PinCodeValidationState.Error -> {
            // The button runs the onComplete supplied by the host, so the host decides what
            // follows the error.
            ErrorScreen(
                errorTitle = R.string.exceeded_pin_retries_title,
                errorDescription = R.string.exceeded_pin_retries_description,
                buttonText = R.string.continue_text,
                imageRes = R.drawable.biometric_ic_circle_x,
                onClick = resourceState.onComplete
            )
        }
    }
}

/**
 * Clears the PIN and the retry flag together, so the failure display ends with the first input
 * after it; it does nothing when isRetry is false.
 */
private fun resetPinOnRetry(isRetry: MutableState<Boolean>, pin: MutableState<String>) {
    if (isRetry.value) {
        pin.value = ""
        isRetry.value = false
    }
}

private fun dispatchValidateEvent(vmListener: ValidationActions) {
    vmListener.openUrl(BiometricAction.BIO_PIN_VALIDATE.value())
}

private fun dispatchRecoverEvent(vmListener: ValidationActions) {
    vmListener.openUrl(BiometricAction.BIO_PIN_VALIDATE_RECOVER.value())
}
