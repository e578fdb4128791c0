/*
 * Holds a composable lambda that shows the chip-reading info screen with passport text and
 * animation, and passes three functions that do nothing as its callbacks.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.chipreadinfo

import androidx.compose.runtime.Composable
import com.elreno.biometrics.sdk.R

internal object ChipReadInfoScreenLambda {

    // Chip reading info screen for passports, with no-op callbacks
    val instance: @Composable () -> Unit = {
        ChipReadInfoScreen(
            R.string.pp_chip_reading_info_first,
            R.raw.animation_passport_reading,
            ::noOpFirst,
            ::noOpSecond,
            ::noOpThird
        )
    }
    /**
     * The bodies are empty, so invoking any callback has no effect.
     */
    private fun noOpFirst() {}
    private fun noOpSecond() {}
    private fun noOpThird() {}
}
