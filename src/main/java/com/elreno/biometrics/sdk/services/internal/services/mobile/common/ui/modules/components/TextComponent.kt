package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

/**
 * A string resource drawn in the given style; the style defaults to the regular text style.
 */
@Composable
fun TextComponent(
    text: Int,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    style: TextStyle = commonTextStyle()
) {
    Text(
        text = stringResource(id = text),
        modifier = modifier,
        textAlign = textAlign,
        style = style
    )
}
