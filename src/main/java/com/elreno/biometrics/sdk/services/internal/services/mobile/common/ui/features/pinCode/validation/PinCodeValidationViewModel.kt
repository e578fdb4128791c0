/*
 * Relays pin code validation requests: each Start event is copied into an OnStarted effect with
 * the same digit bounds, retry flag and callback, and handed to sendEffect as a lambda; the
 * mapping lives in the companion, private to this class.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

internal open class PinCodeValidationViewModel : MviViewModel<PinCodeValidationEvent, State, PinCodeValidationEffect>() {

  override fun handleEvent(event: PinCodeValidationEvent) {
    when (event) {
      is PinCodeValidationEvent.Start -> sendEffect { event.toEffect() }
    }
  }

  override fun handleState(state: State) {
  }

  companion object {

    private fun PinCodeValidationEvent.Start.toEffect() =
      PinCodeValidationEffect.OnStarted(minPinDigits, maxPinDigits, isRetry, callback)

  }
}
