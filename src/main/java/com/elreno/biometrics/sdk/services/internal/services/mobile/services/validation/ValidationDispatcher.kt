/*
 * Routes errors raised during validation through a single process-wide object. Unless the shared
 * cancelled flag is set, it closes the UI flow and then reports the error, mapped to a
 * SpecificError, to the callback. Once the flag is true, each later error is only logged.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiFlowController
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal object ValidationDispatcher {
    
    private const val TAG = "ValidationManager"
    
    // Once set, later errors are no longer reported to the callback.
    var cancelled = false
    
    fun processOnError(error: XSdkError, flow: UiFlowController, ctx: ValidationCallback) {
        if (cancelled) {
            LogHelper.log(TAG, "ProcessOnError:: processCancelled $cancelled")
            return
        }
        
        LogHelper.log(TAG, "processOnError()")
        // The flow is closed before the callback is notified, so the listener hears of the error
        // after the UI is already dismissed.
        flow.close()
        ctx.onError(ErrorMapper.toSpecificError(error))
    }
}
