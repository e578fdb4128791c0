/*
 * Asks whether the PIN just set up should also be used to authenticate. A local flag starts false
 * and flips on each tap of the row, and the continue button hands the current value to the
 * callback. From top to bottom come the image, the description, the check row, then a weighted
 * spacer that pushes the button down. Sizes and fonts come from the UI configuration as plain
 * numbers turned into dp or sp.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.askforpin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.CustomCheckBox
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.HorizontalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

/**
 * Asks whether the PIN just defined is to be used to authenticate: the row toggles the choice and
 * the button hands it to [onResult].
 */
@Composable
fun AskForPinScreen(onResult: (Boolean) -> Unit) {
    // remember keeps the choice across recompositions only. It starts unchecked, so continuing
    // without touching the row reports false.
    var usePin by remember { mutableStateOf(false) }
    val uiConfiguration = getUIConfiguration()

    // No topBar is passed, so the default empty bar is used. The scaffold's own padding is applied
    // first, then the configured padding inside it.
    BiometricScaffold { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).padding(uiConfiguration.paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This top gap is a fixed 32, while the later gaps come from the configuration.
            VerticalSpace(32)
            ImageComponent(
                resId = R.drawable.biometric_ic_pin_code_config,
                modifier = Modifier.size(uiConfiguration.mainImageSize.dp)
            )
            VerticalSpace(uiConfiguration.betweenMainImage.dp)
            TextComponent(
                text = R.string.use_pin_description,
                style = commonTextStyle(fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp)
            )
            VerticalSpace(uiConfiguration.betweenTexts.dp)
            // The whole row is the click target; the check box only draws the choice.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { usePin = !usePin },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The check box gets only the value and no click handler, so taps are handled by
                // the row alone.
                CustomCheckBox(isChecked = usePin)
                HorizontalSpace(8)
                TextStyled(
                    textId = R.string.use_pin_to_authenticate,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
            // The weight takes all the height left in the column, so the button stays at the
            // bottom whatever the text length.
            Spacer(modifier = Modifier.weight(1f))
            // The lambda reads usePin when clicked. A row tapped once and then continue reports
            // true; tapped twice, false.
            RoundedButton(
                onClick = { onResult(usePin) },
                textRes = R.string.continue_text,
                fontSize = uiConfiguration.normalFontSize.sp,
                lineHeight = uiConfiguration.normalLineHeight.sp,
                modifier = Modifier
                    .width(uiConfiguration.roundedButtonWidth.dp)
                    .height(uiConfiguration.roundedButtonHeight.dp)
            )
        }
    }
}
