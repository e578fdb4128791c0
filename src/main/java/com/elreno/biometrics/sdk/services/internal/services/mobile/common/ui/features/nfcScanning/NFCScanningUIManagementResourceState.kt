/*
 * Renders the NFC document-scanning flow in Compose by switching on a ScanningResourceState and
 * passing user actions to ScanningListener. Two remembered holders, chipReadingDescription and
 * chipReadingProgress, outlive individual states. ShowNfcInfo seeds the description and gives the
 * view model a lambda through onChipReadStart. When run, that lambda registers an NfcTagListener
 * on NfcReaderHub, which rewrites the description when a tag is detected or lost.
 * ShowCollectingView reads both holders into NfcReadingScreen, and address PIN entry keeps its
 * digits in local state until four have been typed.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.nfcScanning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.processor.nfc.NfcReaderHub
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.activenfc.ShowNfcSettingsScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.attributes.RequiredAttributesScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.chipreadinfo.ChipReadInfoScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.collectedchipdata.CollectedChipDataScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.DetailedErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfc.adress_pin.AddressPinScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfcreading.NfcReadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.permissiondenied.PermissionDeniedInfoScreen
import com.elreno.biometrics.sdk.utils.BiometricAction
import pt.sibs.xplatform.framework.utils.Logger

@Composable
internal fun NFCScanningUIManagementResourceState(
    resourceState: ScanningResourceState,
    vmListener: ScanningListener
) {
    // Starts at -1 until the ShowNfcInfo branch or the tag listener writes a string resource. It
    // is remembered at this level, so the value carries over into the ShowCollectingView screens that
    // read it after the state changes.
    val chipReadingDescription = remember { mutableIntStateOf(-1) }
    // Null until a reading step is reported; the ShowCollectingView screens receive it as is.
    val chipReadingProgress = remember { mutableStateOf<Int?>(null) }
    // Read during composition because the generic error lambda below needs a Context to resolve
    // its localized text.
    val context = LocalContext.current
    // Shared by several error branches, so each of them reports the same localized generic
    // description through showError rather than its own text.
    val onGenericError = {
        vmListener.showError(context.getString(R.string.generic_error_description))
    }

    // Each state shows exactly one screen. Sources other than CC_NFC, PP_NFC and TR_NFC fall
    // through to an error screen in most branches, but not in the NFC settings branch.
    when (resourceState) {
        ScanningResourceState.Loading -> LoadingScreen()
        is ScanningResourceState.Retry -> {
            // The retry passes the state's selected source back, so the view model can restart the
            // same document type.
            ErrorScreen { vmListener.onRetryClick(resourceState.selectedSource) }
        }

        is ScanningResourceState.ShowCollectingView -> {
            // Only the animation differs between sources. CC_NFC and TR_NFC share the
            // identity-document animation, and PP_NFC uses the passport one.
            when (resourceState.selectedSource) {
                IdentificationSource.CC_NFC -> {
                    NfcReadingScreen(
                        chipReadingDescription.intValue,
                        chipReadingProgress.value,
                        R.raw.animation_id_document_reading,
                        { vmListener.onCancelClick() },
                        null
                    )
                }

                IdentificationSource.PP_NFC -> {
                    NfcReadingScreen(
                        chipReadingDescription.intValue,
                        chipReadingProgress.value,
                        R.raw.animation_passport_reading,
                        { vmListener.onCancelClick() },
                        null
                    )
                }

                IdentificationSource.TR_NFC -> {
                    NfcReadingScreen(
                        chipReadingDescription.intValue,
                        chipReadingProgress.value,
                        R.raw.animation_id_document_reading,
                        { vmListener.onCancelClick() },
                        null
                    )
                }
                else -> ErrorScreen(onClick = onGenericError)
            }
        }

        is ScanningResourceState.ShowCollectedDataView -> {
            // A failed collection shows the generic error screen instead of the collected-data
            // screen.
            if (resourceState.isSuccess) {
                CollectedChipDataScreen(
                    onClick = { vmListener.onCollectedDataClick() }, null)
            } else {
                ErrorScreen(onClick = onGenericError)
            }
        }

        is ScanningResourceState.ShowNfcInfo -> {
            // These three values are declared without initializers. Kotlin's definite assignment
            // then requires every branch that does not return to set all three.
            val animationRes: Int
            val chipReadingDescriptionRes: Int
            val chipReadingHelpAction: String
            when (resourceState.selectedSource) {
                // Example: for CC_NFC the info screen shows cc_chip_reading_info_first, and help
                // requests are tagged with the CC instruction action.
                IdentificationSource.CC_NFC -> {
                    // Sets the shared description so the later ShowCollectingView screen opens with
                    // the source-specific text.
                    chipReadingDescription.intValue = R.string.cc_chip_reading_description
                    chipReadingDescriptionRes = R.string.cc_chip_reading_info_first
                    chipReadingHelpAction = BiometricAction.CC_NFC_STEP_NFC_INSTRUCTIONS.value()
                    animationRes = R.raw.animation_id_document_reading
                }

                IdentificationSource.PP_NFC -> {
                    chipReadingDescription.intValue = R.string.pp_chip_reading_description
                    chipReadingDescriptionRes = R.string.pp_chip_reading_info_first
                    chipReadingHelpAction = BiometricAction.PASS_NFC_STEP_NFC_INSTRUCTIONS.value()
                    animationRes = R.raw.animation_passport_reading
                }

                IdentificationSource.TR_NFC -> {
                    chipReadingDescription.intValue = R.string.tr_chip_reading_description
                    chipReadingDescriptionRes = R.string.tr_chip_reading_info_first
                    chipReadingHelpAction = BiometricAction.TR_NFC_STEP_NFC_INSTRUCTIONS.value()
                    animationRes = R.raw.animation_id_document_reading
                }

                else -> {
                    ErrorScreen(
                        imageRes = R.drawable.biometric_ic_user_card_error,
                        onClick = onGenericError,
                    )
                    // Leaves the composable after drawing the error, so ChipReadInfoScreen and the
                    // listener lambda below are never reached for unsupported sources.
                    return
                }
            }
            // Remembered without keys, so the lambda keeps the resourceState and state holders
            // from the first composition of this branch, even if a later ShowNfcInfo state
            // differs.
            val onClick = remember {
                // The lambda only registers the NFC listener when something calls it. Here it is
                // handed to the view model through onChipReadStart, which decides whether and when
                // to run it.
                mutableStateOf({
                    registerNfcListener(
                        chipReadingDescription,
                        resourceState,
                        chipReadingProgress,
                        vmListener
                    )
                })
            }

            // Pressing the main button does not start reading directly. It passes the address PIN,
            // the source and the registration lambda to onChipReadStart.
            ChipReadInfoScreen(
                info = chipReadingDescriptionRes,
                lottieAnimation = animationRes,
                onPrimaryAction = { vmListener.onHelpClick(chipReadingHelpAction) },
                onBack = { vmListener.onBackClicked() },
                onClick = {
                    vmListener.onChipReadStart(resourceState.addressPin, resourceState.selectedSource, onClick.value)
                }
            )
        }

        is ScanningResourceState.ShowRequiredAttributes -> {
            // Dots become underscores for the displayed list, so "a.b" is shown as "a_b". The
            // completion callback still receives the original, unchanged attributes.
            val requiredAttributes = resourceState.attributes.map { it.replace(".", "_") }
            // An unsupported source draws the generic error screen and returns, so
            // RequiredAttributesScreen is skipped.
            val attributesDescription: Int = when (resourceState.selectedSource) {
                IdentificationSource.CC_NFC -> R.string.cc_attributes_collected
                IdentificationSource.PP_NFC -> R.string.pp_attributes_collected
                IdentificationSource.TR_NFC -> R.string.tr_attributes_collected
                else -> {
                    ErrorScreen(onClick = onGenericError)
                    return
                }
            }

            RequiredAttributesScreen(
                titleRes = attributesDescription,
                attributes = requiredAttributes,
                onClick = { vmListener.onAttributesCompleted(resourceState.attributes) },
                onBack = { vmListener.onBackClicked() }
            )
        }

        is ScanningResourceState.ShowNFCAdapterSettings ->
            ShowNfcSettingsScreen(
                onClick = { vmListener.onPermissionSettingsClick() },
                onBack = { vmListener.onBackClicked() },
                descriptionRes = when (resourceState.selectedSource) {
                    // Unlike the other branches, an unsupported source here still shows the
                    // settings screen, with R.string.not_found as its description.
                    IdentificationSource.CC_NFC -> R.string.cc_show_nfc_settings_description
                    IdentificationSource.PP_NFC -> R.string.pp_show_nfc_settings_description
                    IdentificationSource.TR_NFC -> R.string.tr_show_nfc_settings_description
                    else -> R.string.not_found

                }
            )

        // This state is compared by equality rather than with is, so it carries no per-instance
        // data.
        ScanningResourceState.ShowPermissionDeniedInfo ->
            PermissionDeniedInfoScreen(
                onClick = { vmListener.onPermissionDenied() }, null
            )

        is ScanningResourceState.Error -> {
            // Logs both title and message before showing the generic card error screen.
            Logger.loge(
                "NFCScanningManagementResourceState",
                "Error with " + resourceState.title + " " + resourceState.message
            )
            ErrorScreen(
                imageRes = R.drawable.biometric_ic_user_card_error,
                onClick = onGenericError,
            )
        }

        is ScanningResourceState.ShowAddressPin -> {
            // The PIN text exists only while this branch is composed. When the state leaves
            // ShowAddressPin and later returns, the text starts again from empty.
            val addressPinData = remember { mutableStateOf("") }
            // The minimum and maximum are both 4, and onPinDigit is given the same length, so only
            // a four-digit PIN is ever reported.
            AddressPinScreen(
                maxPinDigit = 4,
                minPinDigit = 4,
                pin = addressPinData.value,
                allowSkip = resourceState.allowSkipAddress,
                onSkipClick = { vmListener.onAddressPinSkip() },
                onKeyClick = { digit ->
                    onPinDigit(4, vmListener, addressPinData, digit)
                },
                onBackspaceClicked = { removeLastDigit(addressPinData) },
                onBackClick = { vmListener.onBackClicked() },
                onHelpClick = { vmListener.onHelpClick(it) }
            )
        }

        is ScanningResourceState.ShowErrorAddressPin -> {
            // The number of allowed retries is passed as the description's format argument. The
            // primary button retries and the secondary button goes back.
            DetailedErrorScreen(
                onPrimaryClick = { vmListener.onPinAddressRetryClick() },
                onSecondaryClick = { vmListener.onBackClicked() },
                onTextClick = {
                    vmListener.onHelpClick(
                        BiometricAction.CC_CHIP_PIN_ADDRESS_VALIDATE_ERROR.value()
                    )
                },
                textRes = R.string.error_address_pin_underline_btn,
                titleRes = R.string.error_address_pin,
                descriptionRes = R.string.error_address_pin_description,
                description1Arg = resourceState.pinAllowedRetries,
                secondaryButtonRes = R.string.error_address_pin_outlined_btn,
                primaryButtonRes = R.string.error_address_pin_filled_btn,
                iconRes = R.drawable.biometric_ic_pin_code_error
            )
        }

        ScanningResourceState.ShowErrorAddressPinBlocked -> {
            // A blocked PIN offers no retry. Its only button reports a fixed "Pin is blocked"
            // message through showError.
            DetailedErrorScreen(
                onSecondaryClick = { vmListener.showError("Pin is blocked") },
                onTextClick = {
                    vmListener.onHelpClick(
                        BiometricAction.CC_CHIP_PIN_ADDRESS_VALIDATE_ERROR.value()
                    )
                },
                textRes = R.string.error_address_pin_blocked_underline_btn,
                titleRes = R.string.error_address_pin_blocked,
                descriptionRes = R.string.error_address_pin_blocked_description,
                secondaryButtonRes = R.string.error_address_pin_blocked_filled_btn,
                iconRes = R.drawable.biometric_ic_circle_x
            )
        }
    }
}

/**
 * Resets the shared description to the source text, then registers a tag listener that toggles the
 * description between the tag-detected text and the source text. Each call adds another listener
 * to the hub.
 */
