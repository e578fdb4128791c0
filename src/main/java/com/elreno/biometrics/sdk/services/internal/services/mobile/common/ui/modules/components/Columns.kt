/*
 * Wraps the caller's content in a Column painted with the theme's box background color and inset
 * by a padding that defaults to dpWidth(10). Alignment and arrangement are passed through
 * unchanged and default to centred horizontally, stacked from the top.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * Column drawn on the box background color, with the given inner padding.
 */
@Composable
fun BoxInfo(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    padding: Dp = dpWidth(10).dp,
    content: @Composable () -> Unit
) {
    // The background is set before the padding, so the color also fills the padded margin. The
    // caller's modifier runs first, so any size or outer padding it sets lies outside the colored
    // area.
    Column(
        modifier = modifier
            .background(ThemeColors.BoxBackgroundColor())
            .padding(padding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        content()
    }
}
