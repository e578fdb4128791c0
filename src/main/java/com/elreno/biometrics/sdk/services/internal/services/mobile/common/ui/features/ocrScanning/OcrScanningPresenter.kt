/*
 * Maps each OCR scanning event to exactly one outgoing call: Start becomes a one-shot start
 * effect, and the other three events each select a fixed resource state. handleState is empty, so
 * nothing in this class reacts to state changes.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

internal open class OcrScanningPresenter: MviViewModel<OcrScanningEvent, State, OcrScanningEffect>() {

    override fun handleEvent(event: OcrScanningEvent) {
        when (event) {
            is OcrScanningEvent.Start -> {
                // isRegisterContext is passed on as showFaceInfo, while the other Start fields
                // keep their names on the effect.
                sendEffect { OcrScanningEffect.OnStarted(
                    justCaptureImages = event.justCaptureImages,
                    showFaceInfo = event.isRegisterContext,
                    selectedSource = event.selectedSource,
                    attributes = event.attributes,
                    callback = event.callback
                )}
            }
            is OcrScanningEvent.RefreshEvent -> {
                // Each branch builds a new State holding only the resource state, so nothing from
                // the previous state carries over.
                updateState(State(OcrResourceState.CameraPermissionInfoState))
            }
            is OcrScanningEvent.ShowRequiredAttributes -> {
                updateState(State(OcrResourceState.RequiredAttributesState(
                    selectedSource = event.selectedSource,
                    attributes = event.attributes
                )))
            }
            is OcrScanningEvent.ResetEvent -> {
                updateState(State(OcrResourceState.OcrRetryState))
            }
        }
    }

    override fun handleState(state: State) {
    }

}
