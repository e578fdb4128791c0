/*
 * Turns read-attributes outcomes into calls on the public GetUserAttributesListener. Cancel and
 * success are posted with ScopeExecutor.runOnUI, while errors go through BackgroundRunner.execute
 * instead. Listener code therefore cannot assume one delivery route for all three outcomes.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes

import com.elreno.biometrics.sdk.services.interfaces.GetUserAttributesListener
import com.elreno.biometrics.sdk.services.model.GetUserAttributesResult
import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.xUtils.helpers.BackgroundRunner
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

class ReadAttributesResultHandler(val listener: GetUserAttributesListener) : ReadAttributesCallback {

    companion object {

        private const val TAG = "ReadAttributesManager.ReadAttributesResultHandler"
        private fun deliverSuccess(
            listener: GetUserAttributesListener,
            result: GetUserAttributesResult
        ) {
            listener.onSuccess(result)
        }

        private fun deliverError(
            listener: GetUserAttributesListener,
            error: SpecificError
        ) {
            listener.onError(error)
        }

        private fun deliverCancel(listener: GetUserAttributesListener) {
            listener.onCancelled()
        }

    }

    /**
     * Reached from ReadAttributesProcessor.processCancelled after the UI controller has been
     * closed.
     */
    override fun cancelled() {
        ScopeExecutor.runOnUI { deliverCancel(listener) }
    }

    /**
     * Logs before handing delivery to BackgroundRunner, so the log entry is written on the
     * reporting thread at report time.
     */
    override fun onError(error: SpecificError) {
        LogHelper.log(TAG, "error($error)")
        BackgroundRunner.execute {
            deliverError(listener, error)
        }
    }

    /**
     * Not part of ReadAttributesCallback, so success bypasses ReadAttributesProcessor and is
     * delivered even after its cancelled flag is set.
     */
    fun notifySuccess(result: GetUserAttributesResult) {
        LogHelper.log(TAG, "success(...)")
        ScopeExecutor.runOnUI {
            deliverSuccess(listener, result)
        }
    }
}
