/*
 * Wraps a PinCodeValidationState as the UiState the pin code view model uses.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

internal data class State(val mState: PinCodeValidationState) : UiState
