/*
 * Turns registration events into either a one-shot effect or a new `State`. `Start` emits
 * `OnStarted` with its callback, while the retry and camera-permission events each replace the
 * whole state. Events arrive as the generic `Event` type and are narrowed by casting.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState

open class RegistrationViewModel : MviViewModel<Event, State, RegistrationEffect>() {

    // Routes the generic MVI event to the registration-specific handler
    override fun handleEvent(event: Event) {
        // Any event that is not a `RegistrationEvent` throws ClassCastException here.
        handleEvent(event as RegistrationEvent)
    }

    override fun handleState(state: State) {
        // Any `UiState` that is not a `State` throws ClassCastException.
        state as State
    }

    fun handleEvent(event: RegistrationEvent) = when (event) {
        is RegistrationEvent.Start -> sendEffect { startedEffect(event) }
        RegistrationEvent.RetryEvent -> updateState(State(LivenessRegistrationResourceState.RetryState))
        RegistrationEvent.CameraPermissionEvent -> updateState(State(LivenessRegistrationResourceState.CameraPermissionState))
    }

    companion object {
        private fun startedEffect(event: RegistrationEvent): RegistrationEffect {
            // The cast holds only because the `Start` branch is its sole caller; any other event
            // would throw ClassCastException.
            val startEvent = event as RegistrationEvent.Start
            return RegistrationEffect.OnStarted(startEvent.callback)
        }
    }
}
