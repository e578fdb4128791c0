/*
 * Shows a screen asking the user to turn on NFC, with a contactless icon, a fixed title, a
 * caller-chosen description and one button that runs the caller's onClick. ShowNfcSettingsScreen
 * wraps a scaffold with a navigation bar, reads the current orientation and hands the same
 * callback, description and scaffold padding to a landscape or portrait column. Both columns size
 * every element from getUIConfiguration and pin the button to the bottom.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.activenfc

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle
import com.elreno.biometrics.sdk.utils.BiometricAction

/**
 * The caller decides what the button does and what back does; this screen only forwards them.
 * descriptionRes must be a string resource id, as it goes straight to TextStyled.
 */
@Composable
fun ShowNfcSettingsScreen(
    onClick: () -> Unit,
    onBack: (() -> Unit)?,
    @StringRes descriptionRes: Int
) {
    // Read from the composition local, so a rotation recomposes this function and switches the
    // layout branch below.
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation

    // Captured here, outside the help lambda, because composition locals cannot be read from a
    // click callback.
    val context = LocalContext.current

    // Always enabled, so the system back press is consumed even when onBack is null; in that case
    // back does nothing.
    BackHandler {
        onBack?.invoke()
    }

    // The top bar gets the same nullable onBack, so its back action and the system back both go
    // through one callback.
    BiometricScaffold(
        topBar = {
            NavigationBar(
                onBackClick = onBack,
                onHelpClick = {
                    UiBroker.showWebHelpDialog(context, BiometricAction.GENERAL_NFC_ACTIVATION.value())
                }
            )
        },
        content = { paddingValues ->
            val contentModifier = Modifier.padding(paddingValues = paddingValues)
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only ORIENTATION_LANDSCAPE picks this branch; portrait, square and undefined
                // orientations all fall to the portrait layout.
                NfcPermissionLandscape(
                    onClick = onClick,
                    descriptionRes = descriptionRes,
                    modifier = contentModifier
                )
            } else {
                NfcPermissionPortrait(
                    onClick = onClick,
                    descriptionRes = descriptionRes,
                    modifier = contentModifier
                )
            }
        })

}

/**
 * Takes the scaffold's padded modifier from the caller, so the insets of the top bar are
 * respected.
 */
@Composable
fun NfcPermissionLandscape(
    onClick: () -> Unit,
    @StringRes descriptionRes: Int,
    modifier: Modifier = Modifier
) {
    // Sizes, spacings and font metrics all come from this one object, so changing them there
    // resizes both layouts.
    val uiConfiguration = getUIConfiguration()

    // The scaffold padding in modifier comes first, so uiConfiguration.paddingValues is added
    // inside it, not in place of it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The size is a plain number turned into dp here, so mainImageSize must be given in dp
        // units.
        ImageComponent(
            resId = R.drawable.biometric_ic_contactless,
            modifier = Modifier
                .size(uiConfiguration.mainImageSize.dp)
        )

        VerticalSpace(uiConfiguration.betweenMainImage.dp)

        TextComponent(
            text = R.string.show_nfc_settings_title,
            style = boldTextStyle(
                fontSize = uiConfiguration.titleFontSize.sp,
                lineHeight = uiConfiguration.titleLineHeight.sp
            )
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        TextStyled(
            textId = descriptionRes,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            textAlign = TextAlign.Center
        )

        // Weight 1f takes all height left over after the image and texts, pushing the button to
        // the bottom edge of the full-size column.
        Spacer(modifier = Modifier.weight(1f))


        // The button has a fixed width and height from the configuration rather than filling the
        // row.
        RoundedButton(
            onClick = onClick,
            textRes = R.string.show_nfc_settings_btn,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp)
        )
    }
}

/**
 * Same contract as the landscape variant: caller supplies the padded modifier, the callback and
 * the description id.
 */
@Composable
fun NfcPermissionPortrait(
    onClick: () -> Unit,
    @StringRes descriptionRes: Int,
    modifier: Modifier = Modifier
) {
    val uiConfiguration = getUIConfiguration()

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ImageComponent(
            resId = R.drawable.biometric_ic_contactless,
            modifier = Modifier
                .size(uiConfiguration.mainImageSize.dp)
        )

        VerticalSpace(uiConfiguration.betweenMainImage.dp)

        TextComponent(
            text = R.string.show_nfc_settings_title,
            style = boldTextStyle(
                fontSize = uiConfiguration.titleFontSize.sp,
                lineHeight = uiConfiguration.titleLineHeight.sp
            )
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        TextStyled(
            textId = descriptionRes,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            textAlign = TextAlign.Center
        )

        // As in landscape, this flexible spacer is what keeps the button at the bottom whatever
        // the text length.
        Spacer(modifier = Modifier.weight(1f))


        RoundedButton(
            onClick = onClick,
            textRes = R.string.show_nfc_settings_btn,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp)
        )
    }
}

/**
 * Preview with no-op callbacks; onBack is non-null here, so the navigation bar is drawn with a
 * back action.
 */
@Preview
@Composable
fun ShowNfcSettingsPreview(){
    ShowNfcSettingsScreen(
        onClick = {},
        onBack = {},
        descriptionRes = R.string.cc_show_nfc_settings_description
    )
}
