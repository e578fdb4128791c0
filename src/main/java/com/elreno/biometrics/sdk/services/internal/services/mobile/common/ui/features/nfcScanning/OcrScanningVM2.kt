package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

internal class OcrScanningVM2 : MviViewModel<OcrScanningEvent, State, ScanningEffect>() {

    override fun handleEvent2(event: OcrScanningEvent) {
        // The when covers the sealed OcrScanningEvent fully, so a new event will not compile until
        // handled here.
        when (event) {
            is OcrScanningEvent.Start -> sendEffect {
                ScanningEffect.OnStarted(event.readAddressConfig, event.selectedSource, event.attributes, event.callback)
            }
            is OcrScanningEvent.ShowNFCAdapterSettings -> updateState(
                State(ScanningResourceState.ShowNFCAdapterSettings(event.selectedSource))
            )
            is OcrScanningEvent.ShowRequiredAttributes -> updateState(
                State(ScanningResourceState.ShowRequiredAttributes(event.selectedSource, event.attributes))
            )
            is OcrScanningEvent.Retry -> updateState(
                State(ScanningResourceState.Retry(event.selectedSource))
            )
        }
    }

    override fun handleState(state: State) {
    }

}
