/*
 * Starts each read-attributes UI path on the held Activity: OCR, address reading through document
 * or MRZ identification, CMD, and identification-source selection. Each path reads the controller
 * from UiControllerHolder at call time. It then builds a controller object or flow call that
 * receives the NativeAttributesManager together with an error lambda and a cancel lambda. Those
 * lambdas reach ReadAttributesProcessor through the companion helpers. The processor closes that
 * same UI controller and reports to resultHandler, so cancels and errors from every path share the
 * processor's single cancelled flag.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.processor.common.model.ReadAddressConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.services.attributes.NativeAttributesManager
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.context.FlowContext
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.UiFlowController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.IdentificationController
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.IdentificationFlow
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.SourceSelectionController
import com.elreno.biometrics.xUtils.helpers.LogHelper

/**
 * resultHandler is the ReadAttributesCallback that the processor receives on every cancel and
 * error path; activity is the host passed to each UI start call.
 */
class ReadAttributesManager(
    val resultHandler: ReadAttributesResultHandler,
    val activity: Activity,
) {

    /**
     * The cancel helpers go to processCancelled and the report helpers go to processError. A
     * cancel from any path therefore silences later errors from the other paths too. The per-flow
     * names carry no extra behaviour.
     */
    companion object {
        private const val TAG = "ReadAttributesManager"

        @JvmStatic
        private fun cancelAttributesFlow(uiController: UiFlowController, callback: ReadAttributesCallback) {
            ReadAttributesProcessor.processCancelled(uiController, callback)
        }

        @JvmStatic
        private fun reportAttributesError(uiController: UiFlowController, callback: ReadAttributesCallback, error: XSdkError) {
            ReadAttributesProcessor.processError(error, uiController, callback)
        }

        @JvmStatic
        private fun cancelSourceFlow(uiController: UiFlowController, callback: ReadAttributesCallback) {
            ReadAttributesProcessor.processCancelled(uiController, callback)
        }

        @JvmStatic
        private fun reportSourceError(uiController: UiFlowController, callback: ReadAttributesCallback, error: XSdkError) {
            ReadAttributesProcessor.processError(error, uiController, callback)
        }

        @JvmStatic
        private fun cancelCmdFlow(uiController: UiFlowController, callback: ReadAttributesCallback) {
            ReadAttributesProcessor.processCancelled(uiController, callback)
        }

        @JvmStatic
        private fun reportCmdError(uiController: UiFlowController, callback: ReadAttributesCallback, error: XSdkError) {
            ReadAttributesProcessor.processError(error, uiController, callback)
        }

        @JvmStatic
        private fun cancelNfcFlow(uiController: UiFlowController, callback: ReadAttributesCallback) {
            ReadAttributesProcessor.processCancelled(uiController, callback)
        }

        @JvmStatic
        private fun reportNfcError(uiController: UiFlowController, callback: ReadAttributesCallback, error: XSdkError) {
            ReadAttributesProcessor.processError(error, uiController, callback)
        }

        @JvmStatic
        private fun cancelIdentificationFlow(uiController: UiFlowController, callback: ReadAttributesCallback) {
            ReadAttributesProcessor.processCancelled(uiController, callback)
        }

        @JvmStatic
        private fun reportIdentificationError(uiController: UiFlowController, callback: ReadAttributesCallback, error: XSdkError) {
            ReadAttributesProcessor.processError(error, uiController, callback)
        }
    }

    /**
     * Starts the OCR flow for the given source and requested attribute names. The
     * IdentificationController receives nativeIdentificationResultCallback, while its failures and
     * cancellation end up at resultHandler.
     */
    fun readAttributes(
        source: IdentificationSource,
        attributes: List<String>,
        forceCmd: Boolean,
        nativeIdentificationResultCallback: NativeAttributesManager,
    ) {

        // Read once per call, so the error and cancel lambdas close the same controller that
        // started the flow even if UiControllerHolder.uiController is replaced afterwards.
        val uiController = UiControllerHolder.uiController
        uiController.startOcr(
            activity,
            false,
            source,
            attributes,
            forceCmd,
            IdentificationController(
                source,
                nativeIdentificationResultCallback,
                { error -> reportIdentificationError(uiController, resultHandler, error) },
                { cancelIdentificationFlow(uiController, resultHandler) },
            ),
        )

    }

    /**
     * Starts identification with address reading, tagged FlowContext.ATTRIBUTES on both branches.
     * forceCmd chooses between the document path and the MRZ path.
     */
    fun readAttributesWithAddress(
        source: IdentificationSource,
        attributes: List<String>,
        forceCmd: Boolean,
        readAddressConfig: ReadAddressConfig,
        nativeIdentificationResultCallback: NativeAttributesManager,
    ) {
        // Example: forceCmd = true calls startDocumentIdentification with the Cmd-named helpers;
        // false calls startMrzIdentification with the Nfc-named helpers. The two calls take
        // readAddressConfig and attributes in opposite order, so keep those positions when editing
        // either one.
        if (forceCmd) {

            val flowContext = FlowContext.ATTRIBUTES
            val uiController: UiFlowController = UiControllerHolder.uiController


            IdentificationFlow.startDocumentIdentification(
                activity,
                source,
                readAddressConfig,
                attributes,
                flowContext,
                nativeIdentificationResultCallback,
                { error -> reportCmdError(uiController, resultHandler, error) },
                { cancelCmdFlow(uiController, resultHandler) },
            )
        } else {

            val flowContext = FlowContext.ATTRIBUTES
            val uiController: UiFlowController = UiControllerHolder.uiController

            IdentificationFlow.startMrzIdentification(
                activity,
                source,
                attributes,
                readAddressConfig,
                flowContext,
                nativeIdentificationResultCallback,
                { error -> reportNfcError(uiController, resultHandler, error) },
                { cancelNfcFlow(uiController, resultHandler) },
            )
        }
    }


    /**
     * Starts the CMD flow from cmdConfig. The CmdController receives
     * nativeIdentificationResultCallback, and its error and cancel go through the attributes-named
     * helpers to resultHandler.
     */
    fun showCmd(cmdConfig: CMDConfig, nativeIdentificationResultCallback: NativeAttributesManager) {
        LogHelper.log(TAG, "onCMD()")

        val uiController = UiControllerHolder.uiController

        uiController.startCmd(
            activity,
            false,
            CmdController(
                cmdConfig,
                nativeIdentificationResultCallback,
                { error -> reportAttributesError(uiController, resultHandler, error) },
                { cancelAttributesFlow(uiController, resultHandler) },
            ),
        )
    }

    /**
     * Shows the identification-source choice with the consent URL and the offered sources.
     * readAddress may be null and is passed straight to SourceSelectionController together with
     * nfcConfig.
     */
    fun showIdentificationSources(
        userConsentURL: String,
        availableSources: List<IdentificationSource>,
        readAddress: List<RequiredAttributes>?,
        nfcConfig: NFCConfig,
        nativeIdentificationResultCallback: NativeAttributesManager,
    ) {
        LogHelper.log(TAG, "onIdentificationSources()")

        val uiController = UiControllerHolder.uiController

        uiController.startOptionSources2(
            activity,
            userConsentURL,
            availableSources,
            SourceSelectionController(
                nativeIdentificationResultCallback,
                readAddress,
                nfcConfig,
                { error -> reportSourceError(uiController, resultHandler, error) },
                { cancelSourceFlow(uiController, resultHandler) },
            ),
        )
    }

    /**
     * Reports an error directly, without going through a flow lambda. Like the others, it is
     * dropped once the processor has seen a cancel. Otherwise the UI is closed and resultHandler
     * receives the mapped error.
     */
    fun handleError(error: XSdkError) {
        LogHelper.log(TAG, "onError()")
        val uiController: UiFlowController = UiControllerHolder.uiController
        ReadAttributesProcessor.processError(error, uiController, resultHandler)
    }
}
