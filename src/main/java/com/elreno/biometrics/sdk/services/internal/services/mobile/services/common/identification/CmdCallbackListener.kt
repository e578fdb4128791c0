/*
 * Adapts CmdExecutor's callbacks to a CmdListener and logs each event under one tag. Cancellation
 * and errors are forwarded at once, on the thread that delivered them. Completion is handed to
 * ScopeExecutor.runAsync, which runs runComplete to pass the URL on after a pause.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.CmdExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdListener
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.executor.ScopeExecutor

private const val TAG = "IdentificationManager.CMDExecutor.CallbackListener"

internal class CmdCallbackListener(private val listener: CmdListener) : CmdExecutor.CmdListener {

    override fun onCancelled() {
        LogHelper.log(TAG, "onCancelled()")
        listener.onCancelled()
    }

    override fun onComplete(url: String) {
        LogHelper.log(TAG, "onComplete(...)")
        ScopeExecutor.runAsync {
            runComplete(listener, url)
        }
    }

    override fun onError(error: XSdkError) {
        LogHelper.log(TAG, "onError(...) # ${error.code} # ${error.message}")
        listener.onError(error)
    }

    // Waits 1.5 seconds before reporting the completed URL.
    private fun runComplete(listener: IdentificationUrlCallback, url: String) {
        // runBlocking with delay holds the running thread for the full 1500 ms instead of
        // suspending it, so the listener gets onComplete no sooner than that.
        runBlocking { delay(1500L) }
        listener.onComplete(url)
    }
}
