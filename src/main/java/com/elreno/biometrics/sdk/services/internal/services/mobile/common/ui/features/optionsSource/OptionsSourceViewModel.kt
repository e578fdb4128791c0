/*
 * Turns the start event into a one-shot effect holding the same sources and listener, and ignores
 * state changes.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

open class OptionsSourceViewModel : MviViewModel<OptionsSourceEvent, OptionsSourceState, OptionsSourceEffect>() {

    final override fun handleState(state: OptionsSourceState) {}
    /**
     * Both handlers are final, so subclasses of this open class cannot change them; the when needs
     * no else because the sealed interface has one subtype.
     */
    final override fun handleEvent(event: OptionsSourceEvent) {
        when (event) {
            is OptionsSourceEvent.OptionsSourceStartEvent -> {
                sendEffect { event.toStartedEffect() }
            }
        }
    }

    companion object {
        /**
         * Copies fields one to one, so the effect shares the event's list and listener references.
         */
        fun OptionsSourceEvent.OptionsSourceStartEvent.toStartedEffect(): OptionsSourceEffect.OptionsSourceOnStartedEffect {
            return OptionsSourceEffect.OptionsSourceOnStartedEffect(
                this.sources,
                this.callback,
            )
        }
    }
}
