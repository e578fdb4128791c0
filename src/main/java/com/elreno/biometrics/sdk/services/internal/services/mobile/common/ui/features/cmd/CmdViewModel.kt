/*
 * Turns events into effects: a start intent becomes an OnStarted effect, sent through the base
 * model's sendEffect for the view to collect.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.UiState
import com.elreno.biometrics.xUtils.helpers.LogHelper

open class CmdViewModel : MviViewModel<Event, UiState, CmdEffect>() {

    override fun handleEvent(event: Event) {
        // Any event that is not a CmdIntent throws ClassCastException here.
        handleEvent((event as CmdIntent))
    }

    override fun handleState(state: UiState) {
        // Only checks the type; any other UiState throws ClassCastException.
        state as State
    }

    fun handleEvent(event: CmdIntent) {
        LogHelper.log("CmdViewModel", "handleEvent($event)")
        when (event) {
            is CmdIntent.Start -> sendEffect { toOnStarted(event) }
        }
    }

    /**
     * The cast holds because only the Start branch calls this method; isRegisterContext becomes
     * showFaceInfo.
     */
    private fun toOnStarted(event: CmdIntent): CmdEffect.OnStarted {
        val start = event as CmdIntent.Start
        return CmdEffect.OnStarted(start.isRegisterContext, start.callback)
    }

}
