/*
 * Internal counterpart of UserConsentCallback that the consent UI calls on button presses.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

internal interface UserConsentListener {
  fun onAccept(): Unit
  fun onDecline(): Unit
}
