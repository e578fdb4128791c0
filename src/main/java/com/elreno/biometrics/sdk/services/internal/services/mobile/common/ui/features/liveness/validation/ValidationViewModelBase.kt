/*
 * Maps validation events for the MviViewModel base: Start becomes the OnStarted effect carrying
 * the listener, ConfirmEvent sets ValidatedState, and RetryEvent sets IdleState.
 * LivenessValidationVM extends this class and sends ConfirmEvent and RetryEvent after the camera
 * permission result.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationEffect.OnStarted
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationEvent.ConfirmEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationEvent.RetryEvent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation.ValidationEvent.Start
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

internal open class ValidationViewModelBase : MviViewModel<ValidationEvent, State, ValidationEffect>() {

    /**
     * State changes need no extra handling here, because LivenessValidationVM reads the states
     * flow directly.
     */
    override fun handleState(state: State) {
    }

    override fun handleEvent(event: ValidationEvent) {
        when (event) {
            is Start -> sendEffect {
                OnStarted(event.callback)
            }

            is ConfirmEvent -> {
                updateState(State(ValidationUiState.ValidatedState))
            }

            is RetryEvent -> {
                updateState(State(ValidationUiState.IdleState))
            }
        }
    }
}
