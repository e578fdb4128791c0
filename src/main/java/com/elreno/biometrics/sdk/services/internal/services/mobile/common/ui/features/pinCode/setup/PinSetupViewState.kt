/*
 * Wraps one PinSetupEffect as the screen's UiState; toString prints it as State(mState=…) instead
 * of the class name.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

data class PinSetupViewState(
    val mState: PinSetupEffect
): UiState {
    override fun toString(): String = "State(mState=$mState)"
}
