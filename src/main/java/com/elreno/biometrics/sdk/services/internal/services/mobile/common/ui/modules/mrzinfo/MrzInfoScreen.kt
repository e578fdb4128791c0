/*
 * Shows an instruction screen for a document-reading flow: a header, then a box of steps joined by
 * down arrows, then a continue button pinned to the bottom. MrzInfoScreen reads the device
 * orientation and sets up back handling and a scaffold with a navigation bar. It then hands the
 * body to MrzInfoPortrait or MrzInfoLandscape. Both layouts build the same step list from one
 * MrzInfoData and from the sizes returned by getUIConfiguration. A change to the steps must
 * therefore be made in both, or the two orientations will drift apart.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.mrzinfo

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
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
 * Entry point of the screen: the title and the two callbacks go to the navigation bar, while the
 * continue button inside the body uses mrzInfoData.onClick instead.
 */
@Composable
fun MrzInfoScreen(
    @StringRes title: Int,
    mrzInfoData: MrzInfoData,
    onBack: (() -> Unit)?,
    onPrimaryAction: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Reading LocalConfiguration inside composition means a rotation recomposes this function, so
    // the body switches between the portrait and landscape layouts without extra state.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // BackHandler is enabled by default, so the system back press is always intercepted here; when
    // onBack is null the press is consumed and nothing happens.
    BackHandler {
        onBack?.invoke()
    }

    // innerPadding from the scaffold is passed down as a modifier so the step list starts below
    // the top bar instead of underneath it.
    BiometricScaffold(
        topBar = { NavigationBar(title, onBack, onPrimaryAction) }
    ) { innerPadding ->
        val modifier = Modifier.padding(innerPadding)
        if (isLandscape) {
            MrzInfoLandscape(mrzInfoData, modifier)
        } else {
            MrzInfoPortrait(mrzInfoData, modifier)
        }
    }
}

/**
 * Portrait layout: the column keeps its default start alignment, so the header, the box and the
 * button all line up on the left edge.
 */
@Composable
fun MrzInfoPortrait(
    mrzInfoData: MrzInfoData,
    modifier: Modifier = Modifier
) {
    // Every size on this screen comes from this configuration as a plain number and is turned into
    // sp or dp at each use, so all rows and the button scale together.
    val uiConfiguration = getUIConfiguration()

    Column(
        modifier = modifier.padding(uiConfiguration.paddingValues),
    ) {
        // This style is used only by the header text; each InstructionRow and the button get the
        // same font size and line height as separate arguments.
        val textStyle = commonTextStyle(
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp
        )

        TextComponent(
            text = R.string.read_instructions,
            textAlign = TextAlign.Start,
            style = textStyle,
        )
        VerticalSpace(uiConfiguration.betweenElements.dp)

        // Each optional step adds its own arrow before its row, so arrows only ever sit between
        // visible rows. For example, with the front and address PIN flags false, the box holds the
        // checklist, arrow, back, arrow, chip: three rows and two arrows. With every flag true it
        // holds six rows and five arrows.
        BoxInfo {
            InstructionRow(
                iconRes = R.drawable.biometric_ic_list_checks,
                textRes = R.string.check_information_collect,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp
            )
            // The front step needs the flag and both resources; if the flag is true but either
            // resource is null, the step is silently left out. The null checks also let the values
            // be passed where the row expects non-null ids.
            if (mrzInfoData.showDocFrontInfo && mrzInfoData.scanDocFrontText != null && mrzInfoData.scanDocFrontImage != null) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfiguration.iconSize.dp)
                )
                InstructionRow(
                    iconRes = mrzInfoData.scanDocFrontImage,
                    textRes = mrzInfoData.scanDocFrontText,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    iconSize = uiConfiguration.boxIconSize.dp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
            ImageComponent(
                resId = R.drawable.biometric_ic_arrow_down,
                modifier = Modifier.size(uiConfiguration.iconSize.dp)
            )
            // The back-of-document step has no flag and is always shown, taking both its icon and
            // its text from the data.
            InstructionRow(
                iconRes = mrzInfoData.scanDocBackImage,
                textRes = mrzInfoData.scanDocBackText,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp
            )
            // The address PIN step follows the same rule as the front step: flag plus non-null
            // text and image, otherwise it is skipped.
            if (mrzInfoData.showAddressPinInfo && mrzInfoData.addressPinText != null && mrzInfoData.addressPinImage != null) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfiguration.iconSize.dp)
                )
                InstructionRow(
                    iconRes = mrzInfoData.addressPinImage,
                    textRes = mrzInfoData.addressPinText,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    iconSize = uiConfiguration.boxIconSize.dp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
            ImageComponent(
                resId = R.drawable.biometric_ic_arrow_down,
                modifier = Modifier.size(uiConfiguration.iconSize.dp)
            )
            // The chip step is always shown; only its text comes from the data, and the
            // contactless icon is fixed.
            InstructionRow(
                iconRes = R.drawable.biometric_ic_contactless,
                textRes = mrzInfoData.readChipText,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp
            )
            // The face step depends only on its flag, because both its icon and its text are fixed
            // resources.
            if (mrzInfoData.showFaceInfo) {
                ImageComponent(resId = R.drawable.biometric_ic_arrow_down, modifier = Modifier.size(uiConfiguration.iconSize.dp))
                InstructionRow(
                    iconRes = R.drawable.biometric_ic_user_focus,
                    textRes = R.string.film_your_face,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    iconSize = uiConfiguration.boxIconSize.dp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
        }
        // A weight of 1 makes this spacer take whatever column height the header and box leave
        // over, which pushes the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // The button calls mrzInfoData.onClick, not the onPrimaryAction given to MrzInfoScreen, so
        // the two actions can differ.
        RoundedButton(
            onClick = mrzInfoData.onClick,
            textRes = R.string.continue_text,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp)
        )
    }
}

