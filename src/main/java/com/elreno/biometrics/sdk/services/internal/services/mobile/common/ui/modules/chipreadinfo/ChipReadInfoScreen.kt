/*
 * Shows an instruction screen for reading a chip, with two numbered steps, a looping animation and
 * a start button. ChipReadInfoScreen sets up back handling and the scaffold with its navigation
 * bar, then picks the landscape or portrait body from the device orientation. Both bodies take the
 * caller's first-step text, animation and click callback, and read every size from
 * getUIConfiguration. The previews render the screen inside BiometricTheme with callbacks that do
 * nothing.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.chipreadinfo

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.BoxInfo
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.InstructionRow
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.IconScope
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.numberOne
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.numberTwo
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.BiometricTheme
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * ChipReadInfoScreen fully adaptive.
 */
@Composable
fun ChipReadInfoScreen(
    @StringRes info: Int,
    @RawRes lottieAnimation: Int,
    onClick: () -> Unit,
    onBack: (() -> Unit)?,
    onPrimaryAction: () -> Unit,
) {
    // Reading LocalConfiguration here means a rotation recomposes the screen, so the layout choice
    // below follows the current orientation.
    val orientation = LocalConfiguration.current.orientation

    // The handler is always enabled, so a system back press is always consumed; when onBack is
    // null the safe call does nothing and the press has no effect.
    BackHandler { onBack?.invoke() }

    // The scaffold supplies paddingValues for the top bar, and each body applies them first,
    // before its own padding, so content is not drawn under the navigation bar.
    BiometricScaffold(
        topBar = {
            NavigationBar(
                title = R.string.chip_reading_title,
                onBackClick = onBack,
                onHelpClick = onPrimaryAction,
            )
        },
    ) { paddingValues ->
        val modifier = Modifier.padding(paddingValues)

        // Only ORIENTATION_LANDSCAPE selects the landscape body; portrait and any other reported
        // value fall through to the portrait body.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ChipReadInfoLandscape(modifier, info, lottieAnimation, onClick)
        } else {
            ChipReadInfoPortrait(modifier, info, lottieAnimation, onClick)
        }
    }
}

/**
 * Lays out the steps, animation and button in one top-aligned column for landscape; the portrait
 * variant below builds the same column from the same ui values.
 */
@Composable
fun ChipReadInfoLandscape(
    modifier: Modifier = Modifier,
    info: Int,
    lottieAnimation: Int,
    onClick: () -> Unit,
) {
    // The composition loads asynchronously and is null until ready, so LottieAnimation draws
    // nothing at first and recomposes once the raw resource is parsed.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieAnimation))
    // Every size in this body comes from ui as a plain number and is converted at its use site
    // with .dp or .sp.
    val ui = getUIConfiguration()

    // The caller's modifier, carrying the scaffold padding, is extended here, so outer padding
    // comes first and ui.paddingValues is applied inside it.
    Column(
        modifier = modifier.padding(ui.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // spacedBy puts ui.betweenElementsInBox dp between the two rows, but not before the first
        // row or after the last.
        BoxInfo(
            verticalArrangement = Arrangement.spacedBy(ui.betweenElementsInBox.dp),
        ) {
            // Step one shows the caller-supplied string resource, so each flow can change its
            // first instruction.
            InstructionRow(
                verticalAlignment = Alignment.Top,
                image = IconScope.numberOne(ThemeColors.IconsColor()),
                textRes = info,
                fontSize = ui.normalFontSize.sp,
                iconSize = ui.iconSize.dp,
                lineHeight = ui.normalLineHeight.sp,
            )

            // Step two always uses the same fixed string, whatever info was passed.
            InstructionRow(
                verticalAlignment = Alignment.Top,
                image = IconScope.numberTwo(ThemeColors.IconsColor()),
                textRes = R.string.chip_reading_info_second,
                fontSize = ui.normalFontSize.sp,
                iconSize = ui.iconSize.dp,
                lineHeight = ui.normalLineHeight.sp,
            )
        }

        // ui.betweenElements is passed without a unit; VerticalSpace does the conversion.
        VerticalSpace(ui.betweenElements)

        // IterateForever loops the animation for as long as the screen stays composed.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(
                width = ui.animationWidth.dp,
                height = ui.animationHeight.dp,
            ),
            iterations = LottieConstants.IterateForever,
        )

        // The weighted spacer takes all leftover height in the column, pushing the button to the
        // bottom; it works only because Column gives access to weight.
        Spacer(modifier = Modifier.weight(1f))

        // The button runs the caller's onClick; help goes through onPrimaryAction in the top bar
        // instead.
        RoundedButton(
            onClick = onClick,
            textRes = R.string.start_chip_reading_info_btn,
            fontSize = ui.normalFontSize.sp,
            lineHeight = ui.normalLineHeight.sp,
            modifier = Modifier
                .width(ui.roundedButtonWidth.dp)
                .height(ui.roundedButtonHeight.dp),
        )
    }
}

/**
 * Portrait body with the same steps, animation, spacer and bottom button as the landscape one, so
 * a change meant for both orientations must be made in both functions.
 */
@Composable
fun ChipReadInfoPortrait(
    modifier: Modifier = Modifier,
    info: Int,
    lottieAnimation: Int,
    onClick: () -> Unit,
) {
    // Like the landscape body, the composition is null until loaded, and it is remembered per
    // resource id.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottieAnimation))
    val ui = getUIConfiguration()

    Column(
        modifier = modifier.padding(ui.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BoxInfo(
            verticalArrangement = Arrangement.spacedBy(ui.betweenElementsInBox.dp),
        ) {
            InstructionRow(
                verticalAlignment = Alignment.Top,
                image = IconScope.numberOne(ThemeColors.IconsColor()),
                textRes = info,
                fontSize = ui.normalFontSize.sp,
                iconSize = ui.iconSize.dp,
                lineHeight = ui.normalLineHeight.sp,
            )

            InstructionRow(
                verticalAlignment = Alignment.Top,
                image = IconScope.numberTwo(ThemeColors.IconsColor()),
                textRes = R.string.chip_reading_info_second,
                fontSize = ui.normalFontSize.sp,
                iconSize = ui.iconSize.dp,
                lineHeight = ui.normalLineHeight.sp,
            )
        }

        VerticalSpace(ui.betweenElements)

        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(
                width = ui.animationWidth.dp,
                height = ui.animationHeight.dp,
            ),
            iterations = LottieConstants.IterateForever,
        )

        Spacer(modifier = Modifier.weight(1f))

        RoundedButton(
            onClick = onClick,
            textRes = R.string.start_chip_reading_info_btn,
            fontSize = ui.normalFontSize.sp,
            lineHeight = ui.normalLineHeight.sp,
            modifier = Modifier
                .width(ui.roundedButtonWidth.dp)
                .height(ui.roundedButtonHeight.dp),
        )
    }
}

/**
 * Two annotations render light and dark variants of the same preview function.
 */
@Preview(name = "light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(
    name = "dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
fun ChipReadScreenPreview() {
    BiometricTheme {
        // Empty lambdas let the preview render without a real flow; onBack is non-null here, so
        // the back-button path is the one shown.
        ChipReadInfoScreen(
            info = R.string.chip_reading_info,
            lottieAnimation = R.raw.phoneanimation,
            onClick = { },
            onBack = { },
            onPrimaryAction = { },
        )
    }
}
