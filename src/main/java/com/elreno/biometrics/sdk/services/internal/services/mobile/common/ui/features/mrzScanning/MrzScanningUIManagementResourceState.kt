/*
 * Renders the MRZ scanning flow by choosing one Compose screen per MrzScanningResourceState and
 * filling it with text, drawable and animation resource ids picked from the selected
 * IdentificationSource. The private helpers below the composable are the bridge from screen
 * callbacks to MrzScanningActions. All but one forward a click to a single listener method;
 * openInstructionsLink opens a help dialog through UiBroker instead. The helpers that cast their
 * state argument are wired only from the branch of the matching subtype, so the cast holds as long
 * as that wiring stays. The Context read from LocalContext is captured by click lambdas for string
 * lookup and the help dialog.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.mrzScanning

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.attributes.RequiredAttributesScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.camerapermission.CameraPermissionInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.mrzinfo.MrzInfoData
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.mrzinfo.MrzInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.permissiondenied.PermissionDeniedInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.scanmrz.ScanInfoScreen
import com.elreno.biometrics.sdk.utils.BiometricAction
import com.elreno.biometrics.xUtils.helpers.LogHelper

/**
 * Maps each MrzScanningResourceState to its screen and routes that screen's callbacks to vmListener.
 * Events not matched below render nothing.
 */
