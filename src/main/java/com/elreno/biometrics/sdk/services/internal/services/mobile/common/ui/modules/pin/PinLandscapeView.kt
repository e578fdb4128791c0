/*
 * Renders the landscape PIN entry screen from a single PinData value: the left half shows the
 * description, the entry dots, an optional error line and an optional help link, and the right
 * part holds the keypad. Key and backspace taps go straight to the PinData callbacks, and this
 * view keeps no PIN state, so typed digits only appear when the caller supplies a new PinData with
 * a longer pin. While showLoading is true, a translucent overlay with a spinner is drawn over the
 * screen.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.provider.LanguageProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.KeyboardLandscapeView
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components.PinCount
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

@Composable
internal fun PinCodeLandscapeView(
    modifier: Modifier = Modifier,
    pinData: PinData
) {
    // Read once per composition and used only as the font size of the help link.
    val preferences = getUIConfiguration().normalFontSize

    // The overlay is emitted before the Row but uses zIndex(1f), so it draws above its sibling
    // content. fillMaxSize makes it cover the parent.
    if (pinData.showLoading) {
        // remember keeps the same interaction source across recompositions. With indication set to
        // null, taps on the overlay show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // White at 50% alpha, so the screen stays visible but dimmed.
        val overlayBackground = Color(1f, 1f, 1f, 0.5f)

        // Semi-transparent overlay that swallows clicks while loading
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ::onOverlayClick
                )
                .background(overlayBackground)
                .fillMaxSize()
                .zIndex(1f)
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(width = dpWidth(86).dp, height = dpHeight(86).dp)
                    .align(Alignment.Center),
                color = ThemeColors.IconsColor(),
                strokeWidth = dpWidth(3).dp
            )
        }
    }

    // The left column asks for half the width, and the right column's fillMaxWidth takes whatever
    // the Row has left. For example, an 800dp Row gives 400dp to each column.
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.5f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VerticalSpace(50)

            TextStyled(
                textId = pinData.description,
                fontSize = 24.asSp().sp,
                textAlign = TextAlign.Center
            )

            VerticalSpace(50)

            // The number of dots comes from minPinDigit and the number filled from the PIN length.
            // In the preview, pin "23" with minPinDigit 4 gives 2 of 4 filled.
            PinCount(
                count = pinData.minPinDigit,
                filled = pinData.pin.length,
                error = pinData.failedPin,
                size = 24,
                spacing = 48
            )

            VerticalSpace(16)

            // The error line is composed only while failedPin is true. The dots also get the same
            // flag.
            if (pinData.failedPin) {
                TextComponent(
                    text = pinData.pinFailedDescription,
                    style = commonTextStyle(
                        color = ThemeColors.ErrorIconColor()
                    )
                )
            }

            // The help link and its spacers exist only when a callback is supplied. Without one,
            // the column's content stays packed at the top.
            pinData.onHelpClick?.let { onHelpClick ->

                Spacer(modifier = Modifier.weight(1f))

                TextButton(
                    onClick = onHelpClick,
                    colors =
                        ButtonDefaults.textButtonColors(contentColor = ThemeColors.HyperlinkTextColor())
                ) {
                    // The current context is read inside the button content so the label can be
                    // resolved through LanguageProvider rather than a plain string resource.
                    val context = LocalContext.current
                    Text(
                        text = LanguageProvider.getLocalizedString(
                            context,
                            R.string.forgot_your_address_pin
                        ),
                        fontSize = preferences.sp,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

            }
        }

        // This column fills the remaining width with the box background color and centres the
        // keypad vertically.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(ThemeColors.BoxBackgroundColor()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keypad events are passed through unchanged from PinData.
            KeyboardLandscapeView(
                onKeyClick = pinData.onKeyClick,
                onBackspaceClicked = pinData.onBackspaceClicked
            )
        }
    }
}

@Preview
@Composable
fun PinLandscapePreview() {
    // Sample state for the preview, with two of four digits entered, no loading and no error.
    val data = PinData(
        minPinDigit = 4,
        maxPinDigit = 4,
        pin = "23",
        showLoading = false,
        failedPin = false,
        description = R.string.not_found,
        pinFailedDescription = R.string.not_found,
        onKeyClick = ::onPinInput,
        onBackspaceClicked = ::onCancel,
        onHelpClick = ::onConfirm
    )

    // The preview renders the sample data through PinScreen, with its own title and back and help
    // handlers, rather than calling this composable directly.
    PinScreen(
        title = R.string.not_found,
        pinData = data,
        onBackClick = ::onBack,
        onHelpClick = ::onRetry
    )
}

/**
 * Empty handlers, passed as function references to satisfy the callback parameters in the preview
 * and overlay.
 */
private fun onBack() {}

private fun onRetry() {}

private fun onOverlayClick() {}

private fun onPinInput(input: String) {}

private fun onCancel() {}

private fun onConfirm() {}
