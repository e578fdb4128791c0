/*
 * Wraps content in a theme that supplies custom typography and shapes through composition locals,
 * a Material3 colour scheme and a status bar style. BiometricTheme builds the replacement values
 * and styles the window after composition, except in edit mode. It then provides the locals around
 * MaterialTheme. The default functions supply default text styles and square shapes. Any
 * composable that reads the locals outside BiometricTheme gets those defaults.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme

import android.app.Activity
import android.view.View

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth

/**
 * These are static locals: providing a new value recomposes the whole provided subtree, not only
 * the readers. The lambda default is used when no provider sits above the reader.
 */
val LocalTypography = staticCompositionLocalOf { defaultTypography() }
val LocalShapes = staticCompositionLocalOf { defaultShapes() }

@Composable
fun BiometricTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Body uses the regular style and title the bold one, both with the default 14 size and theme
    // text colour.
    val typography = ReplacementTypography(body = commonTextStyle(), title = boldTextStyle())
    // RoundedCornerShape(50) is a percent, so the shorter side rounds fully into a pill; the
    // surface radius is dpWidth(40) in dp.
    val shapes = ReplacementShapes(
        component = RoundedCornerShape(50), surface = RoundedCornerShape(dpWidth(40).dp)
    )

    val view = LocalView.current
    // Views in edit mode, as in previews, are not backed by an Activity, so the window is left
    // untouched there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the window styling is applied
        // again on every recomposition of the theme.
        SideEffect {
            applyStatusBarStyle(view, darkTheme)
        }
    }

    CompositionLocalProvider(
        LocalTypography provides typography, LocalShapes provides shapes
    ) {
        // getCustomColorScheme runs before this MaterialTheme is entered. It therefore reads the
        // scheme of any MaterialTheme around BiometricTheme, or the Material3 default if there is
        // none.
        MaterialTheme(
            colorScheme = getCustomColorScheme(),
            content = content
        )
    }
}

fun defaultTypography() = ReplacementTypography(body = TextStyle.Default, title = TextStyle.Default)

/**
 * Copies each colour role from the current MaterialTheme.colorScheme, except the primary container
 * pair and the background pair, which are set to white.
 */
@Composable
fun getCustomColorScheme() = ColorScheme(
    primary = MaterialTheme.colorScheme.primary,
    onPrimary = MaterialTheme.colorScheme.onPrimary,
    primaryContainer = Color.White,
    onPrimaryContainer = Color.White,
    inversePrimary = MaterialTheme.colorScheme.inversePrimary,
    secondary = MaterialTheme.colorScheme.secondary,
    onSecondary = MaterialTheme.colorScheme.onSecondary,
    secondaryContainer = MaterialTheme.colorScheme.secondaryContainer,
    onSecondaryContainer = MaterialTheme.colorScheme.onSecondaryContainer,
    tertiary = MaterialTheme.colorScheme.tertiary,
    onTertiary = MaterialTheme.colorScheme.onTertiary,
    tertiaryContainer = MaterialTheme.colorScheme.tertiaryContainer,
    onTertiaryContainer = MaterialTheme.colorScheme.onTertiaryContainer,
    background = Color.White,
    onBackground = Color.White,
    surface = MaterialTheme.colorScheme.surface,
    onSurface = MaterialTheme.colorScheme.onSurface,
    surfaceVariant = MaterialTheme.colorScheme.surfaceVariant,
    onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant,
    surfaceTint = MaterialTheme.colorScheme.surfaceTint,
    inverseSurface = MaterialTheme.colorScheme.inverseSurface,
    inverseOnSurface = MaterialTheme.colorScheme.inverseOnSurface,
    error = MaterialTheme.colorScheme.error,
    onError = MaterialTheme.colorScheme.onError,
    errorContainer = MaterialTheme.colorScheme.errorContainer,
    onErrorContainer = MaterialTheme.colorScheme.onErrorContainer,
    outline = MaterialTheme.colorScheme.outline,
    outlineVariant = MaterialTheme.colorScheme.outlineVariant,
    scrim = MaterialTheme.colorScheme.scrim,
    surfaceBright = MaterialTheme.colorScheme.surfaceBright,
    surfaceDim = MaterialTheme.colorScheme.surfaceDim,
    surfaceContainer = MaterialTheme.colorScheme.surfaceContainer,
    surfaceContainerHigh = MaterialTheme.colorScheme.surfaceContainerHigh,
    surfaceContainerHighest = MaterialTheme.colorScheme.surfaceContainerHighest,
    surfaceContainerLow = MaterialTheme.colorScheme.surfaceContainerLow,
    surfaceContainerLowest = MaterialTheme.colorScheme.surfaceContainerLowest
)

fun defaultShapes() = ReplacementShapes(component = RoundedCornerShape(ZeroCornerSize), surface = RoundedCornerShape(ZeroCornerSize))

/**
 * Needs the view's context to be an Activity; sets the status bar to one fixed opaque colour
 * whatever darkTheme is.
 */
private fun applyStatusBarStyle(
        view: View,
        darkTheme: Boolean
) {
    (view.context as Activity).window.statusBarColor =
            android.graphics.Color.argb(255, 1, 21, 24)
    // If no insets controller is returned, the icon appearance is left as it was. When darkTheme
    // is false the bar is marked light, so its icons draw dark.
    ViewCompat.getWindowInsetsController(view)?.apply {
        isAppearanceLightStatusBars = !darkTheme
    }
}
