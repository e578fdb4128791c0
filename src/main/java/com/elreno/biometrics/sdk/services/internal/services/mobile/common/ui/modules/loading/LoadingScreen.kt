/*
 * Shows a full-screen loading state: a box filled with the given background colour, the theme
 * background by default, holds a progress indicator in its centre while back presses are
 * swallowed. Padding, indicator size and stroke width all pass through dpWidth or dpHeight before
 * becoming dp.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * The back handler is always enabled and its callback is empty, so back presses are consumed and
 * ignored while this is shown. The indicator's own align(Center) places it in the middle even
 * though the box aligns content at TopStart.
 */
@Composable
internal fun LoadingScreen(backgroundColor: Color = ThemeColors.Background()) {

    // Block back navigation while loading
    BackHandler(true) {}

    // Content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(16.dpWidth().dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Circular Progress indicator
        CircularProgressIndicator(
            modifier = Modifier
                .size(86.dpWidth().dp, 86.dpHeight().dp)
                .align(Alignment.Center),
            color = ThemeColors.IconsColor(),
            strokeWidth = 3.dpWidth().dp
        )
    }
}

/**
 * Renders the screen with its default background for the Compose preview.
 */
@Preview
@Composable
fun LoadingScreenPreview() {
    LoadingScreen()
}
