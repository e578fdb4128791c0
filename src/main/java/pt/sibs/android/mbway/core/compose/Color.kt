package pt.sibs.android.mbway.core.compose

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

val AntiFlashWhite = Color(0xFFF2F3F5)

val Onyx = Color(0xFF343A3F)
val ChineseBlack = Color(0xFF121212)
val Jet = Color(0xFF363636)
val RaisinBlack = Color(0xFF242424)
val GraniteGray = Color(0xFF626262)

val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)
val KellyGreen = Color(0xFF68BD06)
val LightMossGreen = Color(0xFFB9E9AB)

val SilverSand = Color(0xFFBCC2C8)
val Gainsboro = Color(0xFFDCDCDC)
val AliceBlue = Color(0xFFF2F8FF)

val OuterSpace = Color(0xFF484848)
val DarkLiver = Color(0xFF4E4E4E)
val PhilippineGray = Color(0xFF8C9192)
val TuftsBlue = Color(0xFF4A90E2)

val RossoCorsa = Color(0xFFD61E00)

/**
 * Roles not listed here fall back to the Material 3 dark defaults.
 */
val DarkColorsScheme = darkColorScheme(
    primary = Jet,
    primaryContainer = Jet,
    inversePrimary = DarkLiver,

    secondary = Jet,
    onSecondary = OuterSpace,

    tertiary = Gainsboro,
    onTertiaryContainer = Black,

    background = ChineseBlack,

    surfaceContainer = ChineseBlack,
)

/**
 * Primary is near-white here, so content placed on primary needs a dark onPrimary. That role is
 * set explicitly below.
 */
val LightColorsScheme = lightColorScheme(
    primary = AntiFlashWhite,
    onPrimary = Onyx,
    primaryContainer = White,
    inversePrimary = SilverSand,

    secondary = Onyx,
    onSecondary = ChineseBlack,

    tertiary = Onyx,
    onTertiaryContainer = Onyx,

    background = White,

    surfaceContainer = SilverSand,
)
