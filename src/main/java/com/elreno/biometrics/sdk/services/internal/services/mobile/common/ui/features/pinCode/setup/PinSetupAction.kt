/*
 * Carries the start parameters from the view model to the screen as its only effect; PinSetupVM
 * copies each field into its own state on OnStarted.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Effect

sealed interface PinSetupAction : Effect {
    data class OnStarted(
        val minPinDigits: Int,
        val maxPinDigits: Int,
        val isRequiredAskUtilization: Boolean,
        val defaultPinUtilization: Boolean,
        val callback: PinSetupCallback
    ) : PinSetupAction
}
