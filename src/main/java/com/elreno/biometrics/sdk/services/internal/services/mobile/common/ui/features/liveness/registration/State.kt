/*
 * Wraps one `LivenessRegistrationResourceState` as the `UiState` value the registration view model
 * publishes.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

data class State(val mState : LivenessRegistrationResourceState) : UiState
