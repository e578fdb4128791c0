/*
 * Shows a Material 3 alert dialog built from string resource ids, with a full-width rounded
 * confirm button and an optional title and body text. The caller supplies both callbacks and
 * decides whether the dialog is composed at all, since the dialog keeps no state of its own.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

/**
 * Shows the dialog with no title, so only the body text and the continue button appear.
 */
@Composable
fun AlertPreview() {
    CustomAlert(
        titleRes = null,
        buttonTextRes = R.string.continue_text,
        textSize = 14.sp,
        lineHeight = 24.sp,
        buttonClick = ::onButtonClick,
        onDismissRequest = ::onDismiss,
        textRes = R.string.data_policy_toast_text
    )
}

/**
 * Empty handlers, so tapping or dismissing the sample changes nothing and the dialog stays shown.
 */
private fun onDismiss() {}

private fun onButtonClick() {}

@Composable
fun CustomAlert(
    @StringRes titleRes: Int? = null,
    @StringRes textRes: Int? = null,
    @StringRes buttonTextRes: Int,
    textSize: TextUnit,
    lineHeight: TextUnit,
    buttonClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val textTitleModifier = Modifier.fillMaxWidth()

    // The button and the body text share textSize and lineHeight, while the title gets its own
    // size from 20 via asSp.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            RoundedButton(
                buttonClick,
                buttonTextRes,
                fontSize = textSize,
                lineHeight = lineHeight,
                Modifier.fillMaxWidth()
            )
        },
        title = {
            titleRes?.let {
                // With a null titleRes the slot emits nothing.
                TextComponent(
                    text = titleRes,
                    modifier = textTitleModifier,
                    style = commonTextStyle(20.asSp().sp)
                )
            }
        },
        text = {
            textRes?.let {
                // A null textRes leaves the body slot empty in the same way.
                TextComponent(
                    text = textRes,
                    style = commonTextStyle(textSize, lineHeight = lineHeight)
                )
            }
        },
        containerColor = ThemeColors.Background()
    )
}
