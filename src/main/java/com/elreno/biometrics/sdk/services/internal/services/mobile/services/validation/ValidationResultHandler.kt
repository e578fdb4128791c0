/*
 * Delivers validation outcomes to a public ValidationListener. Success, error and cancellation
 * each post the matching listener call through ScopeExecutor.runOnUI, so listener methods are
 * reached through the UI executor rather than called directly. Success and error are logged first,
 * while cancellation is not.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation

import com.elreno.biometrics.sdk.services.interfaces.ValidationListener
import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.sdk.services.model.ValidationResult
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

internal class ValidationResultHandler(val listener: ValidationListener) : ValidationCallback {

    override fun onError(error: SpecificError) {
        LogHelper.log(TAG, "error(...)")

        ScopeExecutor.runOnUI {
            notifyError(listener, error)
        }
    }

    override fun cancelled() {
        ScopeExecutor.runOnUI {
            notifyCancelled(listener)
        }
    }

    companion object {
        private const val TAG = "ValidationManager.ValidationResultHandler"


        private fun notifySuccess(listener: ValidationListener, result: ValidationResult) {
            listener.onSuccess(result)
        }
    }

    /**
     * This method is not an override of ValidationCallback, so only callers holding this concrete
     * type can report success.
     */
    fun handleSuccess(result: ValidationResult) {
        LogHelper.log(TAG, "success(...)")

        ScopeExecutor.runOnUI {
            notifySuccess(listener, result)
        }
    }

    fun notifyError(listener: ValidationListener, error: SpecificError) {
        listener.onError(error)
    }

    fun notifyCancelled(listener: ValidationListener) {
        listener.onCancelled()
    }
}
