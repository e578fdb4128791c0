package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme

import androidx.compose.ui.graphics.Color

/**
 * The flows' colours. value is the hex colour the host set through
 * mIDBiometricSDK.Configuration.defineUI; while it is null the colour is the default.
 */
enum class ThemeColors(private val default: String) {
    Background("#FFFFFF"),
    NavbarButtonColor("#2F82DA"),
    TextColor("#1A1A1A"),
    BoxBackgroundColor("#F2F2F2"),
    BoxTextColor("#1A1A1A"),
    ErrorIconColor("#D32F2F"),
    FilledButtonColor("#2F82DA"),
    FilledButtonTextColor("#FFFFFF"),
    StrokedButtonBackgroundColor("#FFFFFF"),
    StrokedButtonColor("#2F82DA"),
    StrokedButtonTextColor("#2F82DA"),
    PressedButtonTextColor("#FFFFFF"),
    PressedButtonContainerColor("#1F5F9F"),
    IconsColor("#2F82DA"),
    HyperlinkTextColor("#2F82DA"),
    LivenessProgressColor("#2F82DA");

    var value: String? = null

    operator fun invoke(): Color = Color(android.graphics.Color.parseColor(value ?: default))
}
