/*
 * Bridges a dialog UI to MRZ-only capture. showDialog starts IdCardExecutor.captureMrz with the
 * source's raw value and an MrzCallbackListener around an MrzController.MrzListener built from
 * this controller's lambdas. The document number and expiry date read from the zone then go
 * straight to onIdentified. UI readiness and cancellation both end in onCancel, and UI errors are
 * forwarded unchanged to onError.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.IdCardExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.DialogUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.CancelCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.MrzCallbackListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class MrzIdentificationController(
    private val source: IdentificationSource,
    private val onIdentified: (docNumber: String, expiryDate: String) -> Unit,
    private val onError: (error: XSdkError) -> Unit,
    private val onCancel: () -> Unit,
) : DialogUiListener {

    override fun showDialog(view: Activity, requireRetry: () -> Unit) {
        LogHelper.log(TAG, "onMrzReady()")
        IdCardExecutor.captureMrz(
            view = view,
            selectedSource = source.value(),
            listener = MrzCallbackListener(MrzController.MrzListener(
                onCancel = onCancel,
                onDataReceived = onIdentified,
                onError = onError
            )),
        )
    }

    /**
     * Handled like a cancel, so the owner learns only that this step ended.
     */
    override fun onReady() {
        onCancel()
    }

    override fun onCancelled() {
        onCancel()
    }

    override fun onError(error: XSdkError) {
        onError.invoke(error)
    }

    private companion object {
        private const val TAG = "IdentificationController"
    }
}
