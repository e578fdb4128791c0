package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.scanmrz

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.BoxInfo
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.InstructionRow
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.IconScope
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.numberFour
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.numberOne
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.numberThree
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.icons.numberTwo
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * Screen landscape with information of the procedure to perform the scanning of the MRZ
 *
 * @param onClick Lambda to click on the button present on the screen
 * @param firstResId Resource id text for second step
 * @param secondResId Resource id text for third step
 * @param optionalResId Optional resource id text for fourth step
 * @param animationResId Resource id to load the animation to attach on this scanner
 * @param modifier The modifier used for styling, this represent in this case a column
 */
@Composable
fun ScanInfoLandscape(
    onClick: () -> Unit,
    @StringRes firstResId: Int,
    @StringRes secondResId: Int,
    @StringRes optionalResId: Int?,
    @RawRes animationResId: Int,
    modifier: Modifier = Modifier,
) {

    // The composition loads asynchronously and is null until the raw resource is parsed.
    // LottieAnimation draws nothing for that first frame or frames, so the layout may shift once
    // it appears.
    val opt by rememberLottieComposition(LottieCompositionSpec.RawRes(animationResId))
    val viewConfiguration = getUIConfiguration()
    val dpHeight20 = dpHeight(20).dp
    // The caller's modifier, which carries the scaffold's inner padding, is applied first. The
    // configured padding is then added inside it, so the two paddings accumulate.
    Column(
        modifier = modifier.padding(viewConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The rows are spaced evenly by the shared dpHeight20 gap.
        BoxInfo(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dpHeight20),
        ) {
            // Step one's text is fixed for every caller. The caller's firstResId becomes step two,
            // so caller ids are shifted by one in the numbering.
            InstructionRow(
                image = IconScope.numberOne(ThemeColors.IconsColor()),
                textRes = R.string.scan_confirm_first,
                fontSize = viewConfiguration.normalFontSize.sp,
                iconSize = viewConfiguration.iconSize.dp,
                lineHeight = viewConfiguration.normalLineHeight.sp
            )
            InstructionRow(
                image = IconScope.numberTwo(ThemeColors.IconsColor()),
                textRes = firstResId,
                fontSize = viewConfiguration.normalFontSize.sp,
                iconSize = viewConfiguration.iconSize.dp,
                lineHeight = viewConfiguration.normalLineHeight.sp
            )
            InstructionRow(
                image = IconScope.numberThree(ThemeColors.IconsColor()),
                textRes = secondResId,
                fontSize = viewConfiguration.normalFontSize.sp,
                iconSize = viewConfiguration.iconSize.dp,
                lineHeight = viewConfiguration.normalLineHeight.sp
            )
            // A fourth numbered row is added only when an id is given. With null, the list stops
            // at step three and the icon for four is never built.
            optionalResId?.let {
                InstructionRow(
                    image = IconScope.numberFour(ThemeColors.IconsColor()),
                    textRes = it,
                    fontSize = viewConfiguration.normalFontSize.sp,
                    iconSize = viewConfiguration.iconSize.dp,
                    lineHeight = viewConfiguration.normalLineHeight.sp
                )
            }

        }

        // This sets the fixed gap between the instruction list and the animation.
        VerticalSpace(height = viewConfiguration.betweenElements.dp)

        // The animation loops for as long as the screen is shown.
        LottieAnimation(
            composition = opt,
            modifier = Modifier
                .width(viewConfiguration.animationWidth.dp)
                .height(viewConfiguration.animationHeight.dp),
            iterations = LottieConstants.IterateForever
        )
        // The weighted spacer takes all height left over after the rows, gap and animation,
        // pinning the button to the bottom. This only works while the column has a bounded height.
        Spacer(Modifier.weight(1f))
        RoundedButton(
            onClick = onClick,
            textRes = R.string.start_scan_confirm_btn,
            fontSize = viewConfiguration.normalFontSize.sp,
            lineHeight = viewConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(viewConfiguration.roundedButtonWidth.dp)
                .height(viewConfiguration.roundedButtonHeight.dp)
        )
    }
}

/**
 * Screen portrait with information of the procedure to perform the scanning of the MRZ
 *
 * @param onClick Lambda to click on the button present on the screen
 * @param firstResId Resource id text for second step
 * @param secondResId Resource id text for third step
 * @param optionalResId Optional resource id text for fourth step
 * @param animationResId Resource id to load the animation to attach on this scanner
 * @param modifier The modifier used for styling, this represent in this case a column
 */
