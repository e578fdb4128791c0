/*
 * Turns incoming events into effects: handleEvent narrows the event to PinSetupEvent, and a Start
 * event becomes a PinSetupAction.OnStarted sent through sendEffect, which PinSetupVM collects from
 * effectFlow.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

internal open class PinSetupViewModel : MviViewModel<Event, PinSetupViewState, PinSetupAction>() {

    /***************************************************************
     *                MVI Management & Control                  *
     ***************************************************************/

    override fun handleEvent(event: Event) {
        // Any Event that is not a PinSetupEvent makes this cast throw ClassCastException.
        onEvent(event as PinSetupEvent)
    }

    override fun handleState(state: PinSetupViewState) {
        // Given the parameter type, this cast can never fail and does nothing else, so states pass
        // through untouched.
        state as PinSetupViewState
    }

    private fun onEvent(event: PinSetupEvent) {
        when(event) {
            /* ON START */
            is PinSetupEvent.Start -> {
                sendEffect {
                    mapStartEvent(event)
                }
            }

        }
    }

    /***************************************************************
     *                        Event Mapper                         *
     ***************************************************************/

    private fun mapStartEvent(event: PinSetupEvent): PinSetupAction {
        // This is only called from the Start branch, so the cast holds, and the mapping copies
        // every field unchanged.
        event as PinSetupEvent.Start

        return PinSetupAction.OnStarted(
            minPinDigits = event.minPinDigits,
            maxPinDigits = event.maxPinDigits,
            isRequiredAskUtilization = event.isRequiredAskUtilization,
            defaultPinUtilization = event.defaultPinUtilization,
            callback = event.callback
        )
    }
}
