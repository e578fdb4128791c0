/*
 * Runs the liveness validation screen and connects it to a validation dispatcher and to the
 * caller's error and cancel handlers. showScreen starts LivenessExecutor with a
 * ValidateLivenessCallback. Its listener exposes the dispatcher and the shared attempt counter as
 * properties rather than forwarding each validation call itself.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.ActionDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness.LivenessExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ScreenUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness.ValidateLivenessCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlin.jvm.internal.Ref

internal class LivenessValidationController(
    private val config: LivenessConfig,
    private val attemptCount: Ref.IntRef,
    private val errorCallback: (XSdkError) -> Unit,
    private val cancelCallback: () -> Unit,
    private val validationService: ActionDispatcher,
) : ScreenUiListener {

    private companion object {
        private const val TAG = "LivenessValidationController"
    }

    override fun showScreen(view: Activity, onRetry: () -> Unit) {
        LogHelper.log(TAG, "onLivenessValidationReady()")
        // retryCount is a copy of attemptCount.element taken at the moment showScreen runs.
        LivenessExecutor.startLivenessValidation(
            view = view,
            livenessConfig = config,
            validationListener = ValidateLivenessCallback(
                controller = object : ValidationLivenessListener {
                    override val validator = validationService

                    // Exposes the shared IntRef itself rather than its value, so whatever uses
                    // attempts reads and updates the same count as this controller's creator.
                    override val attempts = attemptCount

                    override fun onCancelled() = cancelCallback()

                    // Unlike the registration controller, this retry leaves attemptCount unchanged
                    // and only calls the screen's retry lambda.
                    override fun onRetry() = onRetry.invoke()

                    override fun onError(error: XSdkError) = errorCallback(error)
                },
                retryCount = attemptCount.element,
            )
        )
    }

    /**
     * onReady ends in the same cancelCallback as onCancelled.
     */
    override fun onReady() = cancelCallback()

    override fun onCancelled() = cancelCallback()

    override fun onError(error: XSdkError) = errorCallback(error)
}
