/*
 * Draws a square navigation-bar back button whose size comes from a caller-supplied width. The
 * width is scaled through dpWidth, so the same number gives a size that depends on that helper
 * rather than raw dp. The click is forwarded unchanged to the caller.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components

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
internal fun NavigationBarBackButton(width: Int, onClick: () -> Unit) {

    // The same scaled size is applied to both the button and its icon, so the tap target and the
    // drawn arrow match.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(Dp(width.dpWidth()))
    ) {
        // Tinted with the theme's navbar color; the "Back" description is what screen readers
        // announce.
        Icon(
            painter = painterResource(id = R.drawable.biometric_ic_back_arrow),
            contentDescription = "Back",
            modifier = Modifier.size(Dp(width.dpWidth())),
            tint = ThemeColors.NavbarButtonColor()
        )
    }
}
