/*
 * Builds the instruction screen shown before a capture flow. It wraps the content in a scaffold
 * whose navigation bar carries a title, a back callback and a trailing action that opens a web
 * help dialog for the given url. OcrInfoScreen reads the device orientation and chooses
 * OcrLandscape or OcrPortrait, passing both the same step data and the scaffold's inner padding.
 * Each layout lists up to four steps joined by down arrows and ends with a continue button wired
 * to onClick. The first two steps always appear; the third appears only when both of its resource
 * ids are set, and the fourth only when showFaceHint is true.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.ocrinfo

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextAlign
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
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle

/**
 * The caller supplies every resource id, so the two layouts receive identical data and differ only
 * in alignment and text width. onBack is nullable, yet BackHandler below is always enabled, so
 * with a null onBack a system back press is consumed and nothing happens.
 */
@Composable
fun OcrInfoScreen(
    showFaceHint: Boolean,
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes secondTextRes: Int?,
    @DrawableRes secondIconRes: Int?,
    url: String,
    onClick: () -> Unit,
    onBack: (() -> Unit)?,
) {
    // Reading orientation from LocalConfiguration makes a rotation recompose this screen, which
    // swaps the layout branch below.
    val deviceScreenOrientation = LocalConfiguration.current.orientation
    // The context is captured during composition because the click lambda that needs it runs
    // outside composition, where composition locals cannot be read.
    val context = LocalContext.current

    // This intercepts the system back gesture so it follows the same path as the navigation bar's
    // back action.
    BackHandler { onBack?.invoke() }

    BiometricScaffold(topBar = {
        NavigationBar(title = titleRes, onBackClick = onBack) {
            // This is the trailing lambda NavigationBar receives, and it passes the captured
            // context and url to UiBroker. The preview passes an empty url.
            UiBroker.showWebHelpDialog(context, url)
        }
    },
        content = { paddingValues ->
            val paddingModifier = Modifier.padding(paddingValues)
            if (deviceScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only ORIENTATION_LANDSCAPE selects this branch; portrait and any other
                // orientation value fall through to OcrPortrait.
                OcrLandscape(
                    onContinue = onClick,
                    showFaceHint = showFaceHint,
                    textRes = textRes,
                    iconRes = iconRes,
                    secondTextRes = secondTextRes,
                    secondIconRes = secondIconRes,
                    modifier = paddingModifier,
                )
            } else {
                OcrPortrait(
                    onContinue = onClick,
                    showFaceHint = showFaceHint,
                    textRes = textRes,
                    iconRes = iconRes,
                    secondTextRes = secondTextRes,
                    secondIconRes = secondIconRes,
                    modifier = paddingModifier,
                )
            }
        },
    )
}

/**
 * The preview sets showFaceHint and both second-step ids, so all four steps and three arrows
 * render.
 */
@Preview
@Composable
fun OcrInfoScreenPreview() {
    OcrInfoScreen(
        showFaceHint = true,
        titleRes = R.string.citizen_title,
        textRes = R.string.cc_take_photo_front,
        iconRes = R.drawable.biometric_ic_card_front,
        secondTextRes = R.string.cc_take_photo_back,
        secondIconRes = R.drawable.biometric_ic_mrz_card,
        url = "",
        onClick = {},
        onBack = {},
    )
}

/**
 * The column centers its children, so the intro text fills the width to keep its start alignment
 * and the button sits centered. The other rows and arrows are centered within BoxInfo if it lays
 * them out in this column.
 */
