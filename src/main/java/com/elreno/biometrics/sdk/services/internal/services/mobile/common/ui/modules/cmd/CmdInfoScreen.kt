/*
 * Renders an instruction screen that asks the user to read the steps, lists an authenticate step
 * and, optionally, a face-filming step inside a boxed panel, and ends with a confirm button.
 * CmdInfoScreen reads the current orientation, wraps the content in a BiometricScaffold whose
 * navigation bar opens a web help dialog, and chooses the landscape or portrait layout. Both
 * layouts take the same showFocusStep flag and onClick callback. They differ only in horizontal
 * alignment and heading width. The system back press and the navigation bar both receive the
 * nullable onBack callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.cmd

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.BoxInfo
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.InstructionRow
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.utils.BiometricAction

/**
 * Landscape layout: children are centered horizontally and the heading is stretched to full width,
 * so its text box spans the row rather than hugging its content.
 */
@Composable
fun CmdInfoLandscape(
    modifier: Modifier = Modifier,
    showFocusStep: Boolean, onClick: () -> Unit
) {
    // The configuration holds plain numbers that are turned into sp or dp at each use, so one
    // value set drives both font metrics and layout dimensions.
    val uiConfiguration = getUIConfiguration()

    Column(
        modifier = modifier
            .padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextStyled(
            textId = R.string.cmd_read_instructions,
            modifier = Modifier.fillMaxWidth(),
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp
        )

        VerticalSpace(uiConfiguration.betweenElements.dp)
        BoxInfo {
            InstructionRow(
                iconRes = R.drawable.biometric_ic_user_check,
                textRes = R.string.cmd_authenticate,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp,
            )

            // When the flag is false, the box holds only the authenticate row. When it is true,
            // the box holds three children in order: the authenticate row, a down arrow and the
            // face-filming row.
            if (showFocusStep) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfiguration.iconSize.dp)
                )

                InstructionRow(
                    iconRes = R.drawable.biometric_ic_user_focus,
                    textRes = R.string.film_your_face,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    iconSize = uiConfiguration.boxIconSize.dp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
        }

        // The weighted spacer takes all vertical space left in the Column, which pins the confirm
        // button to the bottom edge. Without it, the button would sit directly under the box.
        Spacer(modifier = Modifier.weight(1f))
        RoundedButton(
            onClick = onClick,
            textRes = R.string.cmd_confirm_btn,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp),
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp
        )
    }
}

/**
 * Portrait layout: same content as landscape, but the Column uses its default start alignment, so
 * the heading and the fixed-width button line up at the start edge instead of the center.
 */
@Composable
fun CmdInfoPortrait(
    modifier: Modifier = Modifier,
    showFocusStep: Boolean,
    onClick: () -> Unit
) {
    val uiConfiguration = getUIConfiguration()

    Column(
        modifier = modifier
            .padding(uiConfiguration.paddingValues)
    ) {
        TextStyled(
            textId = R.string.cmd_read_instructions,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp
        )

        VerticalSpace(uiConfiguration.betweenElements.dp)
        BoxInfo {
            InstructionRow(
                iconRes = R.drawable.biometric_ic_user_check,
                textRes = R.string.cmd_authenticate,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp
            )

            if (showFocusStep) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfiguration.iconSize.dp)
                )

                InstructionRow(
                    iconRes = R.drawable.biometric_ic_user_focus,
                    textRes = R.string.film_your_face,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    iconSize = uiConfiguration.boxIconSize.dp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))
        RoundedButton(
            onClick = onClick,
            textRes = R.string.cmd_confirm_btn,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp),
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp
        )
    }
}

@Composable
internal fun CmdInfoScreen(showFocusStep: Boolean, onClick: () -> Unit, onBack: (() -> Unit)?) {
    // The orientation is read from the composition local, so a configuration change recomposes
    // this screen and switches between the two layouts.
    val orientation = LocalConfiguration.current.orientation
    // The context is captured during composition because the help click lambda runs later, outside
    // composition, where composition locals cannot be read.
    val context = LocalContext.current

    // The handler is enabled, so it always consumes the system back press. If onBack is null,
    // pressing back does nothing.
    BackHandler {
        onBack?.invoke()
    }

    BiometricScaffold(
        topBar = {
            NavigationBar(R.string.citizen_title, onBack) {
                // The help dialog is keyed by this action's value, which selects the help content
                // for this instruction step.
                UiBroker.showWebHelpDialog(
                    context,
                    BiometricAction.CC_CMD_SELECTION_INSTRUCTIONS.value()
                )
            }
        }
    ) { innerPaddingValues ->
        val modifier = Modifier.padding(innerPaddingValues)

        // Any orientation other than landscape, including an undefined one, falls through to the
        // portrait layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            CmdInfoLandscape(modifier, showFocusStep, onClick)
        else
            CmdInfoPortrait(modifier, showFocusStep, onClick)
    }

}

/**
 * Preview showing the screen with the focus step visible and callbacks that do nothing.
 */
@Preview
@Composable
fun CmdInfoPortraitPreview() {
    CmdInfoScreen(true, ::ignoreClick, ::ignoreBack)
}

/**
 * Does nothing, so the preview can pass a non-null back callback.
 */
private fun ignoreBack() {}

private fun ignoreClick() {}
