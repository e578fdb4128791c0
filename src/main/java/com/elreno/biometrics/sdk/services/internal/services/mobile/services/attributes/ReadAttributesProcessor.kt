/*
 * Shared end point for read-attributes cancels and errors. Both close the UI flow controller first
 * and then notify the ReadAttributesCallback, with errors mapped to SpecificError by ErrorMapper.
 * Because this is an object, its cancelled flag is one shared value for every caller.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiFlowController
import com.elreno.biometrics.xUtils.helpers.LogHelper

object ReadAttributesProcessor {

    // Once set, later errors are no longer reported.
    @JvmField
    var cancelled = false
    private const val TAG = "ReadAttributesManager"

    fun processCancelled(uiFlowController: UiFlowController, callback: ReadAttributesCallback) {
        LogHelper.log(TAG, "processOnCancelled()")
        // Set before close, so an error reported while the UI is closing is ignored rather than
        // delivered after the cancel.
        cancelled = true
        uiFlowController.close()
        callback.cancelled()
    }

    fun processError(error: XSdkError, uiFlowController: UiFlowController, callback: ReadAttributesCallback) {
        if (cancelled) {
            LogHelper.log(TAG, "ProcessOnError:: processCancelled $cancelled")
            return
        }
        LogHelper.log(TAG, "processOnError()")
        uiFlowController.close()
        callback.onError(ErrorMapper.toSpecificError(error))
    }
}
