package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.CmdListenerAdapter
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
    override fun start(view: Activity, cmdCallbackListener: CmdListenerAdapter) =
        controller.runAsync {
            // Outcomes return via runOnUi. The onDone that onResult receives is wrapped in runAsync
            // again, so it goes back the same way showConsent was called.
            uiCallbacks.showConsent(
                activity = view,
                onAccept = { controller.runOnUi { cmdCallbackListener.onProcessing() } },
                // the boolean passed to onResult is not forwarded to the listener
                onResult = { _, onDone -> controller.runOnUi { cmdCallbackListener.runAsync { controller.runAsync { onDone() } } } },
                onCancel = { controller.runOnUi { cmdCallbackListener.onCancelled() } }
            )
        }

    // from CmdListener
    // ------------------------------------------------------------------------------
    override fun reset() =
        controller.runAsync { uiCallbacks.onReady() }

    // from CmdListener
    // ------------------------------------------------------------------------------
    override fun cancel() =
        controller.runAsync { uiCallbacks.onCancelled() }

}
