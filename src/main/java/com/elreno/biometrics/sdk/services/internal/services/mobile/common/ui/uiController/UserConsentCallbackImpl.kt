package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.userConsent.UserConsentCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiResultListener

/**
 * Bridges the consent page to the flow that waits on it: accepting starts the flow, declining
 * cancels it.
 */
class UserConsentCallbackImpl(
    private val controller: UiControllerImpl,
    private val onAccepted: () -> Unit,
    private val uiCallbacks: UiResultListener
) : UserConsentCallback {

    override fun onAccept() = onAccepted()

    override fun onDecline() {
        controller.runAsync { uiCallbacks.onCancelled() }
    }
}
