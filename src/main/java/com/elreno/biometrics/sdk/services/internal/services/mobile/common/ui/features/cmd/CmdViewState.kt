/*
 * The screen states the UI renders: idle, cancelled, processing, the info view with its face flag,
 * or an error with optional texts.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

sealed interface CmdViewState {
    object IdleState : CmdViewState

    object CancelledState : CmdViewState

    object ProcessingState : CmdViewState

    data class ShowInfoView(
        val showFaceInfo: Boolean,
    ) : CmdViewState

    data class Error(
        val title: String? = null,
        val message: String? = null,
    ) : CmdViewState
}
