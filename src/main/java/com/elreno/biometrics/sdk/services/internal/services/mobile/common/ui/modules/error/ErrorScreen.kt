/*
 * Shows an error screen with an image, a bold title, a description and a rounded button, all given
 * as resource ids with generic defaults. ErrorScreen reads the current device orientation on each
 * composition and passes every argument, plus a modifier carrying the scaffold's padding, to
 * ErrorLandscape or ErrorPortrait. Each layout reads its sizes, font sizes and paddings from
 * getUIConfiguration. The button's onClick is the screen's only output.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

/** Composable function for the Error screen
 * This function provides us generic default values for the images, texts and button being used,
 * so, they can be overwritten if needed, but keeping the same behaviour and layout
 */
@Composable
fun ErrorScreen(
    errorTitle: Int = R.string.generic_error_title,
    errorDescription : Int = R.string.generic_error_description,
    buttonText : Int = R.string.retry_text,
    imageRes : Int = R.drawable.biometric_ic_user_error,
    imageColor : Color = ThemeColors.ErrorIconColor(),
    onClick : () -> Unit) {
    // With enabled set to false this handler never intercepts a back press, so back presses go to
    // whatever other back handling the host has.
    BackHandler(enabled = false) {
    }
    // LocalConfiguration is a composition local, so a rotation recomposes this screen and re-runs
    // the orientation check below.
    val configuration = LocalConfiguration.current
    // The padding supplied by BiometricScaffold is turned into a modifier and handed to the chosen
    // layout, which adds its own configured padding on top.
    BiometricScaffold { paddingValues ->
        val modifier = Modifier.padding(paddingValues)
        // Only ORIENTATION_LANDSCAPE selects the landscape layout; portrait, square and undefined
        // orientations all fall through to ErrorPortrait.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The callee takes onClick first and a modifier last, so the argument order differs
            // from ErrorScreen's own parameter list.
            ErrorLandscape(onClick, errorTitle, errorDescription, buttonText, imageRes, imageColor, modifier)
        } else {
            ErrorPortrait(onClick, errorTitle, errorDescription, buttonText, imageRes, imageColor, modifier)
        }
    }
}

/** Composable function responsible for the error layout,
 * sending the UI configuration parameters to its elements
 */
@Composable
fun ErrorLandscape(onClick: () -> Unit, titleId: Int, descriptionId: Int, buttonTextId: Int, imageResId: Int, imageColor: Color, modifier: Modifier = Modifier) {
    // UI Configuration for this screen
    val config = getUIConfiguration()
    // The configured padding is applied after the incoming modifier, so the two paddings add up.
    Column(
        modifier = modifier
            .padding(config.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top gap is a fixed 56, not taken from the UI configuration like the other spacings.
        VerticalSpace(56)
        ImageComponent(
            imageResId,
            Modifier.size(config.mainImageSize.dp),
            color = imageColor
        )
        // The same configured spacing value is used above the title and above the description.
        VerticalSpace(config.betweenTexts.dp)
        TextComponent(
            titleId,
            textAlign = TextAlign.Center,
            style = boldTextStyle(
                config.titleFontSize.sp,
                lineHeight = config.titleLineHeight.sp
            )
        )
        VerticalSpace(config.betweenTexts.dp)
        TextStyled(
            descriptionId,
            fontSize = config.normalFontSize.sp,
            lineHeight = config.normalLineHeight.sp,
            textAlign = TextAlign.Center
        )
        // A weighted spacer takes whatever height is left in the column, which pushes the button
        // to the bottom edge.
        Spacer(Modifier.weight(1f))
        // The button text uses the same font size and line height as the description. The button
        // gets a fixed height and width from the configuration instead of filling the row.
        RoundedButton(
            onClick, buttonTextId,
            config.normalFontSize.sp,
            config.normalLineHeight.sp,
            modifier = Modifier
                .height(config.roundedButtonHeight.dp)
                .width(config.roundedButtonWidth.dp)
        )
    }
}

/**
 * Portrait counterpart of ErrorLandscape, chosen for any orientation other than landscape. It
 * takes the same parameters and builds the same column: fixed top gap, image, title, description,
 * then a weighted spacer that holds the button at the bottom.
 */
@Composable
fun ErrorPortrait(onClick: () -> Unit, titleId: Int, descriptionId: Int, buttonTextId: Int, imageResId: Int, imageColor: Color, modifier: Modifier = Modifier) {
    // UI Configuration for this screen
    val config = getUIConfiguration()
    Column(
        modifier = modifier
            .padding(config.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Like the landscape layout, the top gap is a fixed 56 rather than a configured value.
        VerticalSpace(56)
        ImageComponent(
            imageResId,
            Modifier.size(config.mainImageSize.dp),
            color = imageColor
        )
        VerticalSpace(config.betweenTexts.dp)
        TextComponent(
            titleId,
            textAlign = TextAlign.Center,
            style = boldTextStyle(
                config.titleFontSize.sp,
                lineHeight = config.titleLineHeight.sp
            )
        )
        VerticalSpace(config.betweenTexts.dp)
        TextStyled(
            descriptionId,
            fontSize = config.normalFontSize.sp,
            lineHeight = config.normalLineHeight.sp,
            textAlign = TextAlign.Center
        )
        // The weighted spacer fills the leftover height, so the button sits at the bottom of the
        // padded column.
        Spacer(Modifier.weight(1f))
        RoundedButton(
            onClick, buttonTextId,
            config.normalFontSize.sp,
            config.normalLineHeight.sp,
            modifier = Modifier
                .height(config.roundedButtonHeight.dp)
                .width(config.roundedButtonWidth.dp)
        )
    }
}

@Preview
@Composable
fun ErrorScreenPreview() {
    // Only the title and description are overridden here. The button text, image and colour keep
    // their defaults, and the trailing lambda is an empty onClick.
    ErrorScreen(R.string.liveness_retry_title, R.string.liveness_retry_description) {}
}
