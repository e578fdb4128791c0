/*
 * Holds a stroked button's label resource and text metrics. When invoked inside a row, it draws
 * that label in the bold text style, colored with the theme's stroked-button text color.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

/**
 * Content of the rounded stroked button: its label drawn in the bold text style.
 */
internal class RoundedStrokedButtonContent(
    private val labelRes: Int,
    private val textSize: TextUnit,
    private val lineHeight: TextUnit,
) {

    /**
     * A composable getter reads the color from the theme each time the content composes, rather
     * than fixing it when the object is built.
     */
    private val textColor: Color
        @Composable
        get() = ThemeColors.StrokedButtonTextColor()

    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        TextComponent(
            text = labelRes,
            style = boldTextStyle(
                fontSize = textSize,
                color = textColor,
                lineHeight = lineHeight
            )
        )
    }
}
