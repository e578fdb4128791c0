/*
 * Base view model for an event, state and effect loop that runs its coroutines in the
 * ScopedExecutor scope. The collectors started in init take what sendEvent and updateState emit
 * and pass it to handleEvent and handleState. sendEffect queues one-shot effects in a channel for
 * the view to collect.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.executor.ScopedExecutor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class MviViewModel<E : Event, S : UiState, F : Effect> : ScopedExecutor() {

    /**
     * With replay 0, a subscriber sees only the states emitted after it subscribes.
     */
    private val mutableStates = MutableSharedFlow<S>(replay = 0)
    val states: SharedFlow<S> = mutableStates.asSharedFlow()

    private val mutableEvents = MutableSharedFlow<E>()
    val events: SharedFlow<E> = mutableEvents.asSharedFlow()

    /**
     * This is a rendezvous channel, so each send waits until an effectFlow collector takes the
     * effect, and each effect reaches one collector only.
     */
    private val effects = Channel<F>()
    val effectFlow: Flow<F> = effects.receiveAsFlow()

    abstract fun handleEvent(event: E)

    abstract fun handleState(state: S)

    init {
        // Dispatch every emitted event and state to the subclass handlers.
        launch {
            events.collect {
                handleEvent(it)
            }
        }

        launch {
            states.collect {
                handleState(it)
            }
        }
    }

    fun sendEvent(event: E) {
        launch {
            mutableEvents.emit(event)
        }
    }

    /**
     * The builder runs at once on the caller's thread, and only the send is deferred.
     */
    fun sendEffect(builder: () -> F) {
        val effect = builder()
        launch {
            effects.send(effect)
        }
    }

    fun updateState(state: S) {
        launch {
            mutableStates.emit(state)
        }
    }
}
