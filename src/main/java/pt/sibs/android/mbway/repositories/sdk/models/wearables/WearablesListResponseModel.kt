/*
 * Answer listing wearables; wearablesList starts as an empty list and has a non-null type, so
 * readers need no null check.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WearablesListResponseModel : BaseSDKResponse() {
    var wearablesList: List<WearableViewModel> = emptyList()
}
