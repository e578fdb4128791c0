package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ConsentUiListener

/**
 * Bridges CmdListener to ConsentUiListener. Calls out go through controller.runAsync, and answers
 * go back to the feature through controller.runOnUi.
 */
class CmdCallback(
    private val controller: UiControllerImpl,
    private val uiCallbacks: ConsentUiListener
) : CmdListener {

    // from CmdListener
    // ------------------------------------------------------------------------------
    override fun start(view: Activity, cmdCallbackListener: CmdVM.CmdListenerAdapter) =
        controller.runAsync {
            // Outcomes return via runOnUi. The onDone that onSave receives is wrapped in runAsync
            // again, so it goes back the same way showConsent was called.
            uiCallbacks.showConsent(
                activity = view,
                onFailure = { controller.runOnUi { cmdCallbackListener.onProcessing() } },
                // the boolean passed to onSave is not forwarded to the listener
                onSave = { _, onDone -> controller.runOnUi { cmdCallbackListener.saveConsent { controller.runAsync { onDone() } } } },
                onCancel = { controller.runOnUi { cmdCallbackListener.onCancelled() } }
            )
        }

    // from CmdListener
    // ------------------------------------------------------------------------------
    override fun reset() =
        controller.runAsync { uiCallbacks.onFinished() }

    // from CmdListener
    // ------------------------------------------------------------------------------
    override fun cancel() =
        controller.runAsync { uiCallbacks.onCancelled() }

}
