/*
 * Groups twelve nullable, mutable String properties named for text and element colors, with
 * data-class equality, copy and toString.
 */
package com.elreno.biometrics

/**
 * No parameter has a default, so callers pass all twelve, though any may be null; reassigning a
 * var changes equals and hashCode.
 */
data class UICustom(
    var primaryDefaultTextColor: String?,
    var primaryDefaultElementColor: String?,
    var primaryDefaultElementTextColor: String?,
    var primaryAccentElementColor: String?,
    var primaryAccentElementTextColor: String?,
    var primaryNavigationElementColor: String?,
    var primaryTextboxBackgroundColor: String?,
    var primaryTextboxTextColor: String?,
    var statusErrorDefaultElementColor: String?,
    var primaryPressedElementColor: String?,
    var primaryPressedElementTextColor: String?,
    var primaryWeblinkTextColor: String?
)
