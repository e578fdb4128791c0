/*
 * Turns a source choice from the selection UI into an NFC dispatch. showSourceSelection looks up
 * the required attributes for the chosen source and passes them, with the NFC configuration, to
 * IdentificationDataDispatcher.dispatchNfc. Readiness and cancellation both end in onCancel, and
 * errors go to onError.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.SourceSelectionUiListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class SourceSelectionController(
    private val coordinator: IdentificationDataDispatcher,
    private val requiredAttributes: List<RequiredAttributes>?,
    private val nfcConfig: NFCConfig,
    private val onError: (error: XSdkError) -> Unit,
    private val onCancel: () -> Unit,
) : SourceSelectionUiListener {

    override fun showSourceSelection(view: Activity, source: IdentificationSource) {
        LogHelper.log(TAG, "setSelectedIdSource($source)")
        // find returns the first entry whose source matches, so a later duplicate for the same
        // source is ignored. A null list or no match yields an empty value rather than null.
        val attrs = requiredAttributes?.find { it.source == source }?.attrs.orEmpty()
        coordinator.dispatchNfc(
            source = source,
            sources = attrs,
            config = nfcConfig
        )
    }

    /**
     * Treated the same as cancellation.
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
