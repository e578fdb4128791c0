/*
 * Renders a screen that lists option source keys as tappable buttons and reports the tapped key
 * back to the caller. OptionSourceScreen installs a back handler and a scaffold with a navigation
 * bar, then picks a portrait or landscape body from the current configuration's orientation. Each
 * body reads its sizes from getUIConfiguration and draws a description text, a spacer and a
 * scrollable column with one button per key. Button titles and icons are looked up in
 * optionSourceResources, and a tap passes the raw key string to onIdClick.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.optionsource

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.StrokedWithImageButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.BiometricTheme

// Option source key -> (title string resource, icon drawable resource)
val optionSourceResources = mapOf(
    "CMD" to Pair(R.string.cmd, R.drawable.biometric_ic_key),
    "CC_NFC" to Pair(R.string.cc_source, R.drawable.biometric_ic_contactless),
    "PP_NFC" to Pair(R.string.pp_source, R.drawable.biometric_ic_contactless),
    "TR_NFC" to Pair(R.string.tr_source, R.drawable.biometric_ic_contactless),
    "CC_OCR" to Pair(R.string.cc_ocr_source, R.drawable.biometric_ic_camera_smaller),
    "PP_OCR" to Pair(R.string.pp_ocr_source, R.drawable.biometric_ic_camera_smaller),
    "TR_OCR" to Pair(R.string.tr_ocr_source, R.drawable.biometric_ic_camera_smaller)
)

/**
 * onBack may be null; the same value is handed to the navigation bar and to the system back
 * handler.
 */
@Composable
fun OptionSourceScreen(
    optionSources: List<String>,
    onIdClick: (String) -> Unit,
    onBack: (() -> Unit)?
) {
    // BackHandler is enabled by default, so system back is consumed even when onBack is null, and
    // in that case pressing back does nothing.
    BackHandler { onBack?.invoke() }

    val configuration = LocalConfiguration.current
    // Reading LocalConfiguration makes this composable recompose on a configuration change, so
    // rotating the device switches between the two layouts.
    val orientation = configuration.orientation

    BiometricScaffold(
        topBar = {
            NavigationBar(
                title = R.string.options_source_title,
                onBackClick = onBack
            )
        },
        content = { contentPadding ->
            val modifier = Modifier.padding(contentPadding)
            if(orientation == Configuration.ORIENTATION_PORTRAIT){
                // The scaffold's contentPadding goes in through the modifier so the body starts
                // below the top bar.
                OptionsSourcePortrait(modifier = modifier, optionSources = optionSources, onIdClick = onIdClick)

            }else{
                // Any orientation other than ORIENTATION_PORTRAIT reaches this branch, including
                // an undefined one.
                OptionsSourceLandscape(modifier = modifier, optionSources = optionSources, onIdClick = onIdClick)

            }

        }
    )
}

/**
 * The body matches OptionsSourceLandscape line for line, so an edit here does not carry over to
 * the landscape layout unless it is repeated there.
 */
@Composable
fun OptionsSourcePortrait(
    modifier: Modifier = Modifier,
    optionSources: List<String>,
    onIdClick: (String) -> Unit
) {
    // The configuration holds plain numbers, which are turned into dp or sp units where they are
    // used below.
    val uiConfiguration = getUIConfiguration()

    val padding = uiConfiguration.paddingValues
    val normalFontSize = uiConfiguration.normalFontSize
    val normalLineHeight = uiConfiguration.normalLineHeight
    val roundedButtonWidth = uiConfiguration.roundedButtonWidth
    val roundedButtonHeight = uiConfiguration.roundedButtonHeight
    val spaceBetweenElements = uiConfiguration.betweenElements

    Column(
        modifier = modifier.padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextStyled(
            textId = R.string.options_source_description,
            fontSize = normalFontSize.sp,
            lineHeight = normalLineHeight.sp,
        )
        VerticalSpace(spaceBetweenElements.dp)

        // fillMaxHeight together with verticalScroll lets the button list scroll on its own under
        // the description, which stays fixed above it.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dpHeight(10).dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Buttons follow the list order, and a repeated key gives a repeated button. An empty
            // list leaves only the description and the spacer.
            for (option in optionSources) {
                // A key missing from the map still gets a clickable button. For example, "XX_OCR"
                // shows the mrz card icon and the not_found text, and a tap still reports
                // "XX_OCR".
                StrokedWithImageButton(
                    modifier = Modifier
                        .width(roundedButtonWidth.dp)
                        .height(roundedButtonHeight.dp),
                    resIcon = optionSourceResources[option]?.second ?: R.drawable.biometric_ic_mrz_card,
                    textSize = normalFontSize.sp,
                    lineHeightSize = normalLineHeight.sp,
                    text = optionSourceResources[option]?.first ?: R.string.not_found,
                ) {
                    // The key itself is passed on, for example "PP_NFC", not the string resource
                    // looked up for it.
                    onIdClick.invoke(option)
                }
            }
        }
    }
}

/**
 * This is the layout for any non-portrait orientation. Its steps are the same as in
 * OptionsSourcePortrait.
 */
@Composable
fun OptionsSourceLandscape(
    modifier: Modifier = Modifier,
    optionSources: List<String>,
    onIdClick: (String) -> Unit
) {
    val uiConfiguration = getUIConfiguration()

    val padding = uiConfiguration.paddingValues
    val normalFontSize = uiConfiguration.normalFontSize
    val normalLineHeight = uiConfiguration.normalLineHeight
    val roundedButtonWidth = uiConfiguration.roundedButtonWidth
    val roundedButtonHeight = uiConfiguration.roundedButtonHeight
    val spaceBetweenElements = uiConfiguration.betweenElements

    Column(
        modifier = modifier.padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextStyled(
            textId = R.string.options_source_description,
            fontSize = normalFontSize.sp,
            lineHeight = normalLineHeight.sp,
        )
        VerticalSpace(spaceBetweenElements.dp)

        // Same scroll and spacing setup as in the portrait list: the column scrolls under the
        // fixed description, with the spacing between buttons scaled through dpHeight.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dpHeight(10).dp),
            horizontalAlignment = Alignment.Start
        ) {
            for (option in optionSources) {
                // Unknown keys fall back to the mrz card icon and the not_found text, as they do
                // in portrait.
                StrokedWithImageButton(
                    modifier = Modifier
                        .width(roundedButtonWidth.dp)
                        .height(roundedButtonHeight.dp),
                    resIcon = optionSourceResources[option]?.second ?: R.drawable.biometric_ic_mrz_card,
                    textSize = normalFontSize.sp,
                    lineHeightSize = normalLineHeight.sp,
                    text = optionSourceResources[option]?.first ?: R.string.not_found,
                ) {
                    // The raw key goes to the caller unchanged.
                    onIdClick.invoke(option)
                }
            }
        }
    }
}

/**
 * The preview uses three keys that all exist in optionSourceResources, so none of the fallbacks
 * show up.
 */
@Preview
@Composable
fun OptionSourceScreenPreview() {
    BiometricTheme {
        // No-op callbacks mean that taps and back presses in the preview have no effect.
        OptionSourceScreen(
            optionSources = listOf(
                "CC_OCR",
                "PP_OCR",
                "TR_OCR"
            ),
            onIdClick = {},
            onBack = {}
        )
    }
}
