package pt.sibs.android.mbway.repositories.sdk.models.smsauth

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Carries back the pin and origin of the request, which the splash screen is opened with.
 */
class SMSConfirmationResponsePresenterModel : BaseSDKResponse() {
    var pin: String? = null
    var commingFrom: EnumFeatures? = null
    var disambiguationCaseId: Int? = null
    var disambiguationRandomPos: String? = null
}
