/*
 * Input event that opens the flow; PinSetupViewModel copies Start field for field into
 * PinSetupAction.OnStarted, so the two must stay aligned.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

sealed interface PinSetupEvent : Event {
    data class Start(
        val minPinDigits: Int,
        val maxPinDigits: Int,
        val isRequiredAskUtilization: Boolean,
        val defaultPinUtilization: Boolean,
        val callback: PinSetupCallback
    ) : PinSetupEvent
}