@Composable
fun MrzScanningUIManagementResourceState(
    resourceState: MrzScanningResourceState,
    vmListener: MrzScanningActions
) {
    // Captured by the click lambdas below, which run after composition and still need a Context to
    // resolve strings and open the help dialog.
    val context = LocalContext.current
    when (resourceState) {
        MrzScanningResourceState.LoadingEvent -> {
            LoadingScreen()
        }
        is MrzScanningResourceState.ShowMrzInfo -> {
            // Declared without values so that every branch of the when below must assign each one;
            // Kotlin refuses to compile the reads further down if any branch leaves one unset.
            val titleMessage: Int
            val takeFrontPictureDescription: Int?
            val frontDrawable: Int?
            val takeBackPictureDescription: Int
            val mrzDrawable: Int
            val inputChipPinDescription: Int?
            val pinDrawable: Int?
            val nfcChipDescription: Int
            val readHelpLinkAction: String
            // TR_NFC and PP_NFC get their own resources, and every other source, CC_NFC included,
            // takes the citizen-card set in the else branch. That is the only set with non-null
            // PIN fields. Passport also passes null for both front-picture fields.
            when (resourceState.selectedSource) {
                IdentificationSource.TR_NFC -> {
                    titleMessage = R.string.residency_title
                    takeFrontPictureDescription = R.string.tr_take_photo_front
                    frontDrawable = R.drawable.biometric_ic_card_front
                    takeBackPictureDescription = R.string.tr_take_photo_back
                    mrzDrawable = R.drawable.biometric_ic_mrz_card
                    inputChipPinDescription = null
                    pinDrawable = null
                    nfcChipDescription = R.string.tr_read_chip
                    readHelpLinkAction = BiometricAction.TR_NFC_SELECTION_INSTRUCTIONS.value()
                }
                IdentificationSource.PP_NFC -> {
                    titleMessage = R.string.passport_title
                    takeFrontPictureDescription = null
                    frontDrawable = null
                    takeBackPictureDescription = R.string.pp_take_photo
                    mrzDrawable = R.drawable.biometric_ic_mrz_card
                    inputChipPinDescription = null
                    pinDrawable = null
                    nfcChipDescription = R.string.pp_read_chip
                    readHelpLinkAction = BiometricAction.PASS_NFC_SELECTION_INSTRUCTIONS.value()
                }
                else -> {
                    titleMessage = R.string.citizen_title
                    takeFrontPictureDescription = R.string.cc_take_photo_front
                    frontDrawable = R.drawable.biometric_ic_card_front
                    takeBackPictureDescription = R.string.cc_take_photo_back
                    mrzDrawable = R.drawable.biometric_ic_mrz_card
                    inputChipPinDescription = R.string.cc_insert_address_pin
                    pinDrawable = R.drawable.biometric_ic_pin_code
                    nfcChipDescription = R.string.cc_read_chip
                    readHelpLinkAction = BiometricAction.CC_NFC_SELECTION_INSTRUCTIONS.value()
                }
            }
            // Arguments are positional, so their order must match MrzInfoData's constructor; the
            // three flags come straight from the state and the rest from the branch above.
            val mrzInfoState = MrzInfoData(
                resourceState.showFaceInfo,
                resourceState.fullOCRMode,
                resourceState.showAddressPinInfo,
                takeFrontPictureDescription,
                frontDrawable,
                takeBackPictureDescription,
                mrzDrawable,
                inputChipPinDescription,
                pinDrawable,
                nfcChipDescription,
                { onMrzDataSelected(vmListener, resourceState) }
            )
            // The retry callback ends in onBack, and the help callback opens the instructions
            // action chosen above for the selected source.
            MrzInfoScreen(
                titleMessage,
                mrzInfoState,
                { onLoadingRetry(vmListener) },
                { openInstructionsLink(context, readHelpLinkAction) })
        }
        is MrzScanningResourceState.ShowRequiredAttributes -> {
            // Each dot becomes an underscore, e.g. "address.street" becomes "address_street"; an
            // empty list stays empty.
            val formattedAttrs =
                resourceState.attributes.map { attr -> attr.replace(".", "_") }
            // Only the three NFC sources have a collected-attributes string. Any other source
            // shows an error screen whose click reports the generic error description.
            val selectedDocument = when (resourceState.selectedSource) {
                IdentificationSource.CC_NFC -> R.string.cc_attributes_collected
                IdentificationSource.PP_NFC -> R.string.pp_attributes_collected
                IdentificationSource.TR_NFC -> R.string.tr_attributes_collected
                else -> {
                    ErrorScreen(
                        imageRes = R.drawable.biometric_ic_user_card_error,
                        onClick = { showGenericError(vmListener, context) }
                    )
                    // Leaves the whole composable, so RequiredAttributesScreen is never composed
                    // when selectedDocument has no value.
                    return@MrzScanningUIManagementResourceState
                }
            }
            // Confirming reports this state's source through onSourceSelected; dismissing calls
            // onBack.
            RequiredAttributesScreen(selectedDocument,
                formattedAttrs,
                { onAttributesSelected(vmListener, resourceState) },
                { onErrorDismissed(vmListener) })
        }
        is MrzScanningResourceState.ShowScannerInfo -> {
            val firstDescription: Int
            val secondDescription: Int
            val thirdDescription: Int?
            val rawAnimationId: Int
            val helpAction: String
            // Passport uses one text set with no third description and the same animation whatever
            // fullOCRMode is. TR and the default branch switch strings and animation on
            // fullOCRMode: e.g. TR with fullOCRMode true gets the tr_ocr strings and the
            // complete-scan animation. The help action depends only on the source, not on the
            // mode.
            when (resourceState.selectedSource) {
                IdentificationSource.PP_NFC -> {
                    firstDescription = R.string.pp_scan_second
                    secondDescription = R.string.pp_scan_third
                    thirdDescription = null
                    rawAnimationId = R.raw.animation_passport_scan
                    helpAction = BiometricAction.PASS_NFC_STEP_NFC_INSTRUCTIONS.value()
                }
                IdentificationSource.TR_NFC -> {
                    if (resourceState.fullOCRMode) {
                        firstDescription = R.string.tr_ocr_scan_second
                        secondDescription = R.string.tr_ocr_scan_third
                        thirdDescription = R.string.tr_ocr_scan_fourth
                        rawAnimationId = R.raw.animation_id_document_complete_scan
                    } else {
                        firstDescription = R.string.tr_mrz_scan_second
                        secondDescription = R.string.tr_mrz_scan_third
                        thirdDescription = R.string.tr_mrz_scan_fourth
                        rawAnimationId = R.raw.animation_id_document_scan
                    }
                    helpAction = BiometricAction.TR_NFC_STEP_NFC_INSTRUCTIONS.value()
                }
                else -> {
                    if (resourceState.fullOCRMode) {
                        firstDescription = R.string.cc_ocr_scan_second
                        secondDescription = R.string.cc_ocr_scan_third
                        thirdDescription = R.string.cc_ocr_scan_fourth
                        rawAnimationId = R.raw.animation_id_document_complete_scan
                    } else {
                        firstDescription = R.string.cc_mrz_scan_second
                        secondDescription = R.string.cc_mrz_scan_third
                        thirdDescription = R.string.cc_mrz_scan_fourth
                        rawAnimationId = R.raw.animation_id_document_scan
                    }
                    helpAction = BiometricAction.CC_NFC_STEP_NFC_INSTRUCTIONS.value()
                }
            }
            // Confirming calls onPermissionRequest and skipping calls onBack.
            ScanInfoScreen(
                firstDescription,
                secondDescription,
                thirdDescription,
                helpAction,
                rawAnimationId,
                { onScanStepConfirmed(vmListener) },
                { onScanStepSkipped(vmListener) })
        }
        // This state shows the camera-permission explanation; its first callback calls
        // onPermissionRetry and its second calls onBack.
        MrzScanningResourceState.DismissedEvent -> {
            CameraPermissionInfoScreen(
                R.string.request_camera_mrz_permission_description,
                { onCameraPermissionRequested(vmListener) },
                { onCameraPermissionRetry(vmListener) })
        }
        // The second argument is passed as null; the first callback calls onRetry.
        MrzScanningResourceState.PermissionDeniedEvent -> {
            PermissionDeniedInfoScreen({ onPermissionDeniedDismissed(vmListener) }, null)
        }
        is MrzScanningResourceState.Error -> {
            // A null title or message is printed as the text "null" inside the log line.
            LogHelper.error("MrzScanningUIManagementResourceState",
                "Error with ${resourceState.title} ${resourceState.message}")
            // Same image as the unknown-source error above, but the click reports this state's own
            // message.
            ErrorScreen(
                imageRes = R.drawable.biometric_ic_user_card_error,
                onClick = { showErrorMessage(vmListener, resourceState, context) }
            )
        }
        else -> {}
    }
}

