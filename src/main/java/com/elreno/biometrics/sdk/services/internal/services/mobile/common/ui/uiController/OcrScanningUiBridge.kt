/*
 * Connects the OCR scanning screen to an AttributesUiListener in both directions. startOcr opens
 * the host's attributes view inside uiController.runAsync and hands it three lambdas. Each lambda
 * re-enters the screen's OcrScanningHandler through runOnUi. On confirm the chain goes one step
 * further: the handler's completion goes back through runAsync before the host's callback runs, so
 * calls switch controller paths each time they cross sides. Finish, scan error and cancel reach
 * only the listener, as onCancelled or as an ErrorMapper error.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController

import android.app.Activity
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning.OcrScanningNavigator
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning.OcrScanningHandler
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.AttributesUiListener

/**
 * Forwards OCR scanning events to the host's attributes listener and
 * routes the host's answers back to the scanning screen.
 */
class OcrScanningUiBridge(
    private val uiController: UiControllerImpl,
    private val attributesListener: AttributesUiListener,
) : OcrScanningNavigator {

    override fun startOcr(view: Activity, uiListener: OcrScanningHandler) {
        uiController.runAsync {
            attributesListener.showAttributes(
                view,
                onProceed = {
                    uiController.runOnUi {
                        uiListener.onCollectingData()
                    }
                },
                onConfirm = { attributes, callback ->
                    uiController.runOnUi {
                        // The host's callback is not called here; it runs only once the handler
                        // signals that onOcrCompleted is done.
                        uiListener.onOcrCompleted(attributes) {
                            uiController.runAsync {
                                callback()
                            }
                        }
                    }
                },
                onCancel = {
                    uiController.runOnUi {
                        uiListener.onRetryRequired()
                    }
                }
            )
        }
    }

    override fun onFinish() {
        uiController.runAsync {
            attributesListener.onCancelled()
        }
    }

    override fun onScanError(message: String) {
        uiController.runAsync {
            attributesListener.onError(ErrorMapper.genericProcessorError(SdkErrorCode.GENERIC_ERROR))
        }
    }

    /**
     * User cancellation is reported as an error with USER_CANCEL, while onFinish calls
     * onCancelled.
     */
    override fun onCancel() {
        uiController.runAsync {
            attributesListener.onError(ErrorMapper.genericProcessorError(SdkErrorCode.USER_CANCEL))
        }
    }
}
