package pt.sibs.android.mbway.core.compose

// The screens read these colours under lower-case names.
val white = White
val black = Black
val onyx = Onyx
val raisinBlack = RaisinBlack
val graniteGray = GraniteGray
val kellyGreen = KellyGreen
val gainsboro = Gainsboro
val aliceBlue = AliceBlue
val philippineGray = PhilippineGray
