/*
 * Draws the landscape address PIN entry screen as two side-by-side columns: the left half holds
 * the instructions, a progress indicator for the digits entered, a help link and an optional skip
 * button, and the right side holds the on-screen keypad. All state and actions come in through
 * AddressPinData. Key presses and backspace go out through its callbacks, so the caller owns the
 * PIN text. The caller passes a new AddressPinData with the updated pin, and that redraws the
 * indicator.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfc.adress_pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.provider.LanguageProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedStrokedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.KeyboardLandscapeView
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.PinCount
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

@Composable
fun AddressPinLandscape(modifier: Modifier = Modifier, addressPinData: AddressPinData) {

    // The context is read once here and captured by the help button's content lambda, which uses
    // it to look up the localized link text.
    val context = LocalContext.current
    // The font, line height and button sizes come from the shared UI configuration as plain
    // numbers. They are turned into sp or dp where they are used, so this screen stays in step
    // with the other screens that use the same configuration.
    val uiConfiguration = getUIConfiguration()
    val normalFontSize = uiConfiguration.normalFontSize
    val normalLineHeight = uiConfiguration.normalLineHeight
    val roundedButtonWidth = uiConfiguration.roundedButtonWidth
    val roundedButtonHeight = uiConfiguration.roundedButtonHeight

    Row(
        modifier = modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxWidth(.5f) pins this column to half the row. In the 800dp-wide preview it gets
        // 400dp, whatever the length of its text.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            VerticalSpace(50)

            TextStyled(
                textId = R.string.address_pin_description,
                textAlign = TextAlign.Center,
                fontSize = 24.asSp().sp
            )

            VerticalSpace(50)

            // The indicator gets minPinDigit as its slot count and the current pin length as the
            // filled count. In the preview, pin "23" with minPinDigit 4 gives 2 of 4 filled.
            PinCount(
                addressPinData.minPinDigit,
                addressPinData.pin.length,
                false,
                size = 24,
                spacing = 48
            )

            VerticalSpace(50)

            // Only the click is passed to the caller through onHelpClick; this screen does nothing
            // else when the link is tapped.
            TextButton(
                onClick = addressPinData.onHelpClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ThemeColors.HyperlinkTextColor()
                ),
                content = {
                    val language = LanguageProvider.language
                    Text(
                        LanguageProvider.getLocalizedString(
                            context,
                            R.string.forgot_your_address_pin
                        ),
                        fontSize = normalFontSize.sp,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline
                    )
                }
            )

            // When allowSkip is false, both the 40dp spacer and the button are left out, so
            // nothing below the help link keeps empty space.
            if (addressPinData.allowSkip) {

                VerticalSpace(40)

                RoundedStrokedButton(
                    onClick = addressPinData.onSkipClick,
                    textRes = R.string.continue_without_address_pin,
                    fontSize = normalFontSize.sp,
                    lineHeight = normalLineHeight.sp,
                    modifier = Modifier.height(roundedButtonHeight.dp).width(roundedButtonWidth.dp)
                )
            }
        }

        // Row measures its children in order, so fillMaxWidth here takes only the width the first
        // column leaves, about the other half. The background color marks this area off as the
        // keypad panel.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(ThemeColors.BoxBackgroundColor()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The keypad holds no PIN itself. Each tap is forwarded unchanged, and any limit on
            // length, such as maxPinDigit, has to be applied by the caller's handlers.
            KeyboardLandscapeView(
                onKeyClick = addressPinData.onKeyClick,
                onBackspaceClicked = addressPinData.onBackspaceClicked
            )
        }
    }
}

@Preview(widthDp = 800, heightDp = 360)
@Composable
internal fun AddressPinLandscapePreview() {

    // The preview sets allowSkip to true, so the skip button shows, and gives a partly entered PIN
    // so the indicator shows filled and empty slots.
    AddressPinLandscape(
        addressPinData = AddressPinData(
            pin = "23",
            minPinDigit = 4,
            maxPinDigit = 4,
            onSkipClick = {},
            onHelpClick = {},
            onKeyClick = {},
            onBackspaceClicked = {},
            allowSkip = true
        )
    )
}
