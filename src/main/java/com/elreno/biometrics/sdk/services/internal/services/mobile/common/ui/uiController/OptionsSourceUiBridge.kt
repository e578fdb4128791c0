/*
 * Passes identification source selection events from the options screen to a
 * SourceSelectionUiListener, each inside uiController.runAsync. Nothing is routed back to the
 * screen: startSourceSelection only asks the host to show the selection for the given source.
 * Errors reach the listener as XSdkError values, built either directly from a message or from an
 * SdkErrorCode through ErrorMapper.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource.OptionsSourceListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.SourceSelectionUiListener

/**
 * Forwards identification source selection events to the host's listener.
 */
class OptionsSourceUiBridge(
    private val uiController: UiControllerImpl,
    private val sourceListener: SourceSelectionUiListener
) : OptionsSourceListener {

    override fun startSourceSelection(view: Activity, source: IdentificationSource) {
        uiController.runAsync {
            sourceListener.showSourceSelection(view, source)
        }
    }

    /**
     * Not part of OptionsSourceListener, so callers need this concrete type to report that NFC is
     * unavailable.
     */
    fun onNfcUnavailable() {
        uiController.runAsync {
            sourceListener.onError(ErrorMapper.genericProcessorError(SdkErrorCode.NFC_NOT_AVAILABLE))
        }
    }

    override fun onError(msg: String) {
        uiController.runAsync {
            sourceListener.onError(XSdkError("ERR:MID:BIO.GENERIC", msg))
        }
    }

    /**
     * Dismissal is reported as onCancelled, not as an error.
     */
    override fun onDismiss() {
        uiController.runAsync {
            sourceListener.onCancelled()
        }
    }
}
