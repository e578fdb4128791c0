/*
 * Receives native validation callbacks and hands each one to the ValidationManager. For a liveness
 * or PIN step, it wraps that call's contextBlob in a new callback object that points back at this
 * executor. Data the user captures therefore returns to the native side with its context, and
 * later results arrive here again. Errors go straight to the manager, and a success closes the
 * shared UI before the proof is passed on.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.validation

import com.elreno.biometrics.sdk.domain.inner.model.IdentificationResult
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.UiControllerImpl
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation.ValidationManager
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation.ValidationResultHandler
import com.elreno.biometrics.sdk.services.model.ValidationResult
import com.elreno.biometrics.xUtils.helpers.LogHelper

class NativeValidationExecutor(private val validationService: ValidationManager): DefaultNativeCallbackListener() {

    /**
     * Logs the code and message, then leaves it to the manager to decide how the error is handled.
     */
    override fun onError(error: XSdkError) {
        LogHelper.log(
            "NativeValidationManager.NativeExecutor.CallbackListener",
            "onError(...) # ${error.code} # ${error.message}"
        )
        validationService.onError(error)
    }

    /**
     * A new NativeLivenessCallback is created on each call, so each liveness step keeps its own
     * contextBlob.
     */
    override fun onLivenessValidation(
        livenessConfig: LivenessConfig,
        contextBlob: String,
        userConsentURL: String,
        result: IdentificationResult?
    ) {
        LogHelper.log("NativeValidationManager.NativeExecutor.CallbackListener", "onLivenessValidation(...)")
        validationService.onLivenessValidation(
            livenessConfig,
            NativeLivenessCallback(
                owner = this@NativeValidationExecutor,
                contextBlob = contextBlob
            )
        )
    }

    override fun onSuccess(resultProof: String, result: IdentificationResult?) {
        LogHelper.log("NativeValidationManager.NativeExecutor.CallbackListener", "onSuccess(...)")
        LogHelper.log("ValidationManager", "onSuccess()")
        val uiController: UiControllerImpl = UiControllerHolder.uiController
        val resultHandler: ValidationResultHandler = validationService.resultHandler
        LogHelper.log("ValidationManager", "processOnSuccess()")
        // Close the UI before the result reaches the caller
        uiController.close()
        // Only resultProof is wrapped into the ValidationResult that goes to the result handler.
        resultHandler.handleSuccess(ValidationResult(resultProof))
    }

    /**
     * Follows the same pattern as onLivenessValidation: the PIN callback carries the contextBlob,
     * while keepScreenAwake and the config go to the manager.
     */
    override fun onLivenessPINValidation(
        keepScreenAwake: Boolean,
        livenessPINConfig: LivenessPINConfig,
        contextBlob: String
    ) {
        validationService.onLivenessPINValidation(
            keepScreenAwake,
            livenessPINConfig,
            PinLivenessCallback(contextBlob = contextBlob, executor = this)
        )
    }

}