private fun registerNfcListener(
    chipReadingDescription: MutableIntState,
    resourceState: ScanningResourceState,
    chipReadingProgress: MutableState<Int?>,
    listener: ScanningListener
) {
    val onProgress = { msg: String, progress: Float ->
        updateReadingProgress(chipReadingProgress, msg, progress)
    }
    // Restores the source-specific text before listening, in case an earlier tag event left the
    // tag-detected text in place.
    setChipReadingDescription(resourceState, chipReadingDescription)

    // The detected and lost callbacks only rewrite the shared description. Completion is forwarded
    // to the scanning listener.
    val nfcListener = NfcTagListener(
        onDetected = { setTagDetectedDescription(chipReadingDescription) },
        onLost = { setChipReadingDescription(resourceState, chipReadingDescription) },
        listener = listener,
    )
    Logger.logd("NFCIdCardReader", "registerListener()")
    // Registration happens on the hub's shared broadcaster, so the listener receives callbacks
    // from the reader independently of this composition.
    NfcReaderHub.broadcaster.listeners.add(nfcListener)
}

/**
 * Shown while a tag is in the field. setChipReadingDescription replaces it again when the tag is
 * lost.
 */
private fun setTagDetectedDescription(chipReadingDescription: MutableIntState) {
    chipReadingDescription.intValue = R.string.chip_reading_description_tag_detected
}

