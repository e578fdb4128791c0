/*
 * A singleton view model that renders the screen from its state flow and reacts to effects. The
 * composable collects states starting from idle. It listens for start effects to store the
 * listener and show the info view, and wires the buttons to start, retry and cancel. Start resets
 * the state to idle and hands the listener a fresh adapter, which reports processing or
 * cancellation back into this model's state.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.collectLatest

object CmdVM : CmdViewModel() {
    /**
     * This is set only when an OnStarted effect is collected, so calling start or cancel before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var callbackListener: CmdListener

    @Composable
    internal fun viewManager(view: Activity) {
        val uiState by states.collectAsState(
            State(
                CmdViewState.IdleState
            )
        )

        LaunchedEffect(null) {
            effectFlow.collectLatest { effect ->
                when (effect) {

                    is CmdEffect.OnStarted -> {
                        callbackListener = effect.callback
                        updateState(State(CmdViewState.ShowInfoView(effect.showFaceInfo)))
                    }
                }
            }
        }

        with(uiState as State) {
            CmdManagementResourceState(
                state = this.mState,
                onStartButtonClick = { start(view) },
                onRetryButtonClick = { retry() },
                onCancelButtonClick = { cancel() },
            )
        }
    }

    fun start(activity: Activity) {
        updateState(State(CmdViewState.IdleState))
        callbackListener.start(activity, CmdListenerAdapter())
    }

    private fun retry() {
        TODO("CMD Retry is not yet implemented")
    }

    private fun cancel() {
        callbackListener.cancel()
    }
}
