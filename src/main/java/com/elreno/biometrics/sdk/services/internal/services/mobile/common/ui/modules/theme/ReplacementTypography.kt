/*
 * Holds the body and title text styles that the theme provides to composables.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme

import androidx.compose.ui.text.TextStyle

data class ReplacementTypography(
        val body: TextStyle,
        val title: TextStyle
)
