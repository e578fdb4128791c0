/*
 * Effect that starts the consent flow, carrying the page url and the callback for the user's
 * answer.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

sealed interface UserConsentEffect : Effect {
  data class OnStarted(val url: String, val callback : UserConsentCallback) : UserConsentEffect
}
