/*
 * Shows the NFC chip-reading screen: a fixed "ready to read" heading, a caller-chosen title, an
 * optional subtitle, a looping Lottie animation and a cancel button at the bottom.
 * NfcReadingScreen wraps everything in BiometricScaffold, passes the scaffold's inner padding down
 * as a modifier, and picks the landscape or portrait function from the current orientation. Both
 * layout functions build identical columns, sized by the values from getUIConfiguration(). The
 * system back press is sent to onBackClick, and the cancel button calls onCancelClick. A
 * light-mode preview renders the screen with sample strings and an animation.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.nfcreading

import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.activity.compose.BackHandler
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedStrokedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.BiometricTheme
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

/**
 * Entry point for the screen, where titleId and lottieFile are required and subtitleId and
 * onBackClick are optional. The caller decides what cancel and back do, because the screen only
 * reports those events.
 */
@Composable
fun NfcReadingScreen(
    @StringRes titleId: Int,
    @StringRes subtitleId: Int? = null,
    @RawRes lottieFile: Int,
    onCancelClick: () -> Unit,
    onBackClick: (() -> Unit)? = null
) {
    // BackHandler is enabled by default, so it always takes the back press. When onBackClick is
    // null, the press is consumed and nothing happens, which keeps the user on this screen.
    BackHandler {
        onBackClick?.invoke()
    }
    BiometricScaffold { innerPaddingValues ->
        val modifier: Modifier = Modifier.padding(paddingValues = innerPaddingValues)
        // The configuration is read during composition, so rotating the device recomposes this
        // branch and switches between the two layouts.
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            NfcReadingLandscape(
                onCancelClick = onCancelClick,
                titleId = titleId,
                lottieFile = lottieFile,
                modifier = modifier,
                subtitleId = subtitleId,
            )
        } else {
            NfcReadingPortrait(
                onCancelClick = onCancelClick,
                titleId = titleId,
                lottieFile = lottieFile,
                modifier = modifier,
                subtitleId = subtitleId
            )
        }
    }
}

/**
 * Builds the portrait layout: texts stacked at the top, the animation below them, and the cancel
 * button pushed to the bottom of the column.
 */
@Composable
fun NfcReadingPortrait(
    onCancelClick: () -> Unit,
    @StringRes titleId: Int,
    @RawRes lottieFile: Int,
    modifier: Modifier = Modifier,
    @StringRes subtitleId: Int? = null
) {
    val configuration = getUIConfiguration()
    // The composition loads asynchronously and is null until ready, and LottieAnimation draws
    // nothing in the meantime. Keying the load on lottieFile means a different resource id starts
    // a new load.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieFile))
    Column(
        modifier = modifier.padding(configuration.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This 56-unit top gap is a fixed value, unlike the other gaps, which come from the
        // configuration.
        VerticalSpace(56)
        // The heading is always the chip_ready_read string, whatever titleId holds, so titleId
        // only controls the second line.
        TextComponent(
            text = R.string.chip_ready_read,
            style = boldTextStyle(
                fontSize = configuration.titleFontSize.sp,
                lineHeight = configuration.titleLineHeight.sp
            )
        )
        VerticalSpace(configuration.betweenTexts.dp)
        TextStyled(
            textId = titleId,
            textAlign = TextAlign.Center
        )
        VerticalSpace(configuration.betweenTexts.dp)
        // With no subtitle, an empty Text still fills one line. This keeps the animation and the
        // gaps around it at about the same height in both cases.
        if (subtitleId != null) {
            TextComponent(
                text = subtitleId,
                style = boldTextStyle(
                    fontSize = configuration.normalFontSize.sp,
                    lineHeight = configuration.normalLineHeight.sp
                )
            )
        } else {
            Text(text = "")
        }
        VerticalSpace(configuration.betweenElements.dp)
        // IterateForever loops the animation for as long as the screen stays in composition, so no
        // code is needed to restart it.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .width(configuration.animationWidth.dp)
                .height(configuration.animationHeight.dp),
            iterations = LottieConstants.IterateForever
        )
        // The weighted spacer takes all leftover column height, which pins the cancel button to
        // the bottom edge inside the padding.
        Spacer(modifier = Modifier.weight(1f))
        RoundedStrokedButton(
            onClick = onCancelClick,
            textRes = R.string.cancel,
            fontSize = configuration.normalFontSize.sp,
            lineHeight = configuration.normalLineHeight.sp,
            modifier = Modifier
                .width(configuration.roundedButtonWidth.dp)
                .height(configuration.roundedButtonHeight.dp),

            )
    }
}

/**
 * Landscape layout, with the same order, sizes and conditional subtitle as the portrait function,
 * so changes that apply to both orientations have to be made in both places.
 */
@Composable
fun NfcReadingLandscape(
    onCancelClick: () -> Unit,
    @StringRes titleId: Int,
    @RawRes lottieFile: Int,
    modifier: Modifier = Modifier,
    @StringRes subtitleId: Int? = null
) {

    val configuration = getUIConfiguration()
    // This function loads its own composition, so switching orientation restarts the animation
    // from the composition held here.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieFile))
    Column(
        modifier = modifier.padding(configuration.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(56)
        TextComponent(
            text = R.string.chip_ready_read,
            style = boldTextStyle(
                fontSize = configuration.titleFontSize.sp,
                lineHeight = configuration.titleLineHeight.sp
            )
        )
        VerticalSpace(configuration.betweenTexts.dp)
        TextStyled(
            textId = titleId,
            textAlign = TextAlign.Center
        )
        VerticalSpace(configuration.betweenTexts.dp)
        // Same empty-Text placeholder as in portrait, which keeps the vertical spacing the same
        // with or without a subtitle.
        if (subtitleId != null) {
            TextComponent(
                text = subtitleId,
                style = boldTextStyle(
                    fontSize = configuration.normalFontSize.sp,
                    lineHeight = configuration.normalLineHeight.sp
                )
            )
        } else {
            Text(text = "")
        }
        VerticalSpace(configuration.betweenElements.dp)
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .width(configuration.animationWidth.dp)
                .height(configuration.animationHeight.dp),
            iterations = LottieConstants.IterateForever
        )
        // Weighted spacer that anchors the cancel button to the bottom of the landscape column.
        Spacer(modifier = Modifier.weight(1f))
        RoundedStrokedButton(
            onClick = onCancelClick,
            textRes = R.string.cancel,
            fontSize = configuration.normalFontSize.sp,
            lineHeight = configuration.normalLineHeight.sp,
            modifier = Modifier
                .width(configuration.roundedButtonWidth.dp)
                .height(configuration.roundedButtonHeight.dp),

            )
    }
}

/**
 * The preview omits onBackClick, so back presses in interactive preview are swallowed, and cancel
 * does nothing.
 */
@Preview(uiMode = UI_MODE_NIGHT_NO)
@Composable
fun NfcReadingPreview() {
    BiometricTheme() {
        NfcReadingScreen(
            titleId = R.string.chip_title_nfc_detected,
            subtitleId = R.string.approach,
            lottieFile = R.raw.lottie_dragged_nfc_alone,
            onCancelClick = {}
        )
    }
}
