/*
 * Lays out the portrait address-PIN entry screen as a top-aligned, horizontally centred column,
 * driven entirely by one AddressPinData value. From top to bottom it shows a description, a
 * digit-count indicator, an on-screen keyboard, a help link and, when allowed, a skip button. Key,
 * backspace, help and skip callbacks are passed through unchanged, so the caller owns the pin
 * string and must update it for the indicator to change. This view only reads the pin length and
 * the flags. Text and button sizes are plain numbers taken from getUIConfiguration and converted
 * to sp or dp where they are used.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfc.adress_pin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.provider.LanguageProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedStrokedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.KeyboardView
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.PinCount
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.BiometricTheme
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

@Composable
internal fun AddressPinPortrait(modifier: Modifier = Modifier, addressPinData: AddressPinData) {

    // The context is needed because the help link text is resolved through LanguageProvider and
    // not through a Compose string resource.
    val context = LocalContext.current
    val uiConfiguration = getUIConfiguration()
    val normalFontSize = uiConfiguration.normalFontSize
    val normalLineHeight = uiConfiguration.normalLineHeight
    val roundedButtonWidth = uiConfiguration.roundedButtonWidth
    val roundedButtonHeight = uiConfiguration.roundedButtonHeight

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top) {

        TextStyled(
            textId = R.string.address_pin_description,
            textAlign = TextAlign.Center,
        )

        VerticalSpace(16)

        // The indicator receives the minimum digit count and the current pin length, so
        // minPinDigit 4 with pin "23" passes 4 and 2; maxPinDigit is not passed here.
        PinCount(addressPinData.minPinDigit, addressPinData.pin.length, false)

        VerticalSpace(16)

        // Weighted spacers split the column's leftover height. With skip allowed, the 0.6 and 1
        // weights put about 0.6/1.6 of the free space above the keyboard and 1/1.6 above the skip
        // button. Without skip, this spacer takes all of it, which pushes the keyboard and link to
        // the bottom.
        Spacer(Modifier.weight(0.6f))

        KeyboardView(addressPinData.onKeyClick, addressPinData.onBackspaceClicked)

        VerticalSpace(16)
        // The help action is drawn as an underlined, hyperlink-coloured text button rather than a
        // filled button.
        TextButton(
            onClick = addressPinData.onHelpClick,
            colors = ButtonDefaults.textButtonColors(
                contentColor = ThemeColors.HyperlinkTextColor()
            )
        ) {
            Text(
                text = LanguageProvider.getLocalizedString(context, R.string.forgot_your_address_pin),
                fontSize = normalFontSize.sp,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline
            )
        }

        // The skip button and its weighted spacer are added only when allowSkip is true, so the
        // layout above shifts depending on this flag.
        if (addressPinData.allowSkip) {
            Spacer(Modifier.weight(1f))
            RoundedStrokedButton(
                onClick = addressPinData.onSkipClick,
                textRes = R.string.continue_without_address_pin,
                fontSize = normalFontSize.sp,
                lineHeight = normalLineHeight.sp,
                modifier = Modifier
                    .height(roundedButtonHeight.dp)
                    .width(roundedButtonWidth.dp)
            )
        }
    }
}

/**
 * Builds the portrait view with sample data: a four-digit minimum and maximum, two digits entered,
 * skipping on and no-op callbacks.
 */
@Composable
internal fun AddressPinPortraitPreview() {
    BiometricTheme {
        AddressPinPortrait(
            addressPinData = AddressPinData(
                minPinDigit = 4,
                maxPinDigit = 4,
                pin = "23",
                allowSkip = true,
                onKeyClick = {},
                onBackspaceClicked = {},
                onSkipClick = {},
                onHelpClick = {}
            )
        )
    }
}
