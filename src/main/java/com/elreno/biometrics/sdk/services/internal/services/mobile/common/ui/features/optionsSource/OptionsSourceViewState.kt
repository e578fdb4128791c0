/*
 * Lists what the options screen can show: a menu of identification sources, an error with an
 * optional title, message and code, or idle.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

sealed interface OptionsSourceViewState {
    data class OptionsSourceShowMenuState(
        val options: List<IdentificationSource>,
    ) : OptionsSourceViewState {
        override fun toString(): String = "ShowOptionsMenu(options=$options)"
    }

    data class OptionsSourceErrorState(
        val title: String? = null,
        val message: String? = null,
        val code: Int? = null,
    ) : OptionsSourceViewState {
        /**
         * The code field is left out of this text.
         */
        override fun toString(): String = "Error(title=$title, message=$message)"
    }

    object OptionsSourceIdleState : OptionsSourceViewState
}
