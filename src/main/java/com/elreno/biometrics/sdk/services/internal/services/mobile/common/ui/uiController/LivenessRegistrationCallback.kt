/*
 * Adapts the liveness registration flow's RegistrationCallbackListener calls to a
 * ScreenUiListener, sending each through controller.runAsync. Completion becomes onReady and
 * cancellation becomes onCancelled. An error becomes an XSdkError that carries one fixed code and
 * the given message. startLiveness shows the screen, and its dismissal reports onFinished back
 * through controller.runOnUi.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration.LivenessRegistrationVM
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration.RegistrationCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ScreenUiListener

/**
 * Each method only forwards its call and keeps nothing between calls, so repeated flows can share
 * one instance.
 */
class LivenessRegistrationCallback(
    private val controller: UiControllerImpl,
    private val uiCallbacks: ScreenUiListener
) : RegistrationCallbackListener {

    // from RegistrationCallbackListener
    // ------------------------------------------------------------------------------
    override fun onComplete() =
        controller.runAsync { uiCallbacks.onReady() }

    // from RegistrationCallbackListener
    // ------------------------------------------------------------------------------
    override fun onError(msg: String) =
        controller.runAsync { uiCallbacks.onError(XSdkError("ERR:MID:BIO.GENERIC", msg)) }

    // from RegistrationCallbackListener
    // ------------------------------------------------------------------------------
    override fun onCancel() =
        controller.runAsync { uiCallbacks.onCancelled() }

    // from RegistrationCallbackListener
    // ------------------------------------------------------------------------------
    override fun startLiveness(
        view: Activity,
        controller: LivenessRegistrationVM.PermissionFinishedCallback
    ) =
        this@LivenessRegistrationCallback.controller.runAsync {
            // The parameter named controller hides the property, so the qualified this is needed
            // to reach UiControllerImpl. Inside onDismiss, a bare controller means the
            // PermissionFinishedCallback.
            uiCallbacks.showScreen(
                view,
                onDismiss = { this@LivenessRegistrationCallback.controller.runOnUi { controller.onFinished() } }
            )
        }

}
