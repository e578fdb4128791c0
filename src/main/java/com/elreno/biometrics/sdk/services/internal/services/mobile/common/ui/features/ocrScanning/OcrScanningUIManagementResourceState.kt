/*
 * Renders the OCR document flow by mapping each OcrResourceState to one screen composable and
 * turning that screen's button presses into OcrScanningListener calls.
 * OcrScanningUIManagementResourceState tests the state in one when block, takes per-source
 * resources from positional lists built by local helper functions, and hands each screen lambdas
 * that call the private wrappers at the bottom of the file. Those wrappers cast the state back to
 * its subtype when they need selectedSource or message, and load fallback error text through the
 * Context captured during composition. Several buttons share a listener call: back on four screens
 * reaches onRequiredAttributesContinue, and both retry buttons reach onDocumentRetry.
 */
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

/**
 * Chooses one screen per recomposition. The when block takes its first matching branch, so each
 * state shows exactly one screen, except that an unsupported source in RequiredAttributesState
 * shows only an error. A state that matches no branch renders nothing.
 */
@Composable
fun OcrScanningUIManagementResourceState(
    resourceState: OcrResourceState
    , vmListener: OcrScanningListener
) {
    // The Context is read here during composition because the click lambdas run later, outside
    // composition, and cannot read LocalContext themselves.
    val context = LocalContext.current

    when {
        resourceState == OcrResourceState.LoadingState -> {
            LoadingScreen()
        }

        resourceState is OcrResourceState.ScanInfoState -> {

            // Returns a positional list read by index below: two string ids, an optional third
            // string id, an instructions url and an animation id. The order must match the casts
            // at the ScanInfoScreen call.
            fun getScanScreenContent(source: IdentificationSource): List<Any?> {
                return when (source) {
                    // Passport has no third instruction line, so slot 2 is null and optionalResId
                    // becomes null.
                    IdentificationSource.PP_OCR -> listOf(
                        R.string.pp_scan_second,
                        R.string.pp_scan_third,
                        null,
                        BiometricAction.PASS_NFC_STEP_OCR_INSTRUCTIONS.value(),
                        R.raw.animation_passport_scan,
                    )

                    IdentificationSource.TR_OCR -> listOf(
                        R.string.tr_ocr_scan_second,
                        R.string.tr_ocr_scan_third,
                        R.string.tr_ocr_scan_fourth,
                        BiometricAction.TR_NFC_STEP_OCR_INSTRUCTIONS.value(),
                        R.raw.animation_id_document_complete_scan
                    )

                    else -> {
                        listOf(
                            R.string.cc_ocr_scan_second,
                            R.string.cc_ocr_scan_third,
                            R.string.cc_ocr_scan_fourth,
                            BiometricAction.CC_NFC_STEP_OCR_INSTRUCTIONS.value(),
                            R.raw.animation_id_document_complete_scan
                        )
                    }
                }
            }

            val screenStrings = getScanScreenContent(resourceState.selectedSource)
            // The casts throw if a list slot holds the wrong type, for example a null in slot 0.
            // Only slot 2 is cast to a nullable Int.
            ScanInfoScreen(
                firstResId = screenStrings[0] as Int
                , secondResId = screenStrings[1] as Int
                , optionalResId = screenStrings[2] as Int?
                , url = screenStrings[3] as String
                , animationResId = screenStrings[4] as Int
                , onClick = { onScanInfoContinue(vmListener) }
                , onBack = { onRequiredAttributesContinue(vmListener) }
            )
        }

        resourceState is OcrResourceState.OcrInfoState -> {

            // Slots are title, first text, first icon, second text, second icon and url, read by
            // index in the OcrInfoScreen call. Every branch returns a list, so the !! below does
            // not throw for these sources.
            fun getOcrScreenContent(source: IdentificationSource): List<Any?>? {
                return when (source) {
                    IdentificationSource.CC_OCR -> listOf(
                        R.string.citizen_title,
                        R.string.cc_take_photo_front,
                        R.drawable.biometric_ic_card_front,
                        R.string.cc_take_photo_back,
                        R.drawable.biometric_ic_mrz_card,
                        BiometricAction.CC_NFC_STEP_OCR_INSTRUCTIONS.value()
                    )

                    // Passport has one photo step, so the second text and icon slots are null and
                    // reach OcrInfoScreen as null.
                    IdentificationSource.PP_OCR -> listOf(
                        R.string.passport_title,
                        R.string.pp_take_photo,
                        R.drawable.biometric_ic_passport,
                        null,
                        null,
                        BiometricAction.PASS_NFC_STEP_OCR_INSTRUCTIONS.value()
                    )

                    IdentificationSource.TR_OCR -> listOf(
                        R.string.residency_title,
                        R.string.tr_take_photo_front,
                        R.drawable.biometric_ic_card_front,
                        R.string.tr_take_photo_back,
                        R.drawable.biometric_ic_mrz_card,
                        BiometricAction.TR_NFC_STEP_OCR_INSTRUCTIONS.value()
                    )

                    else -> {
                        listOf(
                            R.string.citizen_title,
                            R.string.cc_take_photo_front,
                            R.drawable.biometric_ic_card_front,
                            R.string.cc_take_photo_back,
                            R.drawable.biometric_ic_mrz_card,
                            BiometricAction.CC_NFC_STEP_OCR_INSTRUCTIONS.value()
                        )
                    }
                }
            }

            val screenStrings = getOcrScreenContent(resourceState.selectedSource)
            OcrInfoScreen(
                showFaceHint = resourceState.showFaceInfo,
                titleRes = screenStrings!![0] as Int,
                textRes = screenStrings[1] as Int,
                iconRes = screenStrings[2] as Int,
                secondTextRes = screenStrings[3] as Int?,
                secondIconRes = screenStrings[4] as Int?,
                url = screenStrings[5] as String,
                onClick = {
                    onOcrInfoConfirmed(vmListener, resourceState)
                },
                onBack = { onOcrInfoContinue(vmListener) }
            )
        }

        resourceState is OcrResourceState.RequiredAttributesState -> {

            // Returns not_found for other sources. That title is computed but never shown, because
            // those sources get the error screen below instead.
            fun getAttributesTitle(source: IdentificationSource): Int {
                when (source) {
                    IdentificationSource.CC_OCR -> return R.string.cc_attributes_collected

                    IdentificationSource.PP_OCR -> return R.string.pp_attributes_collected

                    IdentificationSource.TR_OCR -> return R.string.tr_attributes_collected

                    else -> {
                        return R.string.not_found
                    }
                }
            }

            // Attribute keys have dots replaced by underscores, so "a.b.c" becomes "a_b_c" before
            // it reaches RequiredAttributesScreen.
            val modifiedAtrList = resourceState.attributes.map { attribute ->
                attribute.replace(".", "_")
            }

            val attrTitle: Int = getAttributesTitle(resourceState.selectedSource)

            // Sources without collected attributes show a generic error
            when (resourceState.selectedSource) {
                IdentificationSource.CC_OCR,
                IdentificationSource.PP_OCR,
                IdentificationSource.TR_OCR -> Unit

                else -> {
                    ErrorScreen(
                        imageRes = R.drawable.biometric_ic_user_card_error
                        , onClick = { showGenericError(vmListener, context) }
                    )
                }
            }

            // This list must stay in step with the source cases in the when above. Together they
            // decide between the error screen and the attributes screen, and only one of the two
            // appears for any source.
            val attributeSources = listOf(
                IdentificationSource.CC_OCR,
                IdentificationSource.PP_OCR,
                IdentificationSource.TR_OCR
            )

            if (attributeSources.contains(resourceState.selectedSource)) {
                // Continue forwards the selected source to the listener, and back has the same
                // effect as back on the scan and camera screens.
                RequiredAttributesScreen(
                    titleRes = attrTitle,
                    attributes = modifiedAtrList,
                    onClick = { showRequiredAttributes(vmListener, resourceState) },
                    onBack = { onRequiredAttributesContinue(vmListener) }
                )
            }
        }

        resourceState == OcrResourceState.CameraPermissionInfoState -> {
            CameraPermissionInfoScreen(
                messageId = R.string.request_camera_mrz_permission_description
                , onClick = { onCameraPermissionInfoContinue(vmListener) }
                , onBack = { onRequiredAttributesContinue(vmListener) }
            )
        }

        resourceState == OcrResourceState.PermissionDeniedState -> {
            // Passing null for onBack means the screen is given no back action. Retry restarts
            // through onDocumentRetry.
            PermissionDeniedInfoScreen(
                onClick = { onPermissionDeniedRetry(vmListener) }
                , onBack = null
            )
        }

        resourceState is OcrResourceState.ErrorState -> {
            // Both fields are written into the log even when null, so the line can read "null".
            Logger.loge("OcrScanningUIManagementResourceState", "Error with ${resourceState.message} ${resourceState.title}")
            ErrorScreen(
                onClick = {
                    showResourceError(vmListener, resourceState, context)
                }
            )
        }

        resourceState == OcrResourceState.OcrRetryState -> {
            // The title, text, button and image are fixed resources here, unlike the ErrorState
            // screen, which uses ErrorScreen's defaults.
            ErrorScreen(
                errorTitle = R.string.ocr_error_retry_title
                , errorDescription = R.string.ocr_error_retry_description
                , buttonText = R.string.ocr_error_retry_btn
                , imageRes = R.drawable.biometric_ic_user_card_error
                , onClick = {
                    onOcrRetry(vmListener)
                }
            )
        }
    }
}

