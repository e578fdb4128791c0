/*
 * Renders the consent UI from its resource state: a loading screen, or the consent view whose
 * continue and back actions report accept and decline to the listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

import androidx.compose.runtime.Composable
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs.UserConsentView
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.utils.BiometricAction

@Composable
internal fun UserConsentUIManagementResourceState(
  resourceState: UserConsentResourceState,
  vmListener: UserConsentListener
) {
  when (resourceState) {
    is UserConsentResourceState.UserConsent -> {
      val savedUrl = BiometricAction.TERMS_CONDITIONS_AND_GDPR.value()
      // A non-empty stored url wins; the url from the state shows only when the stored value is
      // empty.
      val url = savedUrl.ifEmpty { resourceState.url }
      UserConsentView(
        mUrl = url,
        onContinue = { onAcceptClicked(vmListener) },
        onBackClick = { onDeclineClicked(vmListener) }
      )
    }
    // No buttons exist while loading, so the listener cannot be called in this state.
    UserConsentResourceState.Loading -> LoadingScreen()
  }
}

internal fun onAcceptClicked(listener: UserConsentListener) {
  listener.onAccept()
}

internal fun onDeclineClicked(listener: UserConsentListener) {
  listener.onDecline()
}
