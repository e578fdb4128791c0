/*
 * Models the pin screen as idle, validating within a digit range, or an error holding a completion
 * action.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

internal sealed interface PinCodeValidationState {
  object IdleState : PinCodeValidationState
  data class ValidatePinCode(val minPinDigit: Int, val maxPinDigit: Int) : PinCodeValidationState
  data class Error(val onComplete: () -> Unit) : PinCodeValidationState
}
