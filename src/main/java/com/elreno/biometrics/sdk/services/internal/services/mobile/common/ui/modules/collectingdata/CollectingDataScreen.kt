/*
 * Shows the waiting screen displayed while biometric data is being collected: a bold title, a
 * loading image, a centred description and a spinning progress indicator. CollectingDataScreen
 * wraps the content in a scaffold with a help-only top bar and picks the landscape or portrait
 * layout from the current orientation. Both layouts read their sizes and spacing from
 * getUIConfiguration, so their look is set by that shared configuration rather than by fixed
 * values here.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.collectingdata

import android.content.Context
import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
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
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle
import com.elreno.biometrics.sdk.utils.BiometricAction

/**
 * Landscape layout, rendering the same sequence of elements as CollectingDataPortrait; a change
 * meant for landscape only must be made here and not in the shared components.
 */
@Composable
internal fun CollectingDataLandscape(modifier: Modifier = Modifier) {
    val config = getUIConfiguration()
    // The base width of 3 is run through dpWidth and the result is then used as dp for the
    // spinner's stroke.
    val circularProgressBorderWidth = 3.dpWidth()

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(config.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextComponent(
            text = R.string.wait_data_title,
            style = boldTextStyle(
                fontSize = config.titleFontSize.sp,
                lineHeight = config.titleLineHeight.sp
            )
        )
        VerticalSpace(config.betweenMainImage.dp)
        ImageComponent(
            resId = R.drawable.biometric_ic_user_loading,
            modifier = Modifier.size(config.mainImageSize.dp)
        )
        VerticalSpace(config.betweenMainImage.dp)
        TextStyled(
            textId = R.string.wait_data_description,
            fontSize = config.normalFontSize.sp,
            lineHeight = config.normalLineHeight.sp,
            textAlign = TextAlign.Center
        )
        // This spacer and the one after the indicator both have weight 1f, so they split the
        // leftover height equally; the spinner therefore sits halfway down the space below the
        // description, and verticalArrangement.Top only affects the elements above.
        Spacer(modifier = Modifier.weight(1f))
        CircularProgressIndicator(
            color = ThemeColors.IconsColor(),
            strokeWidth = circularProgressBorderWidth.dp
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Portrait layout, also used for any orientation that is not landscape.
 */
@Composable
internal fun CollectingDataPortrait(modifier: Modifier = Modifier) {
    val config = getUIConfiguration()
    val circularProgressBorderWidth = 3.dpWidth()

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(config.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextComponent(
            text = R.string.wait_data_title,
            style = boldTextStyle(
                fontSize = config.titleFontSize.sp,
                lineHeight = config.titleLineHeight.sp
            )
        )
        VerticalSpace(config.betweenMainImage.dp)
        ImageComponent(
            resId = R.drawable.biometric_ic_user_loading,
            modifier = Modifier.size(config.mainImageSize.dp)
        )
        VerticalSpace(config.betweenMainImage.dp)
        TextStyled(
            textId = R.string.wait_data_description,
            fontSize = config.normalFontSize.sp,
            lineHeight = config.normalLineHeight.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
        CircularProgressIndicator(
            color = ThemeColors.IconsColor(),
            strokeWidth = circularProgressBorderWidth.dp
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Reads the orientation from LocalConfiguration, so a rotation changes the configuration and makes
 * this composable pick the other layout on recomposition.
 */
@Composable
internal fun CollectingDataScreen() {
    val orientation: Int = LocalConfiguration.current.orientation
    val context: Context = LocalContext.current

    BiometricScaffold(
        topBar = {
            NavigationBar(
                onBackClick = null,
                onHelpClick = { UiBroker.showWebHelpDialog(context, BiometricAction.CC_CMD_READ_WAIT_RESULT.value()) }
            )
        },
        content = { innerPadding ->
            val modifier = Modifier
                .padding(innerPadding)
            when (orientation) {
                // Only ORIENTATION_LANDSCAPE selects the landscape layout; portrait, square and
                // undefined values all fall through to the portrait layout.
                Configuration.ORIENTATION_LANDSCAPE -> CollectingDataLandscape(modifier)
                else -> CollectingDataPortrait(modifier)
            }
        }
    )
}

/**
 * The preview renders the full screen, including the scaffold and top bar, so the layout it shows
 * follows the orientation of the preview device.
 */
@Preview("long", "en")
@Composable
internal fun CollectingDataScreenPreview() {
    CollectingDataScreen()
}
