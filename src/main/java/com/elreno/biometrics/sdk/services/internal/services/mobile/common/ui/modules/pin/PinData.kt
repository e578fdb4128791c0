package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin

/**
 * A data class that represents the data to build a pin code screen.
 * @param maxPinDigit The maximum number of digits in a pin code.
 * @param description The description of the pin code screen.
 * @param onKeyClick The callback when a key is clicked.
 * @param onHelpClick The callback when the help button is clicked.
 */
data class PinData(
    val minPinDigit: Int,
    val maxPinDigit: Int,
    val pin: String,
    val showLoading: Boolean,
    val failedPin: Boolean,
    val description: Int,
    val pinFailedDescription: Int,
    val onKeyClick: (String) -> Unit,
    val onBackspaceClicked: () -> Unit,
    val onHelpClick: (() -> Unit)?
)
