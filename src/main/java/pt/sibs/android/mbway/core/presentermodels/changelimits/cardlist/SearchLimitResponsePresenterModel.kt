/*
 * Carries a card limit lookup result: every field is a nullable var that starts unset and is
 * filled in by whoever builds the response.
 */
package pt.sibs.android.mbway.core.presentermodels.changelimits.cardlist

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * presentation model - domain search limit response
 */
class SearchLimitResponsePresenterModel : BaseSDKResponse() {
    var limit: Int? = null
    var currencyCode: Int? = null
    var virtualCardGDayLimitKey: Int? = null
    var virtualCardGDayAmountLeft : Int? = null
    var cardID: String? = null
}
