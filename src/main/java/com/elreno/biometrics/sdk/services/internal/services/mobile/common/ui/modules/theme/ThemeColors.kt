package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme

import androidx.compose.ui.graphics.Color

/**
 * One colour of the flows. value is the hex colour the host set through
 * mIDBiometricSDK.Configuration.defineUI; while it is null or empty (a host may pass "") the colour is the default.
 */
class ThemeColor(private val default: String) {
    var value: String? = null

    operator fun invoke(): Color = Color(android.graphics.Color.parseColor(value?.ifEmpty { null } ?: default))
}

/**
 * The flows' colours.
 */
object ThemeColors {
    val Background = ThemeColor("#FFFFFF")
    val NavbarButtonColor = ThemeColor("#2F82DA")
    val TextColor = ThemeColor("#1A1A1A")
    val BoxBackgroundColor = ThemeColor("#F2F2F2")
    val BoxTextColor = ThemeColor("#1A1A1A")
    val ErrorIconColor = ThemeColor("#D32F2F")
    val FilledButtonColor = ThemeColor("#2F82DA")
    val FilledButtonTextColor = ThemeColor("#FFFFFF")
    val StrokedButtonBackgroundColor = ThemeColor("#FFFFFF")
    val StrokedButtonColor = ThemeColor("#2F82DA")
    val StrokedButtonTextColor = ThemeColor("#2F82DA")
    val PressedButtonTextColor = ThemeColor("#FFFFFF")
    val PressedButtonContainerColor = ThemeColor("#1F5F9F")
    val IconsColor = ThemeColor("#2F82DA")
    val HyperlinkTextColor = ThemeColor("#2F82DA")
    val LivenessProgressColor = ThemeColor("#2F82DA")
}