/**
 * The document retry and the OCR retry both go to onDocumentRetry.
 */
private fun onDocumentRetry(listener: OcrScanningListener) {
    listener.onDocumentRetry()
}

/**
 * The generic error text is loaded from resources because no message comes with this state.
 */
private fun showGenericError(listener: OcrScanningListener, context: Context) {
    val errorMessage = context.getString(R.string.generic_error_description)
    listener.onError(errorMessage)
}

private fun showRequiredAttributes(listener: OcrScanningListener, resourceState: OcrResourceState) {
    // The cast is valid only because this wrapper is called from the RequiredAttributesState
    // branch. Continuing from the attributes screen reports the source through onScanInfoContinue.
    listener.onScanInfoContinue((resourceState as OcrResourceState.RequiredAttributesState).selectedSource)
}

private fun showResourceError(listener: OcrScanningListener, resourceState: OcrResourceState, context: Context) {
    // A null message falls back to the generic error description, so onError always receives a
    // non-null string.
    var errorMessage = (resourceState as OcrResourceState.ErrorState).message
    if (errorMessage == null) {
        errorMessage = context.getString(R.string.generic_error_description)
    }
    listener.onError(errorMessage)
}

private fun onRequiredAttributesContinue(listener: OcrScanningListener) {
    // Back on the scan info, attributes and camera permission screens all lead to this same
    // listener call.
    listener.onRequiredAttributesContinue()
}

