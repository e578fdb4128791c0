/*
 * Builds the spacing, text-size and element-size values for the SDK's Compose screens, picking one
 * of two fixed sets by the current screen orientation. Each raw number goes through dpWidth,
 * dpHeight or asSp before it is stored. Most sizes are then rounded to whole Int values, while
 * padding stays fractional as Dp. Callers read the result during composition, so it reflects the
 * configuration in force at each recomposition.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.models.UIConfiguration
import kotlin.math.roundToInt

/**
 * Must be called from a composable because it reads a CompositionLocal. When the Configuration
 * changes, for instance on rotation, readers of LocalConfiguration recompose and receive a newly
 * built UIConfiguration. Nothing is remembered: each call constructs a fresh object.
 */
@Composable
internal fun getUIConfiguration(): UIConfiguration {
    val configuration = LocalConfiguration.current
    // Only ORIENTATION_LANDSCAPE selects the wide set; portrait and an undefined orientation both
    // fall through to the portrait values.
    val isLandscape = configuration.orientation == ORIENTATION_LANDSCAPE

    return if (isLandscape) {
        // Landscape differs from portrait in just three groups: horizontal padding of 338 instead
        // of 20, larger text (16/32 body and 24/36 title versus 14/24 and 20/32), and button
        // widths of 394 instead of 335. All other inputs are identical in both branches.
        UIConfiguration (
            paddingValues = PaddingValues(
                start = dpWidth(value = 338).dp,
                top = dpHeight(value = 16).dp,
                end = dpWidth(value = 338).dp,
                bottom = dpHeight(value = 32).dp
            ),
            normalFontSize = asSp(value = 16),
            normalLineHeight = asSp(value = 32),
            titleFontSize = asSp(value = 24),
            titleLineHeight = asSp(value = 36),
            animationWidth = dpWidth(value = 280).roundToInt(),
            animationHeight = dpWidth(value = 240).roundToInt(),
            mainImageSize = dpWidth(value = 104).roundToInt(),
            iconSize = dpWidth(value = 24).roundToInt(),
            boxIconSize = dpWidth(value = 48).roundToInt(),
            buttonImageSize = dpWidth(value = 48).roundToInt(),
            elrenoImageHeight = dpHeight(value = 24).roundToInt(),
            roundedButtonWidth = dpWidth(value = 394).roundToInt(),
            roundedButtonHeight = dpHeight(value = 56).roundToInt(),
            strokedButtonWidth = dpWidth(value = 394).roundToInt(),
            strokedButtonHeight = dpHeight(value = 56).roundToInt(),
            navButtonWidth = dpWidth(value = 48).roundToInt(),
            navButtonHeight = dpHeight(value = 48).roundToInt(),
            betweenElements = dpHeight(value = 16).roundToInt(),
            betweenElementsInBox = dpHeight(value = 10).roundToInt(),
            betweenTexts = dpHeight(value = 24).roundToInt(),
            betweenMainImage = dpHeight(value = 8).roundToInt(),
        )
    } else {
        // Portrait set. roundToInt goes to the nearest integer with ties rounded up, so a scaled
        // result of 55.5 becomes 56 and 55.4 becomes 55.
        UIConfiguration(
            paddingValues = PaddingValues(
                start = dpWidth(value = 20).dp,
                top = dpHeight(value = 16).dp,
                end = dpWidth(value = 20).dp,
                bottom = dpHeight(value = 32).dp
            ),
            normalFontSize = asSp(value = 14),
            normalLineHeight = asSp(value = 24),
            titleFontSize = asSp(value = 20),
            titleLineHeight = asSp(value = 32),
            animationWidth = dpWidth(value = 280).roundToInt(),
            animationHeight = dpWidth(value = 240).roundToInt(),
            mainImageSize = dpWidth(value = 104).roundToInt(),
            iconSize = dpWidth(value = 24).roundToInt(),
            boxIconSize = dpWidth(value = 48).roundToInt(),
            buttonImageSize = dpWidth(value = 48).roundToInt(),
            elrenoImageHeight = dpHeight(value = 24).roundToInt(),
            roundedButtonWidth = dpWidth(value = 335).roundToInt(),
            roundedButtonHeight = dpHeight(value = 56).roundToInt(),
            strokedButtonWidth = dpWidth(value = 335).roundToInt(),
            strokedButtonHeight = dpHeight(value = 56).roundToInt(),
            navButtonWidth = dpWidth(value = 48).roundToInt(),
            navButtonHeight = dpHeight(value = 48).roundToInt(),
            betweenElements = dpHeight(value = 16).roundToInt(),
            betweenElementsInBox = dpHeight(value = 10).roundToInt(),
            betweenTexts = dpHeight(value = 24).roundToInt(),
            betweenMainImage = dpHeight(value = 8).roundToInt(),
        )
    }
}
