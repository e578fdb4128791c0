package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import androidx.compose.runtime.Composable
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.cmd.CmdInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen

/**
 * Draws one screen for each CMD view state and sends the button clicks back to CmdVM.
 */
@Composable
internal fun CmdManagementResourceState(
    state: CmdViewState,
    onStartButtonClick: () -> Unit,
    onRetryButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
) {
    when (state) {
        CmdViewState.IdleState, CmdViewState.ProcessingState -> LoadingScreen()

        is CmdViewState.ShowInfoView -> CmdInfoScreen(
            showFocusStep = state.showFaceInfo,
            onClick = onStartButtonClick,
            onBack = onCancelButtonClick
        )

        // A cancelled run goes back to the info screen, from where it can be started again.
        CmdViewState.CancelledState -> CmdInfoScreen(
            showFocusStep = false,
            onClick = onStartButtonClick,
            onBack = onCancelButtonClick
        )

        is CmdViewState.Error -> ErrorScreen(onClick = onRetryButtonClick)
    }
}