private fun onOcrInfoConfirmed(listener: OcrScanningListener, resourceState: OcrResourceState) {
    // The cast holds because this is only called from the OcrInfoState branch.
    listener.onOcrInfoConfirmed((resourceState as OcrResourceState.OcrInfoState).selectedSource)
}

private fun onCameraPermissionRequested(listener: OcrScanningListener) {
    listener.onCameraPermissionRequested()
}

private fun onCameraPermissionInfoContinue(listener: OcrScanningListener) {
    listener.onCameraPermissionInfoContinue()
}

/**
 * After a permission denial, retry restarts the document flow instead of asking for the permission
 * directly.
 */
private fun onPermissionDeniedRetry(listener: OcrScanningListener) {
    listener.onDocumentRetry()
}

/**
 * The OCR retry screen's button makes the same listener call as the permission-denied retry.
 */
private fun onOcrRetry(listener: OcrScanningListener) {
    listener.onDocumentRetry()
}

/**
 * Continue on the scan info screen leads into the camera permission request, not straight into
 * scanning.
 */
private fun onScanInfoContinue(listener: OcrScanningListener) {
    listener.onCameraPermissionRequested()
}

/**
 * Back on the OCR info screen makes the same listener call as the other back buttons, so it
 * returns to the required attributes step.
 */
private fun onOcrInfoContinue(listener: OcrScanningListener) {
    listener.onRequiredAttributesContinue()
}
