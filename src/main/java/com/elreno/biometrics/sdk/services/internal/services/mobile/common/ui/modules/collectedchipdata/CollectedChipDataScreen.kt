/*
 * Shows a confirmation screen after chip data has been collected, with a check icon, a bold
 * description and a continue button stacked in a centered column inside BiometricScaffold.
 * CollectedChipDataScreen reads the current orientation and chooses the landscape or portrait
 * composable. It passes the scaffold's inner padding down as a modifier so the content clears the
 * scaffold's own areas. Both layouts take every size from getUIConfiguration. A button tap goes to
 * onClick, and a system back press goes to onBack.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.collectedchipdata

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

@Composable
fun CollectedChipDataScreen(onClick: () -> Unit, onBack: (() -> Unit)?){

    val configuration = LocalConfiguration.current

    // BackHandler is enabled by default, so it takes every system back press. When onBack is null,
    // the press is still consumed and nothing happens, rather than falling through to the default
    // back behavior.
    BackHandler {
        onBack?.invoke()
    }

    BiometricScaffold{ innerPadding ->

        val screenModifier = Modifier.padding(innerPadding)

        // LocalConfiguration changes on rotation, which recomposes this block. Any value other
        // than landscape, including an undefined orientation, falls to the portrait layout.
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                ChipDataLandscape(onClick = onClick, modifier = screenModifier)
            }
            else -> {
                ChipDataPortrait(onClick = onClick, modifier =  screenModifier)

            }
        }
    }
}
@Composable
fun ChipDataLandscape(onClick: () -> Unit, modifier: Modifier = Modifier) {

    // The configuration values are plain numbers, and the code below turns them into dp or sp
    // where each is used.
    val uiConfigurationSettings = getUIConfiguration()

    val paddingValues = uiConfigurationSettings.paddingValues

    val largeSize = uiConfigurationSettings.normalFontSize
    val largeLineHeightSize = uiConfigurationSettings.normalLineHeight
    val titleFontSize = uiConfigurationSettings.titleFontSize
    val titleLineHeight = uiConfigurationSettings.titleLineHeight
    val largeButtonHeight = uiConfigurationSettings.roundedButtonHeight
    val largeButtonWidth = uiConfigurationSettings.roundedButtonWidth

    val mainImageSize = uiConfigurationSettings.mainImageSize
    val largeSpacer = uiConfigurationSettings.betweenMainImage

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // This fixed top gap is not taken from the UI configuration, so it stays the same whatever
        // the other settings are.
        VerticalSpace(88)

        ImageComponent(R.drawable.biometric_ic_check_circle,modifier = Modifier.size(mainImageSize.dp) )

        VerticalSpace(largeSpacer.dp)

        TextComponent(R.string.collected_data_chip_description, style = boldTextStyle(titleFontSize.sp, lineHeight = titleLineHeight.sp))

        // The weighted spacer takes all height left over in the column, which pushes the button to
        // the bottom of the padded area. If the content above fills the height, the spacer shrinks
        // to zero.
        Spacer(modifier = Modifier.weight(1f))

        // The button's font size and line height come from normalFontSize and normalLineHeight.
        // Its width and height come from the rounded-button settings.
        RoundedButton(onClick = onClick, textRes = R.string.continue_text, fontSize = largeSize.sp, lineHeight = largeLineHeightSize.sp, modifier = Modifier.width(largeButtonWidth.dp).height(largeButtonHeight.dp))
    }
}

/**
 * Builds the same elements in the same order with the same sizes as ChipDataLandscape, so a change
 * to one layout must be copied to the other.
 */
@Composable
fun ChipDataPortrait(onClick: () -> Unit, modifier: Modifier = Modifier) {

    val uiConfigurationSettings = getUIConfiguration()

    val paddingValues = uiConfigurationSettings.paddingValues

    val largeSize = uiConfigurationSettings.normalFontSize
    val largeLineHeightSize = uiConfigurationSettings.normalLineHeight
    val titleFontSize = uiConfigurationSettings.titleFontSize
    val titleLineHeight = uiConfigurationSettings.titleLineHeight
    val largeButtonHeight = uiConfigurationSettings.roundedButtonHeight
    val largeButtonWidth = uiConfigurationSettings.roundedButtonWidth

    val mainImageSize = uiConfigurationSettings.mainImageSize

    val largeSpacer = uiConfigurationSettings.betweenMainImage

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        VerticalSpace(88)

        ImageComponent(R.drawable.biometric_ic_check_circle,modifier = Modifier.size(mainImageSize.dp) )

        VerticalSpace(largeSpacer.dp)

        TextComponent(R.string.collected_data_chip_description, style = boldTextStyle(titleFontSize.sp, lineHeight = titleLineHeight.sp))

        Spacer(modifier = Modifier.weight(1f))

        RoundedButton(onClick = onClick, textRes = R.string.continue_text, fontSize = largeSize.sp, lineHeight = largeLineHeightSize.sp, modifier = Modifier.width(largeButtonWidth.dp).height(largeButtonHeight.dp))
    }
}

@Preview
@Composable
fun CollectedChipDataScreenPreview(){

    // Both callbacks are no-ops, so taps and back presses in the preview do nothing.
    CollectedChipDataScreen(onClick = {}, onBack = {})
}
