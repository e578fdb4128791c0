package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.executor.ScopeExecutor

class CmdListenerAdapter : CmdListener.RunListener {
    /**
     * Runs [onCompleted] on the background executor after a short delay.
     */
    override fun runAsync(onCompleted: () -> Unit) {
        ScopeExecutor.runAsync {
            runWithDelay(onCompleted)
        }
    }

    override fun onProcessing() {
        CmdVM.updateState(State(CmdViewState.ProcessingState))
    }

    private fun runWithDelay(onCompleted: () -> Unit) {
        // Blocks the current thread for 1500 ms before onCompleted runs.
        runBlocking {
            delay(1500)
        }

        // Runs on the same thread that waited.
        onCompleted.invoke()
    }

    /**
     * Will be called if the CMD process was cancelled
     */
    override fun onCancelled() {
        CmdVM.updateState(State(CmdViewState.CancelledState))
    }
}