/**
 * Used both at registration and whenever a tag is lost, so the description returns to the
 * source-specific text.
 */
private fun setChipReadingDescription(
    resourceState: ScanningResourceState,
    chipReadingDescription: MutableIntState,
) {
    // The cast throws for any state other than ShowNfcInfo; callers here only pass the ShowNfcInfo
    // state. Other sources leave the text unchanged.
    when ((resourceState as ScanningResourceState.ShowNfcInfo).selectedSource) {
        IdentificationSource.CC_NFC -> chipReadingDescription.intValue = R.string.cc_chip_reading_description
        IdentificationSource.PP_NFC -> chipReadingDescription.intValue = R.string.pp_chip_reading_description
        IdentificationSource.TR_NFC -> chipReadingDescription.intValue = R.string.tr_chip_reading_description
        else -> {}
    }
}

// Maps the reported reading step to its progress text; unknown step names fall back to UNKNOWN.
private fun updateReadingProgress(state: MutableState<Int?>, msg: String, progress: Float) {
    // valueOf matches the exact constant name and throws for any other string, including a
    // different letter case.
    val step = try {
        NfcReadingStep.valueOf(msg)
    } catch (e: Exception) {
        NfcReadingStep.UNKNOWN
    }
    // The text is chosen by the step's declaration position in NfcReadingStep, not by its name.
    // Reordering that enum changes which string each step shows. For example, the step at position
    // 3 shows nfc_card_dir.
    state.value = when (step.ordinal) {
        0 -> R.string.nfc_card_capabilities
        1 -> R.string.nfc_card_acess
        2 -> R.string.nfc_card_security
        3 -> R.string.nfc_card_dir
        4 -> R.string.nfc_select_applicaiton
        5 -> R.string.nfc_secure_channel
        6 -> R.string.nfc_common_data_elements
        7 -> R.string.nfc_document_security
        8 -> R.string.nfc_mrz_information
        9 -> R.string.nfc_face_identification_features
        10 -> R.string.nfc_finger_identification_features
        11 -> R.string.nfc_iris_identification_features
        12 -> R.string.nfc_displayed_signature
        13 -> R.string.nfc_additional_personal_details
        14 -> R.string.nfc_optional_details
        15 -> R.string.nfc_security_options
        16 -> R.string.nfc_active_authentication_public_key_info
        17 -> R.string.nfc_address
        // The step at position 18 clears the progress text until progress reaches 100. For
        // example, 99.5f gives null and 100f gives nfc_finish.
        18 -> if (progress < 100.0f) null else R.string.nfc_finish
        // Positions beyond 19 are not mapped and throw NoWhenBranchMatchedException.
        19 -> R.string.not_found
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Appends one digit and reports the PIN only when the length is exactly reached. For example,
 * "123" plus "4" gives "1234" and calls onPinComplete. Further digits make the length 5, so there
 * is no second report.
 */
private fun onPinDigit(length: Int, listener: ScanningListener, state: MutableState<String>, digit: String) {
    state.value += digit
    if (state.value.length == length) {
        listener.onPinComplete(state.value)
    }
}

/**
 * The empty check makes backspace on an empty PIN do nothing. Otherwise one character is dropped,
 * so "12" becomes "1".
 */
private fun removeLastDigit(state: MutableState<String>) {
    if (state.value.isNotEmpty()) {
        state.value = state.value.dropLast(1)
    }
}
