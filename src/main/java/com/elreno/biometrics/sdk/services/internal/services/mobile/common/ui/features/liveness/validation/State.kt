/*
 * Wraps the current ValidationUiState as the UiState that LivenessValidationVM renders.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

internal data class State(
    val mState: ValidationUiState,
) : UiState