@Composable
fun ScanInfoPortrait(
    onClick: () -> Unit,
    @StringRes firstResId: Int,
    @StringRes secondResId: Int,
    @StringRes optionalResId: Int?,
    @RawRes animationResId: Int,
    modifier: Modifier = Modifier,
) {

    // This body matches ScanInfoLandscape row for row, so a change to one layout needs the same
    // change in the other to keep both orientations consistent.
    val opt by rememberLottieComposition(LottieCompositionSpec.RawRes(animationResId))
    val viewConfiguration = getUIConfiguration()
    val dpHeight20 = dpHeight(20).dp
    Column(
        modifier = modifier.padding(viewConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BoxInfo(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dpHeight20),
        ) {
            InstructionRow(
                image = IconScope.numberOne(ThemeColors.IconsColor()),
                textRes = R.string.scan_confirm_first,
                fontSize = viewConfiguration.normalFontSize.sp,
                iconSize = viewConfiguration.iconSize.dp,
                lineHeight = viewConfiguration.normalLineHeight.sp
            )
            InstructionRow(
                image = IconScope.numberTwo(ThemeColors.IconsColor()),
                textRes = firstResId,
                fontSize = viewConfiguration.normalFontSize.sp,
                iconSize = viewConfiguration.iconSize.dp,
                lineHeight = viewConfiguration.normalLineHeight.sp
            )
            InstructionRow(
                image = IconScope.numberThree(ThemeColors.IconsColor()),
                textRes = secondResId,
                fontSize = viewConfiguration.normalFontSize.sp,
                iconSize = viewConfiguration.iconSize.dp,
                lineHeight = viewConfiguration.normalLineHeight.sp
            )
            optionalResId?.let {
                InstructionRow(
                    image = IconScope.numberFour(ThemeColors.IconsColor()),
                    textRes = it,
                    fontSize = viewConfiguration.normalFontSize.sp,
                    iconSize = viewConfiguration.iconSize.dp,
                    lineHeight = viewConfiguration.normalLineHeight.sp
                )
            }

        }

        VerticalSpace(height = viewConfiguration.betweenElements.dp)

        LottieAnimation(
            composition = opt,
            modifier = Modifier
                .width(viewConfiguration.animationWidth.dp)
                .height(viewConfiguration.animationHeight.dp),
            iterations = LottieConstants.IterateForever
        )
        Spacer(Modifier.weight(1f))
        RoundedButton(
            onClick = onClick,
            textRes = R.string.start_scan_confirm_btn,
            fontSize = viewConfiguration.normalFontSize.sp,
            lineHeight = viewConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(viewConfiguration.roundedButtonWidth.dp)
                .height(viewConfiguration.roundedButtonHeight.dp)
        )
    }
}


/**
 * Start Camera composable, adapts the view depending on the rotation
 *
 * @param firstResId Resource id text for second step
 * @param secondResId Resource id text for third step
 * @param optionalResId Optional resource id text for fourth step
 * @param url String - Service Url to display the help dialog
 * @param animationResId Resource id to load the animation to attach on this scanner
 * @param onClick Lambda to click on the button present on the screen
 * @param onBack Nullable lambda for when back is pressed
 */
@Composable
fun ScanInfoScreen(
    @StringRes firstResId: Int,
    @StringRes secondResId: Int,
    @StringRes optionalResId: Int?,
    url: String,
    @RawRes animationResId: Int,
    onClick: () -> Unit,
    onBack: (() -> Unit)?
) {

    // Reading the configuration through the composition local makes a rotation recompose this
    // screen and swap layouts. Any orientation other than landscape, including undefined, falls
    // through to the portrait branch.
    val configuration = LocalConfiguration.current
    // The context is captured here so the info button can open the help dialog for the given url.
    val context = LocalContext.current

    // BackHandler is always enabled, so a system back press is always consumed here. When onBack
    // is null, back does nothing, and the screen is not popped by the default back behaviour.
    BackHandler {
        onBack?.invoke()
    }
    BiometricScaffold(
        topBar = {
            NavigationBar(
                title = R.string.scan_info_title,
                onBackClick = onBack,
                onHelpClick = { UiBroker.showWebHelpDialog(context, url) }
            )
        },
        content = { innerPaddings ->
            val modifier = Modifier
                .padding(innerPaddings)
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Arguments are positional and must follow the callee's parameter order: onClick
                // first, modifier last.
                ScanInfoLandscape(onClick, firstResId, secondResId, optionalResId, animationResId, modifier)
            } else {
                ScanInfoPortrait(onClick, firstResId, secondResId, optionalResId, animationResId, modifier)
            }
        }
    )
}

/**
 * Preview of the scan info screen
 *
 */
@Composable
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = true
)
/**
 * The second preview renders the screen on the automotive device profile alongside the default
 * one.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = true,
    device = Devices.AUTOMOTIVE_1024p,
)
fun ScanInfoScreenPreview() {
    // The two trailing lambdas are passed by position as onClick and then onBack. This works only
    // because every named argument before them is in its own declared position.
    ScanInfoScreen(
        firstResId = R.string.pp_scan_second,
        secondResId = R.string.pp_scan_third,
        optionalResId = null,
        url="urls",
        animationResId = R.raw.animation_id_document_scan,
        {},
        {}
    )
}