@Composable
fun OcrLandscape(
    onContinue: () -> Unit,
    showFaceHint: Boolean,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes secondTextRes: Int?,
    @DrawableRes secondIconRes: Int?,
    modifier: Modifier = Modifier
) {
    // All sizes, fonts and paddings come from this configuration, and it is read separately in
    // each layout.
    val uiConfig = getUIConfiguration()
    Column(
        modifier = modifier.padding(uiConfig.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextComponent(
            R.string.read_instructions,
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = commonTextStyle(
                uiConfig.normalFontSize.sp,
                lineHeight = uiConfig.normalLineHeight.sp,
            ),
        )
        // The gap between the intro text and the step box comes from the same configuration as the
        // other sizes.
        VerticalSpace(uiConfig.betweenElements.dp)
        BoxInfo {
            InstructionRow(
                iconRes = R.drawable.biometric_ic_list_checks,
                textRes = R.string.check_information_collect,
                fontSize = uiConfig.normalFontSize.sp,
                iconSize = uiConfig.boxIconSize.dp,
                lineHeight = uiConfig.normalLineHeight.sp,
            )
            // An arrow is drawn before every step except the first, so the number of arrows is
            // always one less than the number of steps.
            ImageComponent(
                resId = R.drawable.biometric_ic_arrow_down,
                modifier = Modifier.size(uiConfig.iconSize.dp),
            )
            InstructionRow(
                iconRes = iconRes,
                textRes = textRes,
                fontSize = uiConfig.normalFontSize.sp,
                iconSize = uiConfig.boxIconSize.dp,
                lineHeight = uiConfig.normalLineHeight.sp,
            )
            // Both ids must be non-null. If only one is supplied, for example secondTextRes set
            // and secondIconRes null, the third step and its arrow are skipped entirely rather
            // than drawn half-filled.
            if(secondTextRes != null && secondIconRes != null){
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfig.iconSize.dp),
                )
                InstructionRow(
                    iconRes = secondIconRes,
                    textRes = secondTextRes,
                    fontSize = uiConfig.normalFontSize.sp,
                    iconSize = uiConfig.boxIconSize.dp,
                    lineHeight = uiConfig.normalLineHeight.sp,
                )
            }

            // The face step is independent of the second step, so it can follow either the
            // caller's first step or its second step.
            if (showFaceHint) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfig.iconSize.dp),
                )
                InstructionRow(
                    iconRes = R.drawable.biometric_ic_user_focus,
                    textRes = R.string.film_your_face,
                    fontSize = uiConfig.normalFontSize.sp,
                    iconSize = uiConfig.boxIconSize.dp,
                    lineHeight = uiConfig.normalLineHeight.sp,
                )
            }
        }
        // A weighted spacer takes whatever height the column has left after measuring the other
        // children, which pushes the continue button to the bottom of the available space.
        Spacer(modifier = Modifier.weight(1f))
        // The button has a fixed width and height from the configuration. Its only action is the
        // caller's onContinue, and it holds no state of its own.
        RoundedButton(
            onClick = onContinue,
            textRes = R.string.continue_text,
            fontSize = uiConfig.normalFontSize.sp,
            lineHeight = uiConfig.normalLineHeight.sp,
            modifier = Modifier.width(uiConfig.roundedButtonWidth.dp).height(uiConfig.roundedButtonHeight.dp),
        )
    }
}

/**
 * Mirrors OcrLandscape step for step. The column aligns children to the start, the intro text is
 * not stretched to full width, and the button therefore sits at the start edge instead of the
 * center. Changes to the step list must be made in both layouts to keep them consistent.
 */
@Composable
fun OcrPortrait(
    onContinue: () -> Unit,
    showFaceHint: Boolean,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes secondTextRes: Int?,
    @DrawableRes secondIconRes: Int?,
    modifier: Modifier = Modifier
) {
    val uiConfig = getUIConfiguration()

    Column(
        modifier = modifier.padding(uiConfig.paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Without fillMaxWidth the text is only as wide as it needs to be, and the column's Start
        // alignment places it at the left edge.
        TextComponent(
            R.string.read_instructions,
            textAlign = TextAlign.Start,
            style = commonTextStyle(uiConfig.normalFontSize.sp, lineHeight = uiConfig.normalLineHeight.sp)
        )
        VerticalSpace(uiConfig.betweenElements.dp)
        BoxInfo {
            InstructionRow(
                iconRes = R.drawable.biometric_ic_list_checks,
                textRes = R.string.check_information_collect,
                fontSize = uiConfig.normalFontSize.sp,
                iconSize = uiConfig.boxIconSize.dp,
                lineHeight = uiConfig.normalLineHeight.sp,
            )
            ImageComponent(
                resId = R.drawable.biometric_ic_arrow_down,
                modifier = Modifier.size(uiConfig.iconSize.dp),
            )
            InstructionRow(
                iconRes = iconRes,
                textRes = textRes,
                fontSize = uiConfig.normalFontSize.sp,
                iconSize = uiConfig.boxIconSize.dp,
                lineHeight = uiConfig.normalLineHeight.sp,
            )
            // The same rule as in landscape applies here: the third step appears only when both of
            // its ids are present.
            if(secondTextRes != null && secondIconRes != null){
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfig.iconSize.dp),
                )
                InstructionRow(
                    iconRes = secondIconRes,
                    textRes = secondTextRes,
                    fontSize = uiConfig.normalFontSize.sp,
                    iconSize = uiConfig.boxIconSize.dp,
                    lineHeight = uiConfig.normalLineHeight.sp,
                )
            }
            // This face step is controlled by showFaceHint alone.
            if (showFaceHint) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfig.iconSize.dp),
                )
                InstructionRow(
                    iconRes = R.drawable.biometric_ic_user_focus,
                    textRes = R.string.film_your_face,
                    fontSize = uiConfig.normalFontSize.sp,
                    iconSize = uiConfig.boxIconSize.dp,
                    lineHeight = uiConfig.normalLineHeight.sp,
                )
            }
        }
        // The spacer here plays the same role as in landscape, keeping the button at the bottom
        // while the steps stay at the top under Arrangement.Top.
        Spacer(modifier = Modifier.weight(1f))
        RoundedButton(
            onClick = onContinue,
            textRes = R.string.continue_text,
            fontSize = uiConfig.normalFontSize.sp,
            lineHeight = uiConfig.normalLineHeight.sp,
            modifier = Modifier.width(uiConfig.roundedButtonWidth.dp).height(uiConfig.roundedButtonHeight.dp),
        )
    }
}
