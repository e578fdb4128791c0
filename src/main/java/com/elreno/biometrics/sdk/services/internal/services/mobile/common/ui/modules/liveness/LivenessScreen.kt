/*
 * Shows the liveness introduction screen: a scaffold whose navigation bar offers back and a help
 * action that opens web help for the liveness start action, and a body that explains the check and
 * ends with a continue button. LivenessScreen reads the current orientation and hands off to a
 * landscape or a portrait layout through two forwarding functions. Both layouts draw the same
 * heading, instruction box, optional checkbox row, logo and button, differing in box width and
 * alignment. One saveable checked state, created in LivenessScreen, is passed to whichever layout
 * is composed, and each toggle writes it before calling onToggle with the new value.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.liveness

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.CustomCheckBox
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.HorizontalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.InstructionRow
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.addHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle
import com.elreno.biometrics.sdk.utils.BiometricAction

/**
 * onClick is wired only to the continue button; onBack serves both the system back press and the
 * navigation bar; the checkbox row exists only when onToggle is given, so leaving it null hides
 * the row and the checked state stays false.
 */
@Composable
fun LivenessScreen(
    onClick: () -> Unit,
    onBack: (() -> Unit)?,
    onToggle: ((Boolean) -> Unit)? = null
) {
    // Read from the composition local, so a rotation changes the configuration, recomposes this
    // function and switches layouts.
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    // Keyed on onBack so a new callback from the caller replaces the captured one. When onBack is
    // null the lambda does nothing, yet BackHandler below is still registered and enabled, so the
    // back press is consumed without leaving the screen.
    val backHandler = remember(onBack) {{ if (onBack != null) onBack() }}
    val context = LocalContext.current
    // The checked state is held here, above the orientation branch, and saved with the screen, so
    // the layout composed after a rotation shows what the caller was last told.
    val checked = rememberSaveable { mutableStateOf(false) }

    // Registered before the scaffold is composed, taking the back press for as long as this screen
    // is in the composition.
    BackHandler(onBack = backHandler)
    BiometricScaffold(
        topBar = {
            val onNavigationHelp = remember(context) { {
                // Keyed on context so the lambda is rebuilt only when the context changes; the
                // action value passed picks which help content the broker shows.
                UiBroker.showWebHelpDialog(context, BiometricAction.BIO_LIVENESS_START.value())
            }}

            NavigationBar(
                title = R.string.liveness_identification_validation_title,
                onBackClick = onBack,
                onHelpClick = onNavigationHelp
            )
        },
        content = { innerPadding ->
            val modifier = Modifier.padding(innerPadding)

            when(orientation) {
                // Any orientation other than landscape, including square or undefined, falls to
                // the portrait layout. Both branches get the same checked object, so a rotation
                // keeps its value.
                Configuration.ORIENTATION_LANDSCAPE -> landscapeContent(modifier, onClick, onToggle, checked)
                else -> portraitContent(modifier, onClick, onToggle, checked)
            }
        }
    )
}

/**
 * Forwards every argument unchanged to LivenessLandscape, adding no state of its own.
 */
@Composable
fun landscapeContent(
    modifier: Modifier,
    onClick: () -> Unit,
    onToggle: ((Boolean) -> Unit)?,
    checked: MutableState<Boolean>
) {
    LivenessLandscape(
        modifier = modifier,
        onClick = onClick,
        onToggle = onToggle,
        checked = checked
    )
}

/**
 * Forwards every argument unchanged to LivenessPortrait, adding no state of its own.
 */
@Composable
fun portraitContent(
    modifier: Modifier,
    onClick: () -> Unit,
    onToggle: ((Boolean) -> Unit)?,
    checked: MutableState<Boolean>
) {
    LivenessPortrait(
        modifier = modifier,
        onClick = onClick,
        onToggle = onToggle,
        checked = checked
    )
}

/**
 * Wide layout: the column centres its children and the instruction box is 604 units wide before
 * dpWidth scales it, against 335 in portrait.
 */
