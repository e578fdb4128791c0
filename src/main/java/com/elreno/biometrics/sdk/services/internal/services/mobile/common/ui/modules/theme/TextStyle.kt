/*
 * Builds Compose span and text styles from one regular and one bold font. Each builder is
 * composable because its defaults call asSp or read ThemeColors, so it can only run inside a
 * composition. Regular builders take weight and family from regularFont and bold ones from
 * boldFont, with letter spacing fixed at zero.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp

/**
 * Each style uses a font twice: its weight sets fontWeight, and toFontFamily wraps that single
 * font as the fontFamily.
 */
val regularFont = Font(R.font.biometric_inter_font, FontWeight.W400)
val boldFont = Font(R.font.biometric_inter_bold_font, FontWeight.W700)
/**
 * Builds a Material3 Typography where only bodyLarge is set, to 16sp text on a 24sp line.
 */
private val typographyInit = run {
    Typography(
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = regularFont.weight,
            fontFamily = regularFont.toFontFamily(),
            letterSpacing = 0.sp,
            lineHeight = 24.sp,
        ),
    )
}

/**
 * There is no default size, so callers must pass one; no colour is set, so the span keeps the
 * colour of the text around it.
 */
@Composable
fun commonSpanStyle(fontSize: TextUnit) = SpanStyle(
    fontSize = fontSize,
    fontWeight = regularFont.weight,
    fontFamily = regularFont.toFontFamily(),
    background = Color.Unspecified
)

/**
 * The default size is 14 passed through asSp and then read as sp.
 */
@Composable
fun boldSpanStyle(fontSize: TextUnit = 14.asSp().sp) = SpanStyle(
    fontSize = fontSize,
    fontWeight = boldFont.weight,
    fontFamily = boldFont.toFontFamily(),
    background = Color.Unspecified
)

// The text color is always white; the color parameter is not applied.
@Composable
fun buttonTextStyle(fontSize: TextUnit = 14.asSp().sp, color: Color = ThemeColors.TextColor(), lineHeight: TextUnit = 24.asSp().sp) = TextStyle(
    color = Color.White,
    fontSize = fontSize,
    fontWeight = boldFont.weight,
    fontFamily = boldFont.toFontFamily(),
    letterSpacing = 0.sp,
    lineHeight = lineHeight
)

/**
 * Matches commonTextStyle except for the bold weight and family.
 */
@Composable
fun boldTextStyle(fontSize: TextUnit = 14.asSp().sp, color: Color = ThemeColors.TextColor(), lineHeight: TextUnit = 24.asSp().sp) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = boldFont.weight,
    fontFamily = boldFont.toFontFamily(),
    letterSpacing = 0.sp,
    lineHeight = lineHeight
)

/**
 * The colour default is read from ThemeColors in the current composition, and the line height
 * default goes through asSp like the size.
 */
@Composable
fun commonTextStyle(fontSize: TextUnit = 14.asSp().sp, color: Color = ThemeColors.TextColor(), lineHeight: TextUnit = 24.asSp().sp) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = regularFont.weight,
    fontFamily = regularFont.toFontFamily(),
    letterSpacing = 0.sp,
    lineHeight = lineHeight
)

/**
 * Takes plain Ints rather than TextUnit and converts the size and line height itself, so a caller
 * passes 22, not 22.sp; it uses the regular weight.
 */
@Composable
fun commonTitleTextStyle(
    fontSize: Int = 22,
    color: Color = ThemeColors.TextColor(),
    lineHeight: Int = 24
) = TextStyle(
    color = color,
    fontSize = fontSize.asSp().sp,
    fontWeight = regularFont.weight,
    fontFamily = regularFont.toFontFamily(),
    letterSpacing = 0.sp,
    lineHeight = lineHeight.asSp().sp
)
