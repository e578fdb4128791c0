/*
 * Draws the portrait PIN entry screen entirely from one PinData value: a description, digit
 * indicators, an error or blank line, a keypad and an optional help link, stacked in a centered
 * column. Key and backspace presses go straight to the PinData callbacks, so the entered digits
 * are held and updated outside this file, and the screen only reflects them. While showLoading is
 * set, a translucent overlay with a spinner is drawn over the column. The preview feeds a sample
 * PinData to PinScreen.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.provider.LanguageProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.KeyboardView
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.PinCount
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

/**
 * Composable function to render the pin screen in portrait mode.
 * @param modifier Modifier for the pin screen.
 * @param pinData Pin data for the displayed layout.
 */
@Composable
fun PinCodePortraitView(modifier: Modifier = Modifier, pinData: PinData) {

    // Read once per composition and used only for the help link's font size.
    val textSize = getUIConfiguration().normalFontSize

    // The overlay is emitted before the Column, so zIndex(1f) is what draws it above the column.
    // The remembered no-op click handler takes taps that would otherwise reach the keypad
    // underneath, and remember keeps the same lambda instance across recompositions.
    if (pinData.showLoading) {
        // Semi-transparent overlay that swallows clicks while loading
        Box(modifier = Modifier
            .clickable(onClick = remember { {} })
            .fillMaxSize()
            .background(color = Color(1f, 1f, 1f, 0.5f))
            .zIndex(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The size goes through dpWidth and dpHeight separately, so the two sides are computed
            // independently from 86.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(
                        dpWidth(86).dp,
                        dpHeight(86).dp
                    )
                    .align(Alignment.Center),
                color = ThemeColors.IconsColor(),
                strokeWidth = dpWidth(3).dp
            )
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextStyled(textId = pinData.description, textAlign = TextAlign.Center)
        VerticalSpace(16)
        // The number of indicators comes from minPinDigit and the filled count from the current
        // pin length, e.g. pin "23" with minPinDigit 4 shows two of four filled.
        PinCount(
            count = pinData.minPinDigit,
            filled = pinData.pin.length,
            error = pinData.failedPin
        )
        VerticalSpace(16)
        // The blank "\n" text keeps a line of height in place when there is no error, so the
        // layout below moves less when the error message appears.
        if (pinData.failedPin) {
            TextComponent(
                text = pinData.pinFailedDescription,
                style = commonTextStyle(color = ThemeColors.ErrorIconColor())
            )
        } else
            Text(text = "\n")

        // The weighted spacers share the leftover column height equally: two gaps around the
        // keypad, or three when the help link adds its own spacer.
        Spacer(Modifier.weight(1f))
        KeyboardView(pinData.onKeyClick, pinData.onBackspaceClicked)
        Spacer(Modifier.weight(1f))
        // The help link and its trailing spacer appear only when onHelpClick is non-null; the
        // preview passes null, so it shows none.
        pinData.onHelpClick?.let {
            TextButton(
                onClick =  it,
                colors = ButtonDefaults.textButtonColors(contentColor = ThemeColors.HyperlinkTextColor())
            ) {
                Text(
                    text = LanguageProvider.getLocalizedString(LocalContext.current, R.string.forgot_your_address_pin),
                    fontSize = textSize.sp,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                )
            }
            Spacer(Modifier.weight(1f))
        }
    }
}

// Preview of the pin screen
@Composable
fun PinPreview() {

    // The sample uses a four-digit PIN with two digits entered, no loading and no error, and no-op
    // callbacks.
    PinScreen(
        remember { {} },
        remember { {} },
        R.string.not_found,
        pinData = PinData(
            minPinDigit = 4,
            maxPinDigit = 4,
            pin = "23",
            showLoading = false,
            failedPin = false,
            description = R.string.not_found,
            pinFailedDescription = R.string.not_found,
            onKeyClick = remember { { _: String -> } },
            onBackspaceClicked = remember { {} },
            onHelpClick = null
        )
    )

}
