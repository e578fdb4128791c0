/*
 * Wraps the current view state in the type the MVI base class expects, and prints only that inner
 * value.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.State

data class OptionsSourceState(
    val mState: OptionsSourceViewState,
) : State {
    override fun toString(): String = "State(mState=$mState)"
}
