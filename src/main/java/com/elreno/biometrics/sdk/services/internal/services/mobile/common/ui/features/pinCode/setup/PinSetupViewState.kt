package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.State2

data class PinSetupViewState(
    val mState: PinSetupEffect
): State2 {
    /**
     * Compact form for logging that prints only the wrapped effect.
     */
    override fun toString(): String = "State(mState=$mState)"
}
