/*
 * Donation detail response whose activityDetails stays null until set, so callers must handle a
 * missing value.
 */
package pt.sibs.android.mbway.core.presentermodels.donations

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationsDetailResponsePresenterModel : BaseSDKResponse() {
    var activityDetails : ActivityDetailsMBWAY? = null
}
