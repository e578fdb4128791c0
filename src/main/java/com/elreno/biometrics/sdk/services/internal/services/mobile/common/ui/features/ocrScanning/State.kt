package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

data class State(val mState: OcrResourceState): UiState {
    /**
     * Log output shows the label State and includes only mState.
     */
    override fun toString(): String = "State(mState=$mState)"
}
