/*
 * Disambiguation response that adds a nullable PIN and source feature to the fields inherited from
 * BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.disambiguation

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DisambiguationResponsePresenterModel : BaseSDKResponse() {
    var pin: String? = null
    var commingFrom: EnumFeatures? = null
}
