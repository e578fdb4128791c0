/*
 * Drives the consent screen: an OnStarted effect stores its callback and switches the state to the
 * consent page, and button presses reach that callback through CallbackListener.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.collectLatest

// Will call the callback after user's action.

internal object UserConsentVM : UserConsentHandler() {
  private lateinit var callbackListener: UserConsentCallback

  @Composable
  fun ViewManager() {
    // Shows Loading until the handler emits a state.
    val state by this.states.collectAsState(
      State(UserConsentResourceState.Loading)
    )
    // The constant key starts one collector per composition of ViewManager, cancelled when it
    // leaves composition.
    LaunchedEffect(null) {
      effectFlow.collectLatest { effect ->
        when (effect) {
          is UserConsentEffect.OnStarted -> onEffectStarted(effect)
        }
      }
    }

    UserConsentUIManagementResourceState(
      resourceState = state.mState,
      vmListener = CallbackListener()
    )
  }

  /**
   * Stores the callback before changing state, so it is set before the consent buttons appear.
   */
  private fun onEffectStarted(effect: UserConsentEffect.OnStarted) {
    callbackListener = effect.callback
    updateState(State(UserConsentResourceState.UserConsent(url = effect.url)))
  }

  class CallbackListener : UserConsentListener {
    override fun onAccept() { callbackListener.onAccept() }
    override fun onDecline() { callbackListener.onDecline() }
  }

}
