/*
 * Turns each consent Start event into an OnStarted effect with the same url and callback, sent
 * through the MVI base class's sendEffect.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.MviViewModel

open class UserConsentHandler : MviViewModel<UserConsentEvent, State, UserConsentEffect>() {
    override fun handleEvent(event: UserConsentEvent) {
        when (event) {
            is UserConsentEvent.Start -> {
                sendEffect { toEffect(event) }
            }
        }
    }

    override fun handleState(state: State) {
    }

    companion object {
        fun toEffect(event: UserConsentEvent) : UserConsentEffect {
            // Throws ClassCastException for any event other than Start.
            val evt = event as UserConsentEvent.Start
            return UserConsentEffect.OnStarted(evt.url, evt.callback)
        }
    }
}
