package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

data class State(
    val mState: MrzScanningResourceState
) : UiState {
    /**
     * Prints as "State(...)". Nothing else is added to the default form.
     */
    override fun toString(): String = "State(mState=$mState)"
}