/**
 * Landscape layout: same steps and sizes as portrait, but the column centres its children
 * horizontally, so the box and the button sit in the middle.
 */
@Composable
fun MrzInfoLandscape(
    mrzInfoData: MrzInfoData,
    modifier: Modifier = Modifier
) {
    val uiConfiguration = getUIConfiguration()

    Column(
        modifier = modifier.padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val textStyle = commonTextStyle(
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp
        )

        // fillMaxWidth is needed here because the column centres its children; with full width,
        // TextAlign.Start keeps the header left-aligned as in portrait.
        TextComponent(
            text = R.string.read_instructions,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = textStyle
        )
        VerticalSpace(uiConfiguration.betweenElements.dp)

        // Same step rules as portrait: front and address PIN are conditional on their flag and
        // both resources, back and chip are always shown, and face depends only on its flag.
        BoxInfo {
            InstructionRow(
                iconRes = R.drawable.biometric_ic_list_checks,
                textRes = R.string.check_information_collect,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp
            )
            if (mrzInfoData.showDocFrontInfo && mrzInfoData.scanDocFrontText != null && mrzInfoData.scanDocFrontImage != null) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfiguration.iconSize.dp)
                )
                InstructionRow(
                    iconRes = mrzInfoData.scanDocFrontImage,
                    textRes = mrzInfoData.scanDocFrontText,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    iconSize = uiConfiguration.boxIconSize.dp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
            ImageComponent(
                resId = R.drawable.biometric_ic_arrow_down,
                modifier = Modifier.size(uiConfiguration.iconSize.dp)
            )
            InstructionRow(
                iconRes = mrzInfoData.scanDocBackImage,
                textRes = mrzInfoData.scanDocBackText,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp
            )
            if (mrzInfoData.showAddressPinInfo && mrzInfoData.addressPinText != null && mrzInfoData.addressPinImage != null) {
                ImageComponent(
                    resId = R.drawable.biometric_ic_arrow_down,
                    modifier = Modifier.size(uiConfiguration.iconSize.dp)
                )
                InstructionRow(
                    iconRes = mrzInfoData.addressPinImage,
                    textRes = mrzInfoData.addressPinText,
                    fontSize = uiConfiguration.normalFontSize.sp,
                    iconSize = uiConfiguration.boxIconSize.dp,
                    lineHeight = uiConfiguration.normalLineHeight.sp
                )
            }
            ImageComponent(
                resId = R.drawable.biometric_ic_arrow_down,
                modifier = Modifier.size(uiConfiguration.iconSize.dp)
            )
            InstructionRow(
                iconRes = R.drawable.biometric_ic_contactless,
                textRes = mrzInfoData.readChipText,
                fontSize = uiConfiguration.normalFontSize.sp,
                iconSize = uiConfiguration.boxIconSize.dp,
                lineHeight = uiConfiguration.normalLineHeight.sp
            )
            if (mrzInfoData.showFaceInfo) {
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
        // As in portrait, this spacer pushes the centred button to the bottom of the available
        // height.
        Spacer(modifier = Modifier.weight(1f))
        RoundedButton(
            onClick = mrzInfoData.onClick,
            textRes = R.string.continue_text,
            fontSize = uiConfiguration.normalFontSize.sp,
            lineHeight = uiConfiguration.normalLineHeight.sp,
            modifier = Modifier
                .width(uiConfiguration.roundedButtonWidth.dp)
                .height(uiConfiguration.roundedButtonHeight.dp)
        )
    }
}

/**
 * Builds the screen with every flag true and every optional resource set, so all six rows and five
 * arrows render; all callbacks are empty lambdas.
 */
@Composable
fun DocumentInfoScreenPreview() {
    MrzInfoScreen(
        title = R.string.citizen_title,
        mrzInfoData = MrzInfoData(
            showDocFrontInfo = true,
            showAddressPinInfo = true,
            showFaceInfo = true,
            scanDocFrontText = R.string.cc_take_photo_front,
            scanDocFrontImage = R.drawable.biometric_ic_card_front,
            scanDocBackText = R.string.cc_take_photo_back,
            scanDocBackImage = R.drawable.biometric_ic_mrz_card,
            addressPinText = R.string.cc_insert_address_pin,
            addressPinImage = R.drawable.biometric_ic_pin_code,
            readChipText = R.string.cc_read_chip,
            onClick = {}
        ),
        onBack = {},
        onPrimaryAction = {}
    )
}
