/*
 * Consent screen states: a loading placeholder, or the consent page for a url.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

sealed interface UserConsentResourceState {
  data class UserConsent(val url: String) : UserConsentResourceState
  data object Loading : UserConsentResourceState
}
