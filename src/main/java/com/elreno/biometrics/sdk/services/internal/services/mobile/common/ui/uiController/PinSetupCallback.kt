/*
 * Adapts the PIN setup screen's callbacks to a PromptUiListener and forwards each one through
 * controller.runAsync. The feature interface is imported under the alias PinSetupListener because
 * this class has the same simple name.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup.PinSetupCallback as PinSetupListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.PromptUiListener

class PinSetupCallback(
    private val controller: UiControllerImpl,
    private val uiCallbacks: PromptUiListener
) : PinSetupListener {

    // from PinSetupListener
    // ------------------------------------------------------------------------------
    override fun onClose() =
        controller.runAsync { uiCallbacks.onCancelled() }

    // from PinSetupListener
    // ------------------------------------------------------------------------------
    override fun savePin(
        pin: String,
        ignoreLengthRules: Boolean,
        uiListener: PinSetupListener.PinConfirmListener
    ) =
        controller.runAsync {
            // The PIN goes out as the prompt text and ignoreLengthRules as its cancelable flag.
            // The prompt's saveOption reaches confirmUtilization through runOnUi, and that
            // completion re-enters runAsync before onDone runs.
            uiCallbacks.showPrompt(
                text = pin,
                cancelable = ignoreLengthRules,
                onResult = { saveOption, onDone -> controller.runOnUi { uiListener.confirmUtilization(saveOption) { controller.runAsync { onDone() } } } }
            )
        }
}
