/*
 * Shows a notice that a required permission was denied, with an error icon, a title, a description
 * and a continue button. PermissionDeniedInfoScreen reads the current orientation and takes over
 * the system back press. It then renders either the landscape or the portrait layout inside
 * BiometricScaffold, passing down the scaffold's inner padding. Both layouts take their sizes from
 * getUIConfiguration and differ only in the title style. The button only reports taps through
 * onClick, so the caller decides what happens next.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.permissiondenied

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

@Composable
fun PermissionDeniedInfoScreen(onClick: () -> Unit, onBack: (() -> Unit)?) {

    // Reading LocalConfiguration during composition makes the screen recompose on rotation, so the
    // layout choice below follows the device orientation.
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation

    // The handler is always enabled, so the default back handling never runs on this screen. When
    // onBack is null, a back press is swallowed and nothing happens.
    BackHandler { onBack?.invoke() }

    BiometricScaffold {
        // it is the scaffold's content padding; each layout adds its own configured padding on top
        // of it.
        val modifier = Modifier.padding(it)
        // Any orientation other than landscape, including an undefined one, falls through to the
        // portrait layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            PermissionDeniedLandscape(onClick, modifier)
        else
            PermissionDeniedPortrait(onClick, modifier)
    }


}

@Preview
@Composable
fun PermissionDeniedInfoScreenPreview() {
    // Both callbacks are no-ops, so the preview renders without any navigation.
    PermissionDeniedInfoScreen(::doNothing, ::emptyAction)
}

@Composable
fun PermissionDeniedLandscape(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val resources = getUIConfiguration()
    Column(
        modifier.padding(resources.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        VerticalSpace(104)
        ImageComponent(
            R.drawable.biometric_ic_user_card_error,
            Modifier.size(resources.mainImageSize.dp),
            color = ThemeColors.ErrorIconColor()
        )

        VerticalSpace(resources.betweenElements.dp)

        // Landscape uses the normal font size and line height for the title, where portrait uses
        // the title ones. The rest of the configuration is shared with portrait.
        TextComponent(R.string.permission_denied_title, style = boldTextStyle(resources.normalFontSize.sp, lineHeight = resources.normalLineHeight.sp))

        VerticalSpace(resources.betweenTexts.dp)

        TextComponent(R.string.permission_denied_description, style = commonTextStyle(resources.normalFontSize.sp, lineHeight = resources.normalLineHeight.sp))

        // The weighted spacer takes whatever height is left in the column, which pushes the button
        // to the bottom edge.
        Spacer(Modifier.weight(1f))

        // The button label uses the same normal font size and line height as the description,
        // inside a fixed configured width and height.
        RoundedButton(
            onClick,
            R.string.continue_text,
            resources.normalFontSize.sp,
            resources.normalLineHeight.sp,
            Modifier
                .width(resources.roundedButtonWidth.dp)
                .height(resources.roundedButtonHeight.dp)
        )
    }
}
@Composable
fun PermissionDeniedPortrait(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val resources = getUIConfiguration()
    Column(
        modifier.padding(resources.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        VerticalSpace(104)
        ImageComponent(
            R.drawable.biometric_ic_user_card_error,
            Modifier.size(resources.mainImageSize.dp),
            color = ThemeColors.ErrorIconColor()
        )

        VerticalSpace(resources.betweenElements.dp)

        // Portrait keeps the dedicated title font size and line height.
        TextComponent(R.string.permission_denied_title, style = boldTextStyle(resources.titleFontSize.sp, lineHeight = resources.titleLineHeight.sp))

        VerticalSpace(resources.betweenTexts.dp)

        TextComponent(R.string.permission_denied_description, style = commonTextStyle(resources.normalFontSize.sp, lineHeight = resources.normalLineHeight.sp))

        Spacer(Modifier.weight(1f))

        RoundedButton(
            onClick,
            R.string.continue_text,
            resources.normalFontSize.sp,
            resources.normalLineHeight.sp,
            Modifier
                .width(resources.roundedButtonWidth.dp)
                .height(resources.roundedButtonHeight.dp)
        )
    }
}



/**
 * Passed as onBack in the preview; doNothing fills the onClick slot the same way.
 */
private fun emptyAction(){

}

private fun doNothing() {

}
