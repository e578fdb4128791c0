/*
 * Defines a composable lambda that shows NfcReadingScreen with the chip-reading description
 * string, a null second argument and the passport-reading animation.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfcreading

import androidx.compose.runtime.Composable
import com.elreno.biometrics.sdk.R

val nfcReadingScreenLambda: @Composable () -> Unit = {

    NfcReadingScreen(
        R.string.pp_chip_reading_description,
        null,
        R.raw.animation_passport_reading,
        ::onPrimaryNoOp,
        ::onSecondaryNoOp
    )

}

/**
 * Passed by reference as the fourth argument; its empty body means that callback does nothing.
 */
private fun onPrimaryNoOp() {

}

private fun onSecondaryNoOp() {
}
