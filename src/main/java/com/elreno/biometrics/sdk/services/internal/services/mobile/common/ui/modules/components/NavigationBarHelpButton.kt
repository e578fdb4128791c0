/*
 * Draws a square navigation-bar help button sized from a caller-supplied width scaled through
 * dpWidth. Because it extends RowScope, it can only be called inside a Row, such as the navigation
 * bar's row of controls.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

@Composable
internal fun RowScope.NavigationBarHelpButton(width: Int, onClick: () -> Unit) {

    // Button and icon share one scaled size, so the tap target matches the drawn icon; the click
    // goes straight to the caller's handler.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(Dp(width.dpWidth()))
    ) {
        // Tinted with the theme's navbar color; "Help" is the text read out by accessibility
        // services.
        Icon(
            painter = painterResource(id = R.drawable.biometric_ic_help),
            contentDescription = "Help",
            modifier = Modifier.size(Dp(width.dpWidth())),
            tint = ThemeColors.NavbarButtonColor()
        )
    }
}
