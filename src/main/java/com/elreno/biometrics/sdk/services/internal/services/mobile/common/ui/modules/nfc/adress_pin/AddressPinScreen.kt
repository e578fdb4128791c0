/*
 * Draws the address PIN entry screen: a scaffold with a navigation bar, and a body chosen by the
 * current screen orientation. All callbacks and PIN limits are bundled into one AddressPinData
 * that is passed to either the portrait or the landscape layout. The screen holds no state of its
 * own, so the caller supplies the current pin and updates it through the key and backspace
 * callbacks.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfc.adress_pin

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.BiometricTheme
import com.elreno.biometrics.sdk.utils.BiometricAction

@Composable
fun AddressPinScreen(
    minPinDigit: Int,
    maxPinDigit: Int,
    pin: String,
    allowSkip: Boolean,
    onSkipClick: () -> Unit,
    onKeyClick: (key: String) -> Unit,
    onBackspaceClicked: () -> Unit,
    onBackClick: () -> Unit,
    onHelpClick: (String) -> Unit,
) {
    // Because enabled is false, this handler never runs and the system back press is not
    // intercepted here; onBackClick is reached only through the navigation bar.
    BackHandler(enabled = false) {
        onBackClick()
    }

    val orientation = LocalConfiguration.current.orientation
    BiometricScaffold(
        topBar = {
            NavigationBar(
                title = R.string.address_pin,
                onBackClick = onBackClick,
                onHelpClick = {
                    onHelpClick(BiometricAction.CC_CHIP_PIN_ADDRESS_VALIDATE_RECOVER.value())
                }
            )
        }) { innerPadding ->
        Modifier
            .padding(16.dpWidth().dp)
            .padding(innerPadding)
            .let { modifier ->
                val data = AddressPinData(
                    onKeyClick, onBackspaceClicked, {
                        // Both the top bar and the body send the same recover action value, so
                        // help opens the same topic from either place.
                        onHelpClick(BiometricAction.CC_CHIP_PIN_ADDRESS_VALIDATE_RECOVER.value())
                    }, onSkipClick, minPinDigit, maxPinDigit, pin, allowSkip
                )
                // Only portrait picks the portrait layout; landscape and an undefined orientation
                // both fall through to the landscape layout.
                if (orientation == Configuration.ORIENTATION_PORTRAIT)
                    AddressPinPortrait(modifier, data)
                else
                    AddressPinLandscape(modifier, data)
            }
    }
}

@Preview(showBackground = true)
@Composable
fun AddressPinPreview() {
    BiometricTheme {
        // Previews with both PIN limits at zero, an empty pin, skipping allowed and callbacks that
        // do nothing.
        AddressPinScreen(0, 0, "", true, {}, {}, {}, {}, {})
    }
}
