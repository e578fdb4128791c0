/*
 * Shows a screen that lists the attributes a flow needs and offers a continue button.
 * RequiredAttributesScreen reads the current orientation, wraps its content in BiometricScaffold
 * with a navigation bar, and passes the same title, attribute keys and click callback to either
 * the landscape or the portrait layout. Both layouts take text, spacing and button sizes from
 * getUIConfiguration. Each layout turns every attribute key into a row by looking it up in
 * AttributeLabels.attributeLabels, and keys missing from that map produce no row.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.attributes

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.BoxInfo
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.InstructionRow
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration

/**
 * Entry screen. titleRes is a string resource shown above the list, and attributes are lookup keys
 * rather than display text. onClick fires from the continue button. onBack, when not null, runs
 * from both the system back gesture and the top bar back action.
 */
@Composable
fun RequiredAttributesScreen(
    titleRes: Int,
    attributes: List<String>,
    onClick: () -> Unit,
    onBack: (() -> Unit)?
) {
    val configuration = LocalConfiguration.current
    // Read from LocalConfiguration, so a rotation recomposes this function and swaps the layout
    // below.
    val orientation = configuration.orientation
    // Registered unconditionally, so the system back press is intercepted even when onBack is
    // null, and in that case the press does nothing.
    BackHandler { onBack?.invoke() }

    // The scaffold's inner padding becomes the base modifier of the chosen layout, so the content
    // is inset by what the scaffold reports before the layout adds its own padding.
    BiometricScaffold(
        topBar = { NavigationBar(title = R.string.attributes_title, onBackClick = onBack) },
        content = { innerPadding ->
            val modifier = Modifier.padding(innerPadding)
            when(orientation) {
                // Only ORIENTATION_LANDSCAPE picks the landscape layout; portrait, square and
                // undefined orientations all fall through to the portrait branch.
                Configuration.ORIENTATION_LANDSCAPE -> RequiredAttributesLandscape(onClick = onClick, titleRes = titleRes, attributes = attributes, modifier = modifier)
                else -> RequiredAttributesPortrait(onClick = onClick, titleRes = titleRes, attributes = attributes, modifier = modifier)
            }
        }
    )
}

/**
 * Portrait layout: a column holding the title, a scrollable attribute list and the continue
 * button.
 */
@Composable
fun RequiredAttributesPortrait(
    onClick: () -> Unit,
    titleRes: Int,
    attributes: List<String>,
    modifier: Modifier = Modifier
) {
    // All sizes come from the shared UI configuration as plain numbers and are converted to sp or
    // dp where they are used.
    val uiConfiguration = getUIConfiguration()
    val padding = uiConfiguration.paddingValues
    val fontSize = uiConfiguration.normalFontSize
    val lineHeight = uiConfiguration.normalLineHeight
    val buttonHeight = uiConfiguration.roundedButtonHeight
    val buttonWidth = uiConfiguration.roundedButtonWidth
    val spacing = uiConfiguration.betweenElements

    Column(modifier = modifier.padding(padding)) {
        TextStyled(titleRes, fontSize = fontSize.sp, lineHeight = lineHeight.sp)
        VerticalSpace(spacing)
        // weight(1f) gives the list all the height left after the title and button, so a long list
        // scrolls inside this box while the button stays on screen.
        // wrapContentHeight(Alignment.Top) keeps a short list at the top of that space.
        BoxInfo(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(Alignment.Top)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dpHeight(1).dp)
        ) {
            // Rows follow the order of the input list, and a key given twice yields two identical
            // rows.
            for (attribute in attributes) {
                val text = AttributeLabels.attributeLabels[attribute]
                if (text != null) {
                    InstructionRow(
                        iconRes = R.drawable.biometric_ic_circle_filled,
                        textRes = text,
                        iconSize = dpWidth(5).dp,
                        fontSize = fontSize.sp,
                        lineHeight = lineHeight.sp,
                        color = Color.Black
                    )
                } else {
                    // Attribute has no text resource registered; nothing is shown for it
                    val message = "Maybe you forget to add this attribute on map $attribute"
                }
            }
        }
        // Leaves a larger gap above the button than between the other elements; for example, a
        // configured spacing of 12 gives a gap of 18.
        VerticalSpace(spacing + 6)
        RoundedButton(
            onClick,
            R.string.continue_text,
            fontSize.sp,
            lineHeight.sp,
            Modifier.width(buttonWidth.dp).height(buttonHeight.dp)
        )
    }
}

/**
 * Landscape layout with the same content as portrait, but its children are centered horizontally.
 */
@Composable
fun RequiredAttributesLandscape(
    onClick: () -> Unit,
    titleRes: Int,
    attributes: List<String>,
    modifier: Modifier = Modifier
) {
    val uiConfiguration = getUIConfiguration()
    val padding = uiConfiguration.paddingValues
    val fontSize = uiConfiguration.normalFontSize
    val lineHeight = uiConfiguration.normalLineHeight
    val buttonHeight = uiConfiguration.roundedButtonHeight
    val buttonWidth = uiConfiguration.roundedButtonWidth
    val spacing = uiConfiguration.betweenElements

    Column(
        modifier = modifier.padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth lets the title take the full column width instead of being centered like
        // the other children.
        TextStyled(titleRes, modifier = Modifier.fillMaxWidth(), fontSize = fontSize.sp, lineHeight = lineHeight.sp)
        VerticalSpace(spacing)
        BoxInfo(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(Alignment.Top)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dpHeight(1).dp)
        ) {
            // Uses the same label lookup as portrait, so label changes belong in AttributeLabels,
            // not here.
            for (attribute in attributes) {
                val text = AttributeLabels.attributeLabels[attribute]
                if (text != null) {
                    InstructionRow(
                        iconRes = R.drawable.biometric_ic_circle_filled,
                        textRes = text,
                        iconSize = dpWidth(5).dp,
                        fontSize = fontSize.sp,
                        lineHeight = lineHeight.sp,
                        color = Color.Black
                    )
                } else {
                    // Attribute has no text resource registered; nothing is shown for it
                    val message = "Maybe you forget to add this attribute on map $attribute"
                }
            }
        }
        VerticalSpace(spacing + 6)
        RoundedButton(
            onClick,
            R.string.continue_text,
            fontSize.sp,
            lineHeight.sp,
            Modifier.width(buttonWidth.dp).height(buttonHeight.dp)
        )
    }
}

@Preview
@Composable
fun RequiredAttributesScreenPreview() {
    // Twenty-six copies of one key make the list taller than its box, so the preview shows the
    // scrolling state.
    RequiredAttributesScreen(
        titleRes = R.string.cc_attributes_collected,
        attributes = List(26) { "mid_attr_document_type" },
        onBack = ::noOpBack,
        onClick = ::noOpClick
    )
}

/**
 * Named no-op functions supply the preview callbacks through function references.
 */
private fun noOpBack() {}

private fun noOpClick() {}
