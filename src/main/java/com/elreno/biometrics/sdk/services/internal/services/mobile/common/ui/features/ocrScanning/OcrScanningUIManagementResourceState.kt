package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.attributes.RequiredAttributesScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.camerapermission.CameraPermissionInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.ocrinfo.OcrInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.permissiondenied.PermissionDeniedInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.scanmrz.ScanInfoScreen
import com.elreno.biometrics.sdk.utils.BiometricAction
import pt.sibs.xplatform.framework.utils.Logger

@Composable
fun OcrScanningUIManagementResourceState(
    resourceState: OcrResourceState
    , vmListener: OcrScanningListener
) {
    // Read here because the click lambdas run outside composition, where LocalContext cannot be
    // read.
    val context = LocalContext.current

    // Object states are compared with ==, data states with is. A state matching no branch draws
    // nothing.
    when {
        resourceState == OcrResourceState.LoadingState -> {
            LoadingScreen()
        }

        resourceState is OcrResourceState.ScanInfoState -> {

            // Entries are positional and read back by index with casts below: 0 and 1 are string
            // ids, 2 an optional string id, 3 the instructions text, 4 the animation id.
            // Reordering or changing a type throws ClassCastException at render.
            fun getScanScreenContent(source: IdentificationSource): List<Any?> {
                return when (source) {
                    IdentificationSource.PP_OCR -> listOf(
                        R.string.pp_scan_second,
                        R.string.pp_scan_third,
                        null,
                        BiometricAction.PASS_NFC_STEP_OCR_INSTRUCTIONS.text,
                        R.raw.animation_passport_scan,
                    )

                    IdentificationSource.TR_OCR -> listOf(
                        R.string.tr_ocr_scan_second,
                        R.string.tr_ocr_scan_third,
                        R.string.tr_ocr_scan_fourth,
                        BiometricAction.TR_NFC_STEP_OCR_INSTRUCTIONS.text,
                        R.raw.animation_id_document_complete_scan
                    )

                    else -> {
                        listOf(
                            R.string.cc_ocr_scan_second,
                            R.string.cc_ocr_scan_third,
                            R.string.cc_ocr_scan_fourth,
                            BiometricAction.TR_NFC_STEP_OCR_INSTRUCTIONS.text,
                            R.raw.animation_id_document_complete_scan
                        )
                    }
                }
            }

            val screenStrings = getScanScreenContent(resourceState.source)
            ScanInfoScreen(
                stringRes = screenStrings[0] as Int
                , stringRes2 = screenStrings[1] as Int
                , stringRes3 = screenStrings[2] as Int?
                , instructionsRes = screenStrings[3] as String
                , animationRes = screenStrings[4] as Int
                , onRetry = { onDocumentRetry(vmListener) }
                , onContinue = { onScanInfoContinue(vmListener) }
            )
        }

        resourceState is OcrResourceState.OcrInfoState -> {

            // Order: title, front label, front image, back label, back image, instructions text.
            // Every branch returns a list, so the !! below never throws.
            fun getOcrScreenContent(source: IdentificationSource): List<Any?>? {
                return when (source) {
                    IdentificationSource.CC_OCR -> listOf(
                        R.string.citizen_title,
                        R.string.cc_take_photo_front,
                        R.drawable.biometric_ic_card_front,
                        R.string.cc_take_photo_back,
                        R.drawable.biometric_ic_mrz_card,
                        BiometricAction.CC_NFC_STEP_OCR_INSTRUCTIONS.text
                    )

                    IdentificationSource.PP_OCR -> listOf(
                        R.string.passport_title,
                        R.string.pp_take_photo,
                        R.drawable.biometric_ic_passport,
                        null,
                        null,
                        BiometricAction.PASS_NFC_STEP_OCR_INSTRUCTIONS.text
                    )

                    IdentificationSource.TR_OCR -> listOf(
                        R.string.residency_title,
                        R.string.tr_take_photo_front,
                        R.drawable.biometric_ic_card_front,
                        R.string.tr_take_photo_back,
                        R.drawable.biometric_ic_mrz_card,
                        BiometricAction.TR_NFC_STEP_OCR_INSTRUCTIONS.text
                    )

                    else -> {
                        listOf(
                            R.string.citizen_title,
                            R.string.cc_take_photo_front,
                            R.drawable.biometric_ic_card_front,
                            R.string.cc_take_photo_back,
                            R.drawable.biometric_ic_mrz_card,
                            BiometricAction.CC_NFC_STEP_OCR_INSTRUCTIONS.text
                        )
                    }
                }
            }

            val screenStrings = getOcrScreenContent(resourceState.source)
            OcrInfoScreen(
                isRerun = resourceState.isRerun,
                title = screenStrings!![0] as Int,
                ppScanTitle = screenStrings[1] as Int,
                passImage = screenStrings[2] as Int,
                ppBackScanTitle = screenStrings[3] as Int?,
                ppBack = screenStrings[4] as Int?,
                messageParam = screenStrings[5] as String,
                onOcrConfirmed = {
                    onOcrInfoConfirmed(vmListener, resourceState)
                },
                onContinue = { onOcrInfoContinue(vmListener) }
            )
        }

        resourceState is OcrResourceState.RequiredAttributesState -> {

            fun getAttributesTitle(source: IdentificationSource): Int {
                when (source) {
                    IdentificationSource.CC_OCR -> return R.string.cc_attributes_collected

                    IdentificationSource.PP_OCR -> return R.string.pp_attributes_collected

                    IdentificationSource.TR_OCR -> return R.string.tr_attributes_collected

                    else -> {
                        // Unused on screen, because only the three sources below show the
                        // attributes screen.
                        return R.string.not_found
                    }
                }
            }

            // Dots become underscores, e.g. "person.name" becomes "person_name".
            val modifiedAtrList = resourceState.attributes.map { attribute ->
                attribute.replace(".", "_")
            }

            val attrTitle: Int = getAttributesTitle(resourceState.source)

            // Sources without collected attributes show a generic error
            when (resourceState.source) {
                IdentificationSource.CC_OCR,
                IdentificationSource.PP_OCR,
                IdentificationSource.TR_OCR -> Unit

                else -> {
                    ErrorScreen(
                        icon = R.drawable.biometric_ic_user_card_error
                        , action = { showGenericError(vmListener, context) }
                    )
                }
            }

            // Must list the same sources as the when above, so that each state draws exactly one
            // of the error screen or the attributes screen.
            val attributeSources = listOf(
                IdentificationSource.CC_OCR,
                IdentificationSource.PP_OCR,
                IdentificationSource.TR_OCR
            )

            if (attributeSources.contains(resourceState.source)) {
                RequiredAttributesScreen(
                    attributesTitle = attrTitle,
                    listAttributes = modifiedAtrList,
                    onRetry = { showRequiredAttributes(vmListener, resourceState) },
                    onContinue = { onRequiredAttributesContinue(vmListener) }
                )
            }
        }

        resourceState == OcrResourceState.CameraPermissionInfoState -> {
            CameraPermissionInfoScreen(
                description = R.string.request_camera_mrz_permission_description
                , onRequest = { onCameraPermissionRequested(vmListener) }
                , onContinue = { onCameraPermissionInfoContinue(vmListener) }
            )
        }

        resourceState == OcrResourceState.PermissionDeniedState -> {
            PermissionDeniedInfoScreen(
                onRetry = { onPermissionDeniedRetry(vmListener) }
                , onCancel = null
            )
        }

        resourceState is OcrResourceState.ErrorState -> {
            // Logs the raw message and type, even when the message is null.
            Logger.loge("OcrScanningUIManagementResourceState", "Error with ${resourceState.message} ${resourceState.type}")
            ErrorScreen(
                action = {
                    showResourceError(vmListener, resourceState, context)
                }
            )
        }

        resourceState == OcrResourceState.OcrRetryState -> {
            ErrorScreen(
                title = R.string.ocr_error_retry_title
                , description = R.string.ocr_error_retry_description
                , buttonText = R.string.ocr_error_retry_btn
                , icon = R.drawable.biometric_ic_user_card_error
                , action = {
                    onOcrRetry(vmListener)
                }
            )
        }
    }
}

