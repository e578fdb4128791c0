/*
 * Defines the consent feature's events; Start carries the url and callback that UserConsentHandler
 * forwards unchanged inside an effect.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

sealed interface UserConsentEvent : Event {
    data class Start(
        val url: String,
        val callback: UserConsentCallback
    ) : UserConsentEvent
}
