/*
 * Lays out one instruction line as a row of an optional icon, a fixed gap and text, with the text
 * drawn by TextStyled in the caller's size, line height and colour. The icon comes from image when
 * it is given and from iconRes otherwise, and each source is coloured differently.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * One instruction line: an icon (a drawable resource or a vector) followed by its text.
 */
@Composable
fun InstructionRow(
    iconRes: Int? = null,
    textRes: Int,
    fontSize: TextUnit,
    iconSize: Dp,
    lineHeight: TextUnit,
    modifier: Modifier = Modifier,
    image: ImageVector? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    betweenElements: Dp = 16.dp,
    color: Color = ThemeColors.TextColor()
) {
    // verticalAlignment defaults to centring; callers with multi-line text can pass Alignment.Top
    // so the icon lines up with the first line.
    Row(modifier = modifier, verticalAlignment = verticalAlignment) {
        // When both image and iconRes are given, the vector is used. Its tint is
        // Color.Unspecified, so it keeps its own colours.
        if (image != null) {
            Icon(imageVector = image, contentDescription = null, modifier = Modifier.size(iconSize), tint = Color.Unspecified)
        } else if (iconRes != null) {
            // A drawable resource is recoloured with the theme's icon colour instead.
            Icon(painter = painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(iconSize), tint = ThemeColors.IconsColor())
        }
        // The gap is added even when no icon is drawn, so text without an icon is still indented
        // by betweenElements, 16 dp by default.
        Spacer(modifier = Modifier.width(betweenElements))
        TextStyled(textId = textRes, fontSize = fontSize, lineHeight = lineHeight, color = color)
    }
}
