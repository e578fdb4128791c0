/*
 * Shows an info screen ahead of PIN setup: an image, a bold title, a description and a proceed
 * button, inside a scaffold with a navigation bar. PinInfoScreen sends both the system back
 * gesture and the top bar's back button to onBackClick. It reads the current orientation and picks
 * the portrait or landscape layout, passing down the scaffold's inner padding as a modifier. Both
 * layouts take their sizes from getUIConfiguration and push the button to the bottom with a
 * weighted spacer. They differ only in the title's font size and line height.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pininfo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.res.Configuration

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

/**
 * The caller owns navigation: this screen only calls onProceed or onBackClick and keeps no state
 * of its own.
 */
@Composable
fun PinInfoScreen(
    onProceed: () -> Unit,
    onBackClick: () -> Unit
) {
    // The wrapper is remembered with onBackClick as its key, so BackHandler gets the same lambda
    // across recompositions and a new one only when the caller passes a different callback.
    val onBack = remember(onBackClick) { { onBackClick() } }
    BackHandler(onBack = onBack)

    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation

    BiometricScaffold(
        topBar = { NavigationBar(onBackClick = onBackClick) }
    ) { paddingValues ->
        val modifier = Modifier.padding(paddingValues)
        // Any value other than portrait falls to the landscape layout, including an undefined
        // orientation.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> PinInfoPortrait(modifier, onProceed)
            else -> PinInfoLandscape(modifier, onProceed)
        }
    }
}

/**
 * The portrait layout uses the larger title metrics from the UI configuration.
 */
@Composable
fun PinInfoPortrait(
    modifier: Modifier = Modifier,
    onProceed: () -> Unit
) {
    // Every size, font and padding below comes from this one configuration object, so the layout
    // changes only through it, except the fixed 32 dp top gap.
    val uiConfiguration = getUIConfiguration()
    Column(
        modifier = modifier.padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(32)
        ImageComponent(
            resId = R.drawable.biometric_ic_pin_code_user,
            modifier = Modifier.size(uiConfiguration.mainImageSize.dp)
        )
        VerticalSpace(uiConfiguration.betweenMainImage.dp)
        // The title uses titleFontSize and titleLineHeight, while the landscape title uses the
        // normal metrics.
        TextComponent(
            text = R.string.info_define_pin,
            style = boldTextStyle(fontSize = uiConfiguration.titleFontSize.sp, lineHeight = uiConfiguration.titleLineHeight.sp)
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        TextComponent(
            text = R.string.info_define_pin_description,
            style = commonTextStyle(fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp)
        )
        // The weighted spacer takes whatever height is left in the column, which keeps the button
        // at the bottom. When the content fills the column, it shrinks to nothing.
        Spacer(modifier = Modifier.weight(1f))
        RoundedButton(
            onClick = onProceed,
            textRes = R.string.info_define_pin_button,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp)
        )
    }
}

/**
 * The landscape layout repeats the portrait structure, with the normal text metrics for the title.
 */
@Composable
fun PinInfoLandscape(
    modifier: Modifier = Modifier,
    onProceed: () -> Unit
) {
    val uiConfiguration = getUIConfiguration()
    Column(
        modifier = modifier.padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(32)
        ImageComponent(
            resId = R.drawable.biometric_ic_pin_code_user,
            modifier = Modifier.size(uiConfiguration.mainImageSize.dp)
        )
        VerticalSpace(uiConfiguration.betweenMainImage.dp)
        // Here the title shares the description's size and line height, so only the bold style
        // sets it apart.
        TextComponent(
            text = R.string.info_define_pin,
            style = boldTextStyle(fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp)
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        TextComponent(
            text = R.string.info_define_pin_description,
            style = commonTextStyle(fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp)
        )
        // As in portrait, this spacer pushes the button to the column's bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        RoundedButton(
            onClick = onProceed,
            textRes = R.string.info_define_pin_button,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp)
        )
    }
}

/**
 * Renders the full screen with empty callbacks, so neither the back action nor the proceed button
 * has any effect.
 */
@Composable
fun PinInfoPreview() {
    PinInfoScreen(
        onProceed = {},
        onBackClick = {}
    )
}
