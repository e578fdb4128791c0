/*
 * Ends a registration flow by closing the UI controller and then notifying the listener of an
 * error or a cancel. The shared cancelled flag links the two: once processOnCancelled has run, a
 * later processOnError is logged and dropped.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.toSpecificError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiFlowController
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal object RegistrationCallbacks {

    /**
     * Global mutable state shared by every flow; while true, each processOnError call only logs
     * and returns, so nothing is closed or reported.
     */
    var cancelled = false
    private const val logTAG = "RegistrationManager"

    fun processOnError(
        error: XSdkError,
        uiController: UiFlowController,
        callback: RegistrationListener
    ) {
        if (cancelled) {
            LogHelper.log(logTAG, "ProcessOnError:: processCancelled $cancelled")
            return
        }
        LogHelper.log(logTAG, "processOnError()")
        // The UI is closed before the listener is told, here and in processOnCancelled.
        uiController.close()
        callback.onError(error.toSpecificError())
    }

    fun processOnCancelled(
        uiController: UiFlowController,
        callback: RegistrationListener
    ) {
        LogHelper.log(logTAG, "processOnCancelled()")
        cancelled = true // flag used in case the processOnError subsequently is called
        uiController.close()
        callback.cancelled()
    }


}