/**
 * The document retry and the OCR retry both go to onRetry.
 */
private fun onDocumentRetry(listener: OcrScanningListener) {
    listener.onRetry()
}

private fun showGenericError(listener: OcrScanningListener, context: Context) {
    val errorMessage = context.getString(R.string.generic_error_description)
    listener.showError(errorMessage)
}

private fun showRequiredAttributes(listener: OcrScanningListener, resourceState: OcrResourceState) {
    // The cast holds because this is only called from the RequiredAttributesState branch.
    listener.showAttributes((resourceState as OcrResourceState.RequiredAttributesState).attributes)
}

private fun showResourceError(listener: OcrScanningListener, resourceState: OcrResourceState, context: Context) {
    // The cast holds because this is only called from the ErrorState branch.
    var errorMessage = (resourceState as OcrResourceState.ErrorState).message
    // A null message falls back to the generic error text, so the listener always gets a string.
    if (errorMessage == null) {
        errorMessage = context.getString(R.string.generic_error_description)
    }
    listener.showError(errorMessage)
}

private fun onRequiredAttributesContinue(listener: OcrScanningListener) {
    listener.onContinue()
}

private fun onOcrInfoConfirmed(listener: OcrScanningListener, resourceState: OcrResourceState) {
    // The cast holds because this is only called from the OcrInfoState branch. It passes isRerun
    // through so the listener can tell a repeat scan.
    listener.onOcrConfirm((resourceState as OcrResourceState.OcrInfoState).isRerun)
}

private fun onCameraPermissionRequested(listener: OcrScanningListener) {
    listener.onCameraPermissionRequest()
}

private fun onCameraPermissionInfoContinue(listener: OcrScanningListener) {
    listener.onContinue()
}

private fun onPermissionDeniedRetry(listener: OcrScanningListener) {
    listener.onPermissionRetry()
}

private fun onOcrRetry(listener: OcrScanningListener) {
    listener.onRetry()
}

private fun onScanInfoContinue(listener: OcrScanningListener) {
    listener.onContinue()
}

private fun onOcrInfoContinue(listener: OcrScanningListener) {
    listener.onContinue()
}
