/*
 * Holds padding values and a set of integer size, font and spacing settings as one immutable
 * value; this type does not fix the unit of the Int fields.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.models

import androidx.compose.foundation.layout.PaddingValues

/**
 * As a data class, configurations with equal fields compare equal, and copy() can derive a variant
 * that changes only some values.
 */
internal data class UIConfiguration(
    val paddingValues: PaddingValues,
    val normalFontSize: Int,
    val normalLineHeight: Int,
    val titleFontSize: Int,
    val titleLineHeight: Int,
    val animationWidth: Int,
    val animationHeight: Int,
    val mainImageSize: Int,
    val iconSize: Int,
    val boxIconSize: Int,
    val buttonImageSize: Int,
    val elrenoImageHeight: Int,
    val roundedButtonWidth: Int,
    val roundedButtonHeight: Int,
    val strokedButtonWidth: Int,
    val strokedButtonHeight: Int,
    val navButtonWidth: Int,
    val navButtonHeight: Int,
    val betweenElements: Int,
    val betweenElementsInBox: Int,
    val betweenTexts: Int,
    val betweenMainImage: Int
)
