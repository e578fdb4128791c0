/*
 * Wraps one screen state so it can travel through the generic state flow.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

data class State(
    val mState: CmdViewState,
) : UiState
