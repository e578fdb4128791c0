package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.State2

/**
 * Wraps the current view state that CmdVM renders.
 */
data class State(
    val mState: CmdViewState,
) : State2
