package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.State

data class State2(val mState: OcrResourceState): State {
    /**
     * Log output shows the label State, not State2, and includes only mState.
     */
    override fun toString(): String = "State(mState=$mState)"
}
