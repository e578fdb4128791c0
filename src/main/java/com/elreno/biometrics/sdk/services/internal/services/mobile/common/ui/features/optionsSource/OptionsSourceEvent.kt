/*
 * Declares the single input event of this feature; the view model turns it into an OnStarted
 * effect holding the same sources and listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

sealed interface OptionsSourceEvent : Event {
    data class OptionsSourceStartEvent(
        val sources: List<IdentificationSource>,
        val callback: OptionsSourceListener,
    ) : OptionsSourceEvent {
        override fun toString(): String = "Start(sources=$sources, callback=$callback)"
    }
}
