/*
 * Runs liveness capture for an identification and relays its data between the capture screen and
 * the native identify callback. When the screen is shown, LivenessExecutor starts capture with an
 * IdentifyLivenessCallback wrapping an anonymous LivenessListener. That listener forwards
 * templates and tagged messages to NativeLivenessIdentifyResultCallback and hands the replies back
 * to the screen's callbacks. The retry counter is a Ref.IntRef shared with the creator, so
 * increments made here are seen by every holder of that reference and persist across repeated
 * showScreen calls. Errors go to onResult and cancellation to onCancel.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessResult
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.LivenessListener as LivenessResultCallback
import com.elreno.biometrics.sdk.services.internal.services.core.common.MessageListener
import com.elreno.biometrics.sdk.services.internal.services.core.services.identify.NativeLivenessIdentifyResultCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.liveness.LivenessExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ScreenUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.LivenessListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.liveness.IdentifyLivenessCallback
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlin.jvm.internal.Ref

internal class LivenessIdentifyController(
    private val livenessConfig: LivenessConfig,
    private val retryCount: Ref.IntRef,
    private val onResult: (XSdkError) -> Unit,
    private val onCancel: () -> Unit,
    private val identifyCallback : NativeLivenessIdentifyResultCallback
) : ScreenUiListener {

    override fun showScreen(view: Activity, onRetry: () -> Unit) {
        LogHelper.log("LivenessIdentifyController", "onLivenessIdentifyReady()")
        // The count is read before capture starts, so the callback gets the attempt number as it
        // stood when the screen opened; retries during this run raise the shared counter but not
        // this snapshot.
        val currentAttempt = retryCount.element
        LivenessExecutor.startLivenessIdentify(
            view = view,
            livenessConfig = livenessConfig,
            identifyListener = IdentifyLivenessCallback(
                controller = object : LivenessListener {
                    // The onResult parameter here shadows the constructor's onResult, so the call
                    // below answers the screen with the five-value verdict rather than reporting
                    // an error.
                    override fun processLiveness(
                        templateId: String,
                        biometricTemplate: String,
                        onResult: (Boolean, Boolean, Boolean, String, () -> Unit) -> Unit
                    ) {
                        identifyCallback.setLivenessIdentifyData(
                            templateId = templateId,
                            biometricTemplate = biometricTemplate,
                            livenessResultCallback =  object : LivenessResultCallback{
                                override fun onLivenessResult(
                                    isSuccess: Boolean,
                                    isPinBlocked: Boolean,
                                    isRetryable: Boolean,
                                    livenessResult: LivenessResult,
                                    onComplete: () -> Unit
                                ) {
                                    // A null result string becomes an empty one because the screen
                                    // callback takes a non-null String.
                                    onResult.invoke(
                                        isSuccess,
                                        isPinBlocked,
                                        isRetryable,
                                        livenessResult.result ?: "",
                                        onComplete
                                    )
                                }
                            }
                        )

                    }

                    // Each tagged message goes to the identify callback, and whatever reply
                    // arrives in onMessage is handed straight to the screen's callback.
                    override fun processData(
                        tag: String,
                        data: String,
                        onResult: (String) -> Unit
                    ) {
                        identifyCallback.dispatchMessage(
                            tag = tag,
                            data = data,
                            livenessProcessCallback = object : MessageListener{
                                override fun onMessage(processData: String) {
                                    onResult(processData)
                                }
                            }
                        )
                    }

                    // Counts the attempt before the screen restarts the flow.
                    override fun retry() {
                        retryCount.element++
                        onRetry()
                    }

                    override fun onCancelled() {
                        onCancel()
                    }

                    // Local retries take the same path, so they also raise the shared counter and
                    // call onRetry.
                    override fun retryLocally() = retry()

                    // No onResult parameter is in scope in this method, so this reaches the
                    // constructor's error handler.
                    override fun onError(error: XSdkError) = onResult(error)
                },
                retryCount = currentAttempt
            ),
        )
    }

    /**
     * Both onReady and onCancelled end in the same cancel handler.
     */
    override fun onReady() {
        onCancel()
    }

    override fun onCancelled() {
        onCancel()
    }

    override fun onError(error: XSdkError) {
        onResult(error)
    }
}
