/*
 * Declares the effect the pin code validation view model emits, carrying digit bounds, retry flag
 * and callback from Start.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

internal sealed interface PinCodeValidationEffect : Effect {
  data class OnStarted(val minPinDigits: Int, val maxPinDigits: Int, val isRetry: Boolean, val callback: PinValidationCallback) : PinCodeValidationEffect
}
