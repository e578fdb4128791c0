/*
 * Extends BaseSDKResponse with a reassignable wearableList, which alone drives this data class's
 * equals and hashCode.
 */
package pt.sibs.android.mbway.core.presentermodels.eventtickets.wearablelist

import pt.sibs.android.mbway.core.presentermodels.wearables.WearablePresenterModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

data class SearchWearablesPresenterResponse(var wearableList: List<WearablePresenterModel>): BaseSDKResponse()
