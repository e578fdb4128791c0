package pt.sibs.android.mbway.mobileui.verified.consent

import java.io.Serializable
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

/**
 * Param used to deliver to the ui the necessary data
 */
data class VerifiedPermissionConsentParam(val comingFrom: EnumFeatures): Serializable
