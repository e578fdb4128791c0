/*
 * Defines a composable lambda that renders OptionSourceScreen with seven fixed option codes, in
 * list order, plus selection and cancel handlers whose bodies are empty.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.optionsource

import androidx.compose.runtime.Composable

val optionSourceLambda: @Composable () -> Unit = {

    val options = listOf(
        "CMD",
        "TR_NFC",
        "CC_NFC",
        "PP_NFC",
        "TR_OCR",
        "CC_OCR",
        "PP_OCR"
    )

    OptionSourceScreen(
        options,
        ::onOptionSelectedNoOp,
        ::onCancelNoOp
    )
}

/**
 * Receives the selected option string but ignores it.
 */
private fun onOptionSelectedNoOp(option: String) {

}

private fun onCancelNoOp() {
}