@Composable
fun LivenessLandscape(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onToggle: ((Boolean) -> Unit)? = null,
    checked: MutableState<Boolean>
) {
    // Nine values are bound by position, so these names must stay in the order of the returned
    // type's components; reordering them would silently give a name another field's value.
    val (paddingValues, normalFontSize, normalLineHeight, iconSize,
        roundedButtonWidth, roundedButtonHeight, elrenoImageHeight,
        betweenElementsInBox, betweenElements) = getUIConfiguration()

    // Design sizes are passed through dpWidth and dpHeight before being turned into dp, so the
    // same numbers adapt to the screen; the box height of 144 matches portrait.
    val boxWidth = dpWidth(604)
    val boxHeight = dpHeight(144)
    val iconSpacing = dpWidth(10).dp
    val checkboxHorizontalSpacing = dpWidth(8).dp

    // The checked state is the one given, which LivenessScreen shares with the portrait layout.
    var checkedState by checked

    // Center alignment applies to every child; the heading below fills the width and aligns its
    // text to the start, so it still reads left-aligned.
    Column(
        modifier = modifier.padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // fillMaxWidth is needed here because the column centres its children; without it the
        // start-aligned text would sit in the middle. Portrait has no such modifier since its
        // column is already start-aligned.
        TextComponent(
            text = R.string.liveness_check_identity,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = commonTextStyle(
                fontSize = normalFontSize.sp,
                lineHeight = normalLineHeight.sp,
            )
        )

        VerticalSpace(betweenElements.dp)

        // The box has a fixed size, so longer translated strings are not given extra height;
        // spacing inside comes from betweenElementsInBox and the inner padding from dpWidth(16).
        BoxInfo(
            modifier = Modifier.size(boxWidth.dp, boxHeight.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(betweenElementsInBox.dp),
            padding = dpWidth(16).dp
        ) {

            TextComponent(
                text = R.string.new_liveness_box_title,
                textAlign = TextAlign.Start,
                style = boldTextStyle(
                    fontSize = normalFontSize.sp,
                    color = Color.Black,
                    lineHeight = normalLineHeight.sp
                )
            )

            InstructionRow(
                textRes = R.string.liveness_box_first,
                fontSize = normalFontSize.sp,
                iconSize = iconSize.dp,
                lineHeight = normalLineHeight.sp,
                betweenElements = iconSpacing,
            )

            InstructionRow(
                textRes = R.string.liveness_box_second,
                fontSize = normalFontSize.sp,
                iconSize = iconSize.dp,
                lineHeight = normalLineHeight.sp,
                betweenElements = iconSpacing,
            )
        }

        // Flips the checkbox and reports the new state
        val onCheckboxClickWrapper = remember(onToggle) { {
            // The lambda reads and writes through the delegate, so it sees the current state at
            // click time even though it is remembered only against onToggle. The state is flipped
            // before onToggle runs: from unchecked, one tap stores true and then calls
            // onToggle(true).
            if (onToggle != null) {
                checkedState = !checkedState
                onToggle(checkedState)
            }
        }}

        // The spacer and row are emitted only with a callback, so without one the logo and button
        // move up by that spacing.
        if(onToggle != null) {
            VerticalSpace(betweenElements.dp)

            // The whole row, checkbox and text alike, is the click target; CustomCheckBox only
            // shows isChecked and gets no click handler of its own here.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onCheckboxClickWrapper),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CustomCheckBox(isChecked = checkedState)
                HorizontalSpace(checkboxHorizontalSpacing)
                TextStyled(
                    textId = R.string.liveness_toggle_description,
                    fontSize = normalFontSize.sp,
                    lineHeight = normalLineHeight.sp,
                )
            }
        }

        // Weight takes the height the other children leave, pushing the logo and button to the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // In landscape the logo is as wide as the button; portrait lets it fill the width instead.
        ImageComponent(
            resId = R.drawable.ic_powered_multicertid,
            modifier = Modifier
                .width(roundedButtonWidth.dp)
                .height(elrenoImageHeight.dp),
            color = null
        )

        VerticalSpace(addHeight(betweenElements, 8).dp)

        RoundedButton(
            onClick = onClick,
            textRes = R.string.continue_text,
            fontSize = normalFontSize.sp,
            lineHeight = normalLineHeight.sp,
            modifier = Modifier
                .width(roundedButtonWidth.dp)
                .height(roundedButtonHeight.dp),
        )
    }
}

