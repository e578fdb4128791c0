package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.models.UIConfiguration
import kotlin.math.roundToInt

/**
 * Must be called from a composition because it reads LocalConfiguration; when the configuration
 * changes, for example on rotation, the caller recomposes and receives a freshly built
 * UIConfiguration.
 */
@Composable
internal fun getUIConfiguration(): UIConfiguration {
    val configuration = LocalConfiguration.current
    // Only ORIENTATION_LANDSCAPE selects the landscape set, so portrait and any undefined
    // orientation both use the second branch.
    val isLandscape = configuration.orientation == ORIENTATION_LANDSCAPE

    return if (isLandscape) {
        // The two branches differ only in horizontal padding (338 vs 20), the title and
        // description text sizes, and the app bar widths (394 vs 335); keep every other value the
        // same in both. Values along the horizontal axis go through dpWidth and vertical ones
        // through dpHeight. Padding stays fractional Dp, while the other sizes are rounded to
        // whole Ints.
        UIConfiguration (
            padding = PaddingValues(
                start = dpWidth(value = 338).dp,
                top = dpHeight(value = 16).dp,
                end = dpWidth(value = 338).dp,
                bottom = dpHeight(value = 32).dp
            ),
            titleTextSizeSmall = asSp(value = 16),
            titleTextSizeLarge = asSp(value = 32),
            titleTextSizeMedium = asSp(value = 24),
            descriptionTextSizeLarge = asSp(value = 36),
            buttonMinWidth = dpWidth(value = 280).roundToInt(),
            buttonWidth = dpWidth(value = 240).roundToInt(),
            decorativeImageSize = dpWidth(value = 104).roundToInt(),
            iconSize = dpWidth(value = 24).roundToInt(),
            iconButtonContainerSizeLarge = dpWidth(value = 48).roundToInt(),
            iconButtonContainerSize = dpWidth(value = 48).roundToInt(),
            iconSizeLarge = dpHeight(value = 24).roundToInt(),
            topAppBarWith = dpWidth(value = 394).roundToInt(),
            topAppBarHeight = dpHeight(value = 56).roundToInt(),
            bottomAppBarWith = dpWidth(value = 394).roundToInt(),
            bottomAppBarHeight = dpHeight(value = 56).roundToInt(),
            circularIconSizeLarge = dpWidth(value = 48).roundToInt(),
            circularIconSizeSmall = dpHeight(value = 48).roundToInt(),
            circularIconPadding = dpHeight(value = 16).roundToInt(),
            buttonSpacing = dpHeight(value = 10).roundToInt(),
            sectionSpacing = dpHeight(value = 24).roundToInt(),
            bulletPointsSpacing = dpHeight(value = 8).roundToInt(),
        )
    } else {
        UIConfiguration(
            padding = PaddingValues(
                start = dpWidth(value = 20).dp,
                top = dpHeight(value = 16).dp,
                end = dpWidth(value = 20).dp,
                bottom = dpHeight(value = 32).dp
            ),
            titleTextSizeSmall = asSp(value = 14),
            titleTextSizeLarge = asSp(value = 24),
            titleTextSizeMedium = asSp(value = 20),
            descriptionTextSizeLarge = asSp(value = 32),
            buttonMinWidth = dpWidth(value = 280).roundToInt(),
            buttonWidth = dpWidth(value = 240).roundToInt(),
            decorativeImageSize = dpWidth(value = 104).roundToInt(),
            iconSize = dpWidth(value = 24).roundToInt(),
            iconButtonContainerSizeLarge = dpWidth(value = 48).roundToInt(),
            iconButtonContainerSize = dpWidth(value = 48).roundToInt(),
            iconSizeLarge = dpHeight(value = 24).roundToInt(),
            topAppBarWith = dpWidth(value = 335).roundToInt(),
            topAppBarHeight = dpHeight(value = 56).roundToInt(),
            bottomAppBarWith = dpWidth(value = 335).roundToInt(),
            bottomAppBarHeight = dpHeight(value = 56).roundToInt(),
            circularIconSizeLarge = dpWidth(value = 48).roundToInt(),
            circularIconSizeSmall = dpHeight(value = 48).roundToInt(),
            circularIconPadding = dpHeight(value = 16).roundToInt(),
            buttonSpacing = dpHeight(value = 10).roundToInt(),
            sectionSpacing = dpHeight(value = 24).roundToInt(),
            bulletPointsSpacing = dpHeight(value = 8).roundToInt(),
        )
    }
}
