/*
 * Shows a navigation-bar title centered across the full available width in the shared bold text
 * style. The font size and line height arrive as plain integers and are converted through asSp
 * before being applied as sp units.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

@Composable
internal fun NavigationBarTitle(fontSize: Int, lineHeight: Int, text: String) {

    // Filling the width is what lets center alignment put the text in the middle of the bar rather
    // than the middle of its own bounds.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = boldTextStyle(
            fontSize = fontSize.asSp().sp,
            lineHeight = lineHeight.asSp().sp
        ),
    )
}
