/*
 * Relays IdCardExecutor's MRZ scan events to an MrzController.MrzListener and logs every event.
 * The listener's cancel and data handlers are function values invoked directly, while errors go to
 * its onError method.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.MrzController
import com.elreno.biometrics.xUtils.helpers.LogHelper

private const val TAG = "IdentificationManager.IdCardExecutor.CallbackListener"

class MrzCallbackListener(private val listener: MrzController.MrzListener) : IdCardExecutor.MrzCallback {

    override fun onCancelled() {
        LogHelper.log(TAG, "onCancelled()")
        listener.onCancel.invoke()
    }

    override fun onDataReceived(mrz: String?, passcode: String?) {
        LogHelper.log(TAG, "onMrzScanComplete(...)")
        // Null values are swapped for empty strings here, so a scan with mrz set and passcode null
        // arrives as (mrz, "").
        listener.onDataReceived.invoke(mrz ?: "", passcode ?: "")
    }

    override fun onError(error: XSdkError) {
        LogHelper.log(TAG, "onError(...) # ${error.code} # ${error.message}")
        listener.onError(error)
    }
}
