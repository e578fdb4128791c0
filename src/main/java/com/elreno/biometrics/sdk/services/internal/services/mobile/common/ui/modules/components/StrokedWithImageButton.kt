/*
 * Draws an outlined, pill-shaped button whose row holds a drawable icon, a gap and a bold label.
 * Its border and background match RoundedStrokedButton. The icon size and the gap come from
 * getUIConfiguration rather than from parameters, so these buttons share them.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

/**
 * The outlined button of the flows with an icon before its label (e.g. one document source).
 */
@Composable
fun StrokedWithImageButton(
    modifier: Modifier = Modifier,
    resIcon: Int,
    textSize: TextUnit,
    lineHeightSize: TextUnit,
    text: Int,
    onClick: () -> Unit
) {
    // Read on each composition. Its iconSize and betweenElements are converted to dp below.
    val uiConfiguration = getUIConfiguration()
    // There is no enabled parameter, so this button always accepts clicks.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, ThemeColors.StrokedButtonColor()),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = ThemeColors.StrokedButtonBackgroundColor()
        )
    ) {
        // The icon is square, iconSize on each side.
        ImageComponent(resId = resIcon, modifier = Modifier.size(uiConfiguration.iconSize.dp))
        HorizontalSpace(uiConfiguration.betweenElements.dp)
        // fillMaxWidth gives the label the rest of the row's width after the icon and the gap.
        TextComponent(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = boldTextStyle(
                fontSize = textSize,
                color = ThemeColors.StrokedButtonTextColor(),
                lineHeight = lineHeightSize
            )
        )
    }
}