/**
 * Narrow layout: the column aligns children to the start and the instruction box is 335 units wide
 * before dpWidth scales it.
 */
@Composable
fun LivenessPortrait(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onToggle: ((Boolean) -> Unit)? = null,
    checked: MutableState<Boolean>
) {
    val (paddingValues, normalFontSize, normalLineHeight, iconSize,
        roundedButtonWidth, roundedButtonHeight, elrenoImageHeight,
        betweenElementsInBox, betweenElements) = getUIConfiguration()

    // Only the box width differs from landscape; the height, icon spacing and checkbox spacing use
    // the same design numbers.
    val boxWidth = dpWidth(335)
    val boxHeight = dpHeight(144)
    val iconSpacing = dpWidth(10).dp
    val checkboxHorizontalSpacing = dpWidth(8).dp

    // The checked state is the one given, which LivenessScreen shares with the landscape layout,
    // so a change of orientation keeps the box as it was.
    var checkedState by checked

    // Start alignment puts the heading, box and checkbox row on the left edge, and the fixed-width
    // button below on the left as well.
    Column(
        modifier = modifier.padding(paddingValues),
        horizontalAlignment = Alignment.Start
    ) {


        TextComponent(
            text = R.string.liveness_check_identity,
            textAlign = TextAlign.Start,
            style = commonTextStyle(
                fontSize = normalFontSize.sp,
                lineHeight = normalLineHeight.sp,
            )
        )

        VerticalSpace(betweenElements.dp)

        BoxInfo(
            modifier = Modifier.size(boxWidth.dp, boxHeight.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(betweenElementsInBox.dp),
            padding = dpWidth(16).dp
        ) {

            TextComponent(
                text = R.string.new_liveness_box_title,
                textAlign = TextAlign.Start,
                style = boldTextStyle(
                    fontSize = normalFontSize.sp,
                    color = Color.Black,
                    lineHeight = normalLineHeight.sp
                )
            )

            InstructionRow(
                textRes = R.string.liveness_box_first,
                fontSize = normalFontSize.sp,
                iconSize = iconSize.dp,
                lineHeight = normalLineHeight.sp,
                betweenElements = iconSpacing,
            )

            InstructionRow(
                textRes = R.string.liveness_box_second,
                fontSize = normalFontSize.sp,
                iconSize = iconSize.dp,
                lineHeight = normalLineHeight.sp,
                betweenElements = iconSpacing,
            )
        }

        // Flips the checkbox and reports the new state
        val onCheckboxClickWrapper = remember(onToggle) { {
            if (onToggle != null) {
                checkedState = !checkedState
                onToggle(checkedState)
            }
        }}

        // As in landscape, the row and its leading spacer are composed only when a toggle callback
        // exists.
        if(onToggle != null) {
            VerticalSpace(betweenElements.dp)
            
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onCheckboxClickWrapper),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CustomCheckBox(isChecked = checkedState)
                HorizontalSpace(checkboxHorizontalSpacing)
                TextStyled(
                    textId = R.string.liveness_toggle_description,
                    fontSize = normalFontSize.sp,
                    lineHeight = normalLineHeight.sp,
                )
            }
        }

        // Takes the remaining height so the logo and continue button sit at the bottom of the
        // padded column.
        Spacer(modifier = Modifier.weight(1f))

        // fillMaxWidth gives the logo the full column width here, unlike landscape where it
        // matches the button width.
        ImageComponent(
            resId = R.drawable.ic_powered_multicertid,
            modifier = Modifier
                .fillMaxWidth()
                .height(elrenoImageHeight.dp),
            color = null
        )

        VerticalSpace(addHeight(betweenElements, 8).dp)

        RoundedButton(
            onClick = onClick,
            textRes = R.string.continue_text,
            fontSize = normalFontSize.sp,
            lineHeight = normalLineHeight.sp,
            modifier = Modifier
                .width(roundedButtonWidth.dp)
                .height(roundedButtonHeight.dp),
        )
    }
}

@Preview(name = "SelfieLivenessScreen - EN", locale = "en")
@Composable
fun LivenessScreenPreview() {
    // A non-null onToggle is passed so the preview shows the checkbox row; the empty lambdas make
    // clicks do nothing.
    LivenessScreen(onClick = {}, onBack = {}, onToggle = {})
}
