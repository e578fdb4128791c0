/*
 * Draws a string resource in commonTextStyle and lets callers override size, line height,
 * alignment and colour. Size and line height default to 14 and 24 passed through asSp. A non-null
 * arg formats the string with that single argument.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

/**
 * A string resource in the regular text style; arg, when given, fills the string's placeholder.
 */
@Composable
fun TextStyled(
    textId: Int,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.asSp().sp,
    lineHeight: TextUnit = 24.asSp().sp,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.TextColor(),
    arg: Any? = null
) {
    // With arg null, the resource is read without formatting. Otherwise arg is its only format
    // argument; for example, a resource "%1$d digits" with arg 4 gives "4 digits".
    Text(
        text = if (arg == null) stringResource(id = textId) else stringResource(id = textId, arg),
        modifier = modifier,
        textAlign = textAlign,
        style = commonTextStyle(fontSize = fontSize, color = color, lineHeight = lineHeight)
    )
}
