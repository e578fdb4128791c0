package com.elreno.biometrics.sdk.services.internal.services.mobile.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * The frame of every screen of the flows: the navigation bar on top and the content below, on the
 * theme background.
 */
@Composable
fun BiometricScaffold(
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    val body = BiometricScaffoldContent(content)
    Scaffold(
        modifier = Modifier.background(ThemeColors.Background()),
        topBar = topBar,
        containerColor = ThemeColors.Background()
    ) { padding ->
        body(padding)
    }
}
