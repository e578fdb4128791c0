/*
 * Holds the current PIN, its minimum and maximum digit counts, a skip flag, and callbacks for key,
 * backspace, help and skip.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfc.adress_pin

data class AddressPinData(
    val onKeyClick: (char: String) -> Unit,
    val onBackspaceClicked: () -> Unit,
    val onHelpClick: () -> Unit,
    val onSkipClick: () -> Unit,
    val minPinDigit: Int,
    val maxPinDigit: Int,
    val pin: String,
    val allowSkip: Boolean,
)
