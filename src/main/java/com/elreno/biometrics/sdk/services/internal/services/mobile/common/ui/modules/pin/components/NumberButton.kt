package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

// One digit key of the PIN keypad: a round key that passes its digit to onClickButton. While held it
// fills with the pressed container colour and its label switches to the pressed text colour.
@Composable
fun NumberButton(numberValue: String, fontSize: TextUnit, onClickButton: (buttonValue: String) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    TextButton(
        onClick = { onClickButton(numberValue) },
        modifier = Modifier.size(48.dpWidth().dp),
        shape = CircleShape,
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (pressed.value) ThemeColors.PressedButtonContainerColor() else Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp),
        interactionSource = interactionSource
    ) {
        NumberButtonContent(fontSize, numberValue, pressed)
    }
}

// The backspace key of the PIN keypad, the same size as a digit key.
@Composable
fun BackspaceButton(backspaceClick: () -> Unit) {
    IconButton(onClick = backspaceClick, modifier = Modifier.size(48.dpWidth().dp)) {
        ImageComponent(resId = R.drawable.biometric_ic_backspace_key)
    }
}
