/*
 * Public callback that receives the user's accept or decline of the consent screen.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

interface UserConsentCallback {
  fun onAccept(): Unit
  fun onDecline(): Unit
}
