/*
 * Declares the effect the view model emits after a start event, carrying the event's sources and
 * listener unchanged.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

sealed interface OptionsSourceEffect : Effect {
    data class OptionsSourceOnStartedEffect(
        val sources: List<IdentificationSource>,
        val callback: OptionsSourceListener,
    ) : OptionsSourceEffect {
        /**
         * The text shows a short variant name instead of the full class name.
         */
        override fun toString(): String = "OnStarted(sources=$sources, callback=$callback)"
    }
}
