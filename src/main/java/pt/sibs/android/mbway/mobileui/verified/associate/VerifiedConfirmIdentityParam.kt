/*
 * Carries the feature the identity confirmation screen was opened from.
 */
package pt.sibs.android.mbway.mobileui.verified.associate

import java.io.Serializable
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

data class VerifiedConfirmIdentityParam(
    val comingFrom: EnumFeatures
) : Serializable
