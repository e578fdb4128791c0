/*
 * Declares the event that starts pin code validation; the view model copies it field for field
 * into OnStarted.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

internal sealed interface PinCodeValidationEvent : Event {
  data class Start(val minPinDigits: Int, val maxPinDigits: Int, val isRetry: Boolean, val callback: PinValidationCallback) : PinCodeValidationEvent
}
