/*
 * Starts two identification flows that first scan a document and then hand over to an NFC reading
 * step. Each function asks the UI controller from UiControllerHolder to open the scan screen. It
 * passes a listener that, once the scan succeeds, calls startFlow on that same controller with an
 * NFC listener built from the scan results. The two paths differ in the isDocument flag and in
 * what the scan yields: an mrz string and a cudr value in one case, IdCardData plus OCRData in the
 * other. Errors and cancellation from either step go to the same caller handlers.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.context.FlowContext

internal object IdentificationFlow {

    /**
     * The scan runs with isDocument false, and the NFC controller receives the raw mrz string,
     * with cudr passed as its can argument.
     */
    fun startMrzIdentification(
        view: Activity,
        source: IdentificationSource,
        attributes: List<String>,
        readAddressConfig: ReadAddressConfig,
        context: FlowContext,
        nativeIdentificationResultCallback: IdentificationDataDispatcher,
        onError: (XSdkError) -> Unit,
        onCancelled: () -> Unit
    ) {
        // Retry counter shared with the NFC step; read when the NFC step starts.
        var retryCount = 0
        // Read once into a local, so the scan screen and the NFC step launched from its callback
        // always use the same controller instance.
        val uiController = UiControllerHolder.uiController

        // isRegistration is true only for FlowContext.REGISTRATION; every other context counts as
        // non-registration.
        uiController.startMrz(
            activity = view,
            isRegistration = context == FlowContext.REGISTRATION,
            isDocument = false,
            nfcConfig = readAddressConfig,
            flowType = source,
            processType = attributes,
            mrzListener = MrzIdentificationController(
                source = source,
                onIdentified = { mrz: String, cudr: String ->
                    uiController.startFlow(
                        activity = view,
                        flowType = source,
                        processType = attributes,
                        nfcConfig = readAddressConfig,
                        flowListener = NfcIdentificationController(
                            source = source,
                            mrz = mrz,
                            can = cudr,
                            requiredAttributes = retryCount,
                            coordinator = nativeIdentificationResultCallback,
                            onSourceSelected = { retryCount++ },
                            onError = onError,
                            onCancel = onCancelled
                        )
                    )
                },
                onError = onError,
                onCancel = onCancelled
            )
        )
    }

    /**
     * Same sequence as startMrzIdentification, except the scan runs with isDocument true and the
     * NFC step is built from the parsed IdCardData and OCRData instead of raw strings.
     */
    fun startDocumentIdentification(
        view: Activity,
        source: IdentificationSource,
        readAddressConfig: ReadAddressConfig,
        attributes: List<String>,
        context: FlowContext,
        nativeIdentificationResultCallback: IdentificationDataDispatcher,
        onError: (XSdkError) -> Unit,
        onCancelled: () -> Unit
    ) {
        // Captured by the lambdas below as a shared mutable variable: onSourceSelected increments
        // it, and each NFC controller built afterwards copies the value current at that moment.
        // For example, after two increments a newly built controller gets requiredAttributes 2,
        // while one built earlier keeps the number it was given.
        var retryCount = 0
        val uiController = UiControllerHolder.uiController
        uiController.startMrz(
            activity = view,
            isRegistration = context == FlowContext.REGISTRATION,
            isDocument = true,
            nfcConfig = readAddressConfig,
            flowType = source,
            processType = attributes,
            mrzListener =  DocumentIdentificationController(
                source = source,
                onIdentified = { idCardData: IdCardData, ocrData: OCRData ->
                    uiController.startFlow(
                        activity = view,
                        flowType = source,
                        processType = attributes,
                        nfcConfig = readAddressConfig,
                        flowListener = NfcOcrIdentificationController(
                            source = source,
                            idCardData = idCardData,
                            requiredAttributes = retryCount,
                            ocrData = ocrData,
                            coordinator = nativeIdentificationResultCallback,
                            onSourceSelected = { retryCount++ },
                            onError = onError,
                            onCancel = onCancelled
                        )
                    )
                },
                onError = onError,
                onCancel = onCancelled
            )
        )
    }
}
