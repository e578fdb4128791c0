/*
 * Forwards identify outcomes (success, error or cancellation) to the app's IdentifyListener. Each
 * call is wrapped in ScopeExecutor.runOnUI instead of calling the listener directly. The class
 * implements ValidationEventHandler, which is the type IdentifyErrorProcessor reports errors to
 * and IdentifyManager reports cancels to.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.identify

import com.elreno.biometrics.sdk.services.interfaces.IdentifyListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation.ValidationEventHandler
import com.elreno.biometrics.sdk.services.model.IdentifyResult
import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

internal class IdentifyResultHandler(private val listener: IdentifyListener) : ValidationEventHandler {

    companion object {
        /**
         * These helpers have no instance of their own, so the listener is passed in.
         */
        private fun notifySuccess(listener: IdentifyListener, result: IdentifyResult) = listener.onSuccess(result)

        private fun notifyError(listener: IdentifyListener, e: SpecificError) = listener.onError(e)

        private fun notifyCancelled(listener: IdentifyListener) = listener.onCancelled()
    }

    /**
     * Not an interface override, so reporting success needs the concrete IdentifyResultHandler
     * type.
     */
    fun handleSuccess(result: IdentifyResult) {
        LogHelper.log("IdentifyManager.IdentifyResultHandler", "success(...)")
        ScopeExecutor.runOnUI {
            notifySuccess(listener, result)
        }
    }

    override fun cancelled() {
        LogHelper.log("IdentifyManager", "cancelled()")
        ScopeExecutor.runOnUI {
            notifyCancelled(listener)
        }
    }

    override fun onError(error: SpecificError) {
        LogHelper.log("IdentifyManager", "error(...)")
        ScopeExecutor.runOnUI {
            notifyError(listener, error)
        }
    }
}
