/*
 * Runs the liveness registration screen and connects its callbacks to the registration dispatcher
 * and to the caller's error and cancel handlers. showScreen starts LivenessExecutor with a
 * RegisterLivenessCallback that wraps an anonymous listener. That listener's enroll and verify
 * send data to the dispatcher and return its answers through the onResult lambdas they receive. A
 * retry increments the shared attemptCount before calling the screen's retry lambda, so the count
 * lasts beyond a single screen.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessResult
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.LivenessListener
import com.elreno.biometrics.sdk.services.internal.services.core.common.MessageListener
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.RegistrationLivenessDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness.LivenessExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ScreenUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness.RegisterLivenessCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlin.jvm.internal.Ref

/**
 * attemptCount is an IntRef shared with the creator, so increments made here are visible to any
 * other holder of the same ref.
 */
internal class LivenessRegistrationController(
    private val config: LivenessConfig,
    private val attemptCount: Ref.IntRef,
    private val errorCallback: (XSdkError) -> Unit,
    private val cancelCallback: () -> Unit,
    private val registrationService: RegistrationLivenessDispatcher,
) : ScreenUiListener {

    private companion object {
        private const val TAG = "LivenessRegistrationController"
    }

    override fun showScreen(view: Activity, onRetry: () -> Unit) {
        LogHelper.log(TAG, "onLivenessRegisterReady()")
        // retryCount gets attemptCount.element as a plain Int when the callback is built. Later
        // increments in onRetry do not change the value already passed, and only a new showScreen
        // call picks them up.
        LivenessExecutor.startLivenessRegistration(
            view = view,
            livenessConfig = config,
            registrationListener = RegisterLivenessCallback(
                controller = object : RegistrationLivenessListener {
                    override fun onCancelled() = cancelCallback()

                    // Sends the tag and data through dispatchMessage and passes the returned
                    // process data string to onResult unchanged.
                    override fun enroll(
                        tag: String,
                        data: String,
                        onResult: (String) -> Unit
                    ) = registrationService.dispatchMessage(tag, data, object : MessageListener {
                        override fun onMessage(processData: String) = onResult(processData)
                    })

                    override fun verify(
                        templateId: String,
                        biometricTemplate: String,
                        onResult: (Boolean, Boolean, Boolean, String, () -> Unit) -> Unit
                    ) = registrationService.dispatchLivenessTemplate(templateId, biometricTemplate, object : LivenessListener {
                        override fun onLivenessResult(
                            success: Boolean,
                            hasResult: Boolean,
                            retry: Boolean,
                            livenessResult: LivenessResult,
                            onComplete: () -> Unit
                        ) = onResult(success, hasResult, retry, livenessResult.result ?: "", onComplete)
                    })

                    override fun onRetry() {
                        // The attempt is counted before the retry is handed back
                        attemptCount.element++
                        onRetry.invoke()
                    }

                    override fun retryLocally() = onRetry()

                    override fun onError(error: XSdkError) = errorCallback(error)
                },
                retryCount = attemptCount.element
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
