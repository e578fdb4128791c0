package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.HorizontalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth

/**
 * The PIN keypad of the landscape layouts: the same phone order as KeyboardView, with gaps sized
 * for the shorter landscape height. Digit keys pass their digit to onKeyClick.
 */
@Composable
fun KeyboardLandscapeView(onKeyClick: (String) -> Unit, onBackspaceClicked: () -> Unit) {
    val fontSize = 24.asSp().sp
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dpHeight().dp)
    ) {
        for (row in listOf("123", "456", "789")) {
            Row(horizontalArrangement = Arrangement.spacedBy(56.dpWidth().dp), verticalAlignment = Alignment.Top) {
                for (digit in row) NumberButton(digit.toString(), fontSize, onKeyClick)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(56.dpWidth().dp), verticalAlignment = Alignment.Top) {
            // Placeholder on the left so "0" lines up under the middle column
            HorizontalSpace(48)
            NumberButton("0", fontSize, onKeyClick)
            BackspaceButton(onBackspaceClicked)
        }
    }
}
