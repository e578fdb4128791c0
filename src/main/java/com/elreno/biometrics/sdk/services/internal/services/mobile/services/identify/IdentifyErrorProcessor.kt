/*
 * Gates error delivery for the identify flows behind one shared cancelled flag. If no cancel has
 * been recorded, an incoming XSdkError closes the UI controller and is then mapped to a
 * SpecificError for the result handler.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.identify

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiFlowController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation.ValidationEventHandler
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal object IdentifyErrorProcessor {

    // Set when the user cancels a flow; errors arriving afterwards are ignored.
    var cancelled: Boolean = false
    fun processOnError(
        error: XSdkError,
        uiController: UiFlowController,
        resultHandler: ValidationEventHandler
    ) {
        // IdentifyManager's cancel callbacks set this flag after they have already closed the UI
        // and reported the cancel, so this check keeps a later error from closing it again or
        // reaching the listener.
        if (cancelled) {
            LogHelper.log("IdentifyManager", "ProcessOnError:: processCancelled $cancelled")
            return
        }
        LogHelper.log("IdentifyManager", "IdentifyResultHandler()")
        // The mapped error is handed on only after close() returns.
        uiController.close()
        resultHandler.onError(ErrorMapper.toSpecificError(error))
    }
}
