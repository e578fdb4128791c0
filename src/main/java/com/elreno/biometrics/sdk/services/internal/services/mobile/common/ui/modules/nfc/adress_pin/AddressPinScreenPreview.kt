/*
 * Shows AddressPinScreen in the IDE preview pane inside BiometricTheme, with a fixed four-digit
 * PIN length, two digits already entered, skipping allowed and callbacks that do nothing.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfc.adress_pin

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.BiometricTheme

@Preview(showBackground = true)
@Composable
internal fun AddressPinScreenPreview() {
    BiometricTheme {
        AddressPinScreen(
            minPinDigit = 4,
            maxPinDigit = 4,
            pin = "23",
            allowSkip = true,
            onKeyClick = {},
            onBackspaceClicked = {},
            onSkipClick = {},
            onHelpClick = {},
            onBackClick = {},
        )
    }
}
