/*
 * Draws a checkbox icon whose look depends only on the Boolean passed in, plus a preview that
 * shows the checked state on a fixed 50 by 50 white square. When checked, the check icon sits
 * centred in a clipped, rounded square filled with the icon color. When unchecked, the unchecked
 * icon is drawn on its own in black at the same outer size. Nothing is remembered here, so the
 * caller must pass the new value for the checkbox to change.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

@Composable
fun CheckBoxPreview() {
    Box(
        modifier = Modifier
            .width(50.dp)
            .height(50.dp)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        CustomCheckBox(true)
    }
}

@Composable
fun CustomCheckBox(isChecked: Boolean) {

    // Only the unchecked branch uses this tint, because the checked branch colors its icon with
    // the filled-button text color and puts the icon color in the background instead.
    val checkboxTint = if (isChecked) ThemeColors.IconsColor() else Color.Black
    val selectedCheckbox =
        if (isChecked) R.drawable.biometric_ic_check_white else R.drawable.biometric_ic_vector_checkbox_unchecked

    if (isChecked) {
        // Checked: the check mark sits on a rounded, filled square
        Box(
            modifier = Modifier
                .size(dpWidth(24).dp)
                .clip(RoundedCornerShape(dpWidth(5).dp))
                .background(ThemeColors.IconsColor()),
            contentAlignment = Alignment.Center
        ) {
            // The icon is dpWidth(18) inside a dpWidth(24) box, so a margin of the fill color
            // shows around the check mark.
            ImageComponent(
                resId = selectedCheckbox,
                modifier = Modifier.size(dpWidth(18).dp),
                color = ThemeColors.FilledButtonTextColor()
            )
        }
    } else {
        ImageComponent(
            resId = selectedCheckbox,
            modifier = Modifier.size(dpWidth(24).dp),
            color = checkboxTint
        )
    }
}
