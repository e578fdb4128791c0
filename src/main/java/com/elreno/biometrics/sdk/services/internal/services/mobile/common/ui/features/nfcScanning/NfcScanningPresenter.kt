/*
 * Turns each NFC screen event into a one-off effect or a new state. Start is passed on whole as
 * OnStarted for NFCScanningVM to collect, and the other events replace the state outright.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

internal open class NfcScanningPresenter : MviViewModel<NfcScanningEvent, State, ScanningEffect>() {

    override fun handleEvent(event: NfcScanningEvent) {
        // The when covers the sealed NfcScanningEvent fully, so a new event will not compile until
        // handled here.
        when (event) {
            is NfcScanningEvent.Start -> sendEffect {
                // The arguments are positional and must follow OnStarted's parameter order.
                // Attributes stay a nullable List here and become a Set only in NFCScanningVM.
                ScanningEffect.OnStarted(event.readAddressConfig, event.selectedSource, event.attributes, event.callback)
            }
            is NfcScanningEvent.ShowNFCAdapterSettings -> updateState(
                State(ScanningResourceState.ShowNFCAdapterSettings(event.selectedSource))
            )
            is NfcScanningEvent.ShowRequiredAttributes -> updateState(
                State(ScanningResourceState.ShowRequiredAttributes(event.selectedSource, event.attributes))
            )
            is NfcScanningEvent.Retry -> updateState(
                State(ScanningResourceState.Retry(event.selectedSource))
            )
        }
    }

    /**
     * Nothing reacts to state changes here; states are produced but never inspected.
     */
    override fun handleState(state: State) {
    }

}
