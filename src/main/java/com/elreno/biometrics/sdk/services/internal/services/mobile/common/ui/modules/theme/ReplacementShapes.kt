/*
 * Holds the component and surface corner shapes that the theme provides to composables.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme

import androidx.compose.foundation.shape.RoundedCornerShape

data class ReplacementShapes(
        val component: RoundedCornerShape, val surface: RoundedCornerShape
)
