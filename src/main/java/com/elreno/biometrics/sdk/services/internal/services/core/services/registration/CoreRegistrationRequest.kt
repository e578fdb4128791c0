/*
 * Receives each step that the native registration flow reports and turns it into a UI step on
 * RegistrationManager. For each step that needs user input, it gives RegistrationManager a small
 * dispatcher built from that step's contextBlob and this object. When the UI returns data, that
 * dispatcher calls NativeExecutor with the same contextBlob and names this object as listener, so
 * the next native step comes back here. The loop ends when onSuccess closes the UI and delivers
 * the proof, or when onError passes the failure on.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.services.registration

import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.domain.inner.model.IdentificationResult
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration.RegistrationManager
import com.elreno.biometrics.sdk.services.model.Attribute
import com.elreno.biometrics.sdk.services.model.RegisterResult
import com.elreno.biometrics.xUtils.helpers.LogHelper

class CoreRegistrationRequest(
    private val registrationManager: RegistrationManager,
) : DefaultNativeCallbackListener() {

    /**
     * Both log calls run before anything else, so each success is logged even if building the
     * result fails afterwards.
     */
    override fun onSuccess(resultProof: String, result: IdentificationResult?) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onSuccess(...)",
        )
        LogHelper.log(
            tag = "RegistrationManager",
            text = "onSuccess()",
        )
        // Both are read when success arrives, so the controller held in UiControllerHolder and the
        // manager's callback at that moment are the ones used.
        val uiController = UiControllerHolder.uiController
        val registrationCallback = registrationManager.callback
        LogHelper.log(
            tag = "RegistrationManager",
            text = "processOnSuccess()",
        )
        // Collect the identified attributes returned with the result
        val attributes = ArrayList<Attribute>()
        // A null result, dataResult or attributes leaves the list empty, and the proof is still
        // delivered, for example RegisterResult(proof, []).
        result?.dataResult?.attributes?.forEach { keyValue ->
            attributes.add(Attribute(keyValue.key, keyValue.value))
        }
        // The UI is told to close before handleSuccess runs, so the registration callback gets its
        // result after the flow's screens have been asked to close.
        uiController.close()
        registrationCallback.handleSuccess(RegisterResult(resultProof, attributes))
    }

    /**
     * The dispatcher keeps this request and the step's contextBlob, so capture data sent from the
     * liveness UI goes back to the native flow under the same context.
     */
    override fun onLivenessValidation(
        livenessConfig: LivenessConfig,
        contextBlob: String,
        userConsentURL: String,
        result: IdentificationResult?
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onLivenessValidation(...)",
        )
        // RegistrationLivenessDispatcher takes the request before the context blob.
        registrationManager.onLivenessValidation(
            userConsentURL,
            livenessConfig,
            RegistrationLivenessDispatcher(this, contextBlob)
        )
    }

    /**
     * Errors go to RegistrationManager as they are, and NfcActionHandler uses this same path for
     * sources it cannot route.
     */
    override fun onError(error: XSdkError) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onError(...) # ${error.code} # ${error.message}",
        )
        registrationManager.onError(error)
    }

    /**
     * Same handoff as onLivenessValidation, but to the registration branch of RegistrationManager.
     */
    override fun onLivenessRegistration(
        livenessConfig: LivenessConfig,
        contextBlob: String,
        userConsentURL: String,
        result: IdentificationResult?
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onLivenessRegistration(...)",
        )

        registrationManager.onLivenessRegistration(
            userConsentURL,
            livenessConfig,
            RegistrationLivenessDispatcher(this, contextBlob)
        )
    }

    /**
     * Requested attributes may be null and pass through as they are. A missing NFC config becomes
     * a default NFCConfig, so NfcActionHandler can always read its flags, where nulls count as
     * false.
     */
    override fun onIdentificationSources(
        availableSources: List<IdentificationSource>,
        requestedAttributes: List<RequiredAttributes>?,
        contextBlob: String,
        userConsentURL: String,
        nfcConfig: NFCConfig?
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onIdentificationSources(...)",
        )
        registrationManager.onIdentificationSources(
            userConsentURL = userConsentURL,
            availableSources = availableSources,
            reqDocAttributes = requestedAttributes,
            nfcConfig = nfcConfig ?: NFCConfig(),
            nativeIdentificationResultCallback = NfcActionHandler(contextBlob, this),
        )
    }

    /**
     * CMD uses the identification handler, which later sends the redirect URL through
     * dispatchResult under this same contextBlob.
     */
    override fun onCMD(cmdConfig: CMDConfig, contextBlob: String) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onCMD(...)",
        )

        registrationManager.onCMD(
            cmdConfig,
            NfcActionHandler(contextBlob, this)
        )
    }

    /**
     * Called from NfcActionHandler.dispatchNfc after it has turned the NFC config into plain
     * flags. It opens the document read in RegistrationManager with a new handler for the same
     * contextBlob.
     */
    fun onNfc(
        source: IdentificationSource,
        requestedAttributes: List<String>,
        requireDocImages: Boolean,
        readAddressConfig: ReadAddressConfig,
        contextBlob: String
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onNFC($source)",
        )
        registrationManager.onReadAddress(
            source,
            requestedAttributes,
            requireDocImages,
            readAddressConfig,
            nfcActionHandler(contextBlob, this)
        )
    }

    /**
     * OCR counterpart of onNfc. justCaptureImages comes from the NFC config, and a null there is
     * read as false.
     */
    fun onOcr(
        source: IdentificationSource,
        requestedAttributes: List<String>,
        justCaptureImages: Boolean,
        contextBlob: String
    ) {
        LogHelper.log(
            tag = "NativeRegistrationManager.NativeExecutor.CallbackListener",
            text = "onOCR($source)",
        )
        registrationManager.onIdentification(
            source,
            requestedAttributes,
            justCaptureImages,
            nfcActionHandler(contextBlob, this)
        )
    }

    /**
     * The PIN registration step gets a RegistrationService, which carries only the contextBlob and
     * this request.
     */
    override fun onLivenessPINRegistration(
        livenessPINConfig: LivenessPINConfig,
        contextBlob: String
    ) {
        registrationManager.onLivenessPINRegistration(
            livenessPINConfig,
            RegistrationService(contextBlob, this)
        )
    }

    override fun onLivenessPINValidation(
        allowSkipResult: Boolean,
        livenessPINConfig: LivenessPINConfig,
        contextBlob: String
    ) {
        // The native flag goes to the PIN screen; LivenessPinDispatcher itself always sends
        // retried as false.
        registrationManager.onLivenessPINValidation(
            useDynamicKeypad = allowSkipResult,
            livenessPINConfig = livenessPINConfig,
            livenessPINResultCallback = LivenessPinDispatcher(contextBlob, this)
        )
    }
}
