/*
 * Turns MRZ scanning events into either a one-time effect or a new state. Start becomes an
 * OnStarted effect built from the event's fields. Reset, ShowRequiredAttributes and Finish each
 * replace the state with a new MrzScanningResourceState. handleState does nothing here.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

open class MrzScanningPresenter : MviViewModel<MrzScanningEvent, State, MrzScanningEffect>() {

    companion object {
        /**
         * Mapping function to initialize start state from start event
         *
         */
        private fun MrzScanningEvent.toStartState(): MrzScanningEffect = (this as MrzScanningEvent.Start).run {
            // The cast to Start throws ClassCastException for any other event, so this is only
            // called from the Start branch of handleEvent.
            MrzScanningEffect.OnStarted(
                showFaceInfo = isRegisterContext,
                showAddressPinInfo = readAddressConfig.required,
                fullOCRMode = hasOcrEmbedded,
                selectedSource = selectedSource,
                attributes = attributes,
                callback = callback
            )
        }
    }

    override fun handleState(state: State) {
        // Nothing to do
    }

    override fun handleEvent(event: MrzScanningEvent) {
        when (event) {
            is MrzScanningEvent.Start -> sendEffect { event.toStartState() }
            MrzScanningEvent.Reset -> updateState(
                State(
                    MrzScanningResourceState.DismissedEvent
                )
            )
            is MrzScanningEvent.ShowRequiredAttributes -> updateState(
                State(
                    MrzScanningResourceState.ShowRequiredAttributes(event.selectedSource, event.attributes)
                )
            )
            // Finish ends in IdleEvent, while Reset ends in DismissedEvent.
            MrzScanningEvent.Finish -> updateState(State(MrzScanningResourceState.IdleEvent))
        }
    }
}