/**
 * Forwards the attributes screen's dismiss to onBack.
 */
private fun onErrorDismissed(vmListener: MrzScanningActions) {
    vmListener.onBack()
}

/**
 * Resolves the string at click time and passes the text, not the resource id, to onError.
 */
private fun showGenericError(vmListener: MrzScanningActions, context: Context) {
    val genericError =
        context.getString(R.string.generic_error_description)
    vmListener.onError(genericError)
}

/**
 * Throws ClassCastException for any other subtype; it is wired only from the ShowMrzInfo branch,
 * which keeps the cast valid.
 */
private fun onMrzDataSelected(vmListener: MrzScanningActions, state: MrzScanningResourceState) {
    vmListener.onInfoClick((state as MrzScanningResourceState.ShowMrzInfo).selectedSource)
}

private fun showErrorMessage(
    vmListener: MrzScanningActions,
    state: MrzScanningResourceState,
    context: Context
) {
    // Falls back to the generic description when message is null, so onError is always given a
    // non-null string.
    val description = (state as MrzScanningResourceState.Error).message
        ?: context.getString(R.string.generic_error_description)
    vmListener.onError(description)
}

/**
 * Bridges the scan-info confirm button to onPermissionRequest.
 */
private fun onScanStepConfirmed(vmListener: MrzScanningActions) {
    vmListener.onPermissionRequest()
}

/**
 * Throws ClassCastException for any other subtype; it is wired only from the
 * ShowRequiredAttributes branch.
 */
private fun onAttributesSelected(vmListener: MrzScanningActions, state: MrzScanningResourceState) {
    vmListener.onSourceSelected((state as MrzScanningResourceState.ShowRequiredAttributes).selectedSource)
}

/**
 * Skipping the scan-info step calls onBack.
 */
private fun onScanStepSkipped(vmListener: MrzScanningActions) {
    vmListener.onBack()
}

/**
 * The permission screen's first callback maps to onPermissionRetry.
 */
private fun onCameraPermissionRequested(vmListener: MrzScanningActions) {
    vmListener.onPermissionRetry()
}

/**
 * The permission screen's second callback maps to onBack.
 */
private fun onCameraPermissionRetry(vmListener: MrzScanningActions) {
    vmListener.onBack()
}

/**
 * The permission-denied screen's callback maps to onRetry.
 */
private fun onPermissionDeniedDismissed(vmListener: MrzScanningActions) {
    vmListener.onRetry()
}

/**
 * Wired to the MRZ info screen's retry callback and calls onBack.
 */
private fun onLoadingRetry(vmListener: MrzScanningActions) {
    vmListener.onBack()
}

/**
 * helpUrl receives the BiometricAction value chosen for the source unchanged; UiBroker shows it in
 * a web help dialog.
 */
private fun openInstructionsLink(context: Context, helpUrl: String) {
    UiBroker.showWebHelpDialog(context, helpUrl)
}
