/*
 * Serializable holder for the feature that the verified info screen receives as its origin.
 */
package pt.sibs.android.mbway.mobileui.verified.info

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

data class VerifiedInfoParam (val comingFrom: EnumFeatures): Serializable
